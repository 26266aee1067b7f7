/*
 * Java-side peer of a managed class in the Mono for Android runtime: it implements the RFID reader
 * appearance and event listener interfaces and hands each callback to a native method that the
 * runtime binds to managed handlers. The static block registers the method table when the class
 * loads, the constructor activates the managed counterpart, and refList keeps Java objects the
 * managed side adds reachable until cleared.
 */
package ralbebex;

public class ReaderModel
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.zebra.rfid.api3.Readers.RFIDReaderEventHandler,
		com.zebra.rfid.api3.RfidEventsListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended record gives the native method name, its JNI signature, a handler
		// name and an invoker type; the table ends with an empty string.
		__md_methods = 
			"n_RFIDReaderAppeared:(Lcom/zebra/rfid/api3/ReaderDevice;)V:GetRFIDReaderAppeared_Lcom_zebra_rfid_api3_ReaderDevice_Handler:Com.Zebra.Rfid.Api3.Readers/IRFIDReaderEventHandlerInvoker, MauiJavaSdkBinding\n" +
			"n_RFIDReaderDisappeared:(Lcom/zebra/rfid/api3/ReaderDevice;)V:GetRFIDReaderDisappeared_Lcom_zebra_rfid_api3_ReaderDevice_Handler:Com.Zebra.Rfid.Api3.Readers/IRFIDReaderEventHandlerInvoker, MauiJavaSdkBinding\n" +
			"n_eventReadNotify:(Lcom/zebra/rfid/api3/RfidReadEvents;)V:GetEventReadNotify_Lcom_zebra_rfid_api3_RfidReadEvents_Handler:Com.Zebra.Rfid.Api3.IRfidEventsListenerInvoker, MauiJavaSdkBinding\n" +
			"n_eventStatusNotify:(Lcom/zebra/rfid/api3/RfidStatusEvents;)V:GetEventStatusNotify_Lcom_zebra_rfid_api3_RfidStatusEvents_Handler:Com.Zebra.Rfid.Api3.IRfidEventsListenerInvoker, MauiJavaSdkBinding\n" +
			"";
		mono.android.Runtime.register ("LabTrack.Toyota.Mobile.MVVM.Models.ReaderModel, LabTrack.Toyota.Mobile", ReaderModel.class, __md_methods);
	}


	public ReaderModel ()
	{
		super ();
		// Activation runs only for this exact class, so a subclass does not activate this managed
		// type as well.
		if (getClass () == ReaderModel.class) {
			mono.android.TypeManager.Activate ("LabTrack.Toyota.Mobile.MVVM.Models.ReaderModel, LabTrack.Toyota.Mobile", "", this, new java.lang.Object[] {  });
		}
	}


	public void RFIDReaderAppeared (com.zebra.rfid.api3.ReaderDevice p0)
	{
		n_RFIDReaderAppeared (p0);
	}

	private native void n_RFIDReaderAppeared (com.zebra.rfid.api3.ReaderDevice p0);


	public void RFIDReaderDisappeared (com.zebra.rfid.api3.ReaderDevice p0)
	{
		n_RFIDReaderDisappeared (p0);
	}

	private native void n_RFIDReaderDisappeared (com.zebra.rfid.api3.ReaderDevice p0);


	public void eventReadNotify (com.zebra.rfid.api3.RfidReadEvents p0)
	{
		n_eventReadNotify (p0);
	}

	private native void n_eventReadNotify (com.zebra.rfid.api3.RfidReadEvents p0);


	public void eventStatusNotify (com.zebra.rfid.api3.RfidStatusEvents p0)
	{
		n_eventStatusNotify (p0);
	}

	private native void n_eventStatusNotify (com.zebra.rfid.api3.RfidStatusEvents p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use; monodroidClearReferences empties it but keeps the list.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
