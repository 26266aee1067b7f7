/*
 * An immutable key and reason pair that can be sent across Android Binder as a Parcelable.
 * writeToParcel writes the key and then the text, and CREATOR reads them back in the same order to
 * rebuild an equal object. Both fields are final, so a received object cannot be changed.
 */
package com.zebra.rfidhost;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reader state the host service reports: a host event key (0 reader gone, 1 asleep,
 * 3 reader there) and its reason text.
 */
public class RFIDHostEventAndReason implements Parcelable {

    private final int key;
    private final String value;

    public RFIDHostEventAndReason(int key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public int getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public int describeContents()
    {
        // 0 means the object carries no file descriptors, which holds because it only writes an
        // int and a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Key first, then value; createFromParcel reads in this order, so changing one side
        // without the other mixes up the fields.
        dest.writeInt(key);
        dest.writeString(value);
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class;
     * renaming it breaks unparcelling.
     */
    public static final Creator<RFIDHostEventAndReason> CREATOR = new Creator<RFIDHostEventAndReason>()
    {
        public RFIDHostEventAndReason createFromParcel(Parcel in)
        {
            // A null value survives the trip, since writeString and readString carry null.
            return new RFIDHostEventAndReason(in.readInt(), in.readString());
        }

        public RFIDHostEventAndReason[] newArray(int size)
        {
            // Lets Android build typed arrays when a list or array of these is unparcelled.
            return new RFIDHostEventAndReason[size];
        }
    };
}
