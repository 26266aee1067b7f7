/*
 * The callbacks Readers receives about readers coming and going, plus two static accessors that
 * return whatever Readers' static fields hold at call time.
 */
package com.zebra.rfid.api3;

import android.content.Context;

/**
 * What the services and the host-event loop tell Readers: a reader came or went. Also gives them
 * the context the app handed to Readers.
 */
interface IReaders {

    static Context getContext() {
        return Readers.m_scontext;
    }

    static IReaders getInstance() {
        return Readers.m_Instance;
    }

    void readerAvailable(String readerName);

    void readerDisappeared(String readerName);

    void NGEDeviceAttached(String readerName);

    void NGEDeviceDeAttached(String readerName);
}
