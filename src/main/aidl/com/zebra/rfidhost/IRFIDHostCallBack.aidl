package com.zebra.rfidhost;

/**
 * Host events sent by the host service (0 reader gone, 3 reader there, 9/10 trigger pressed/released,
 * 11 port re-open, 13 suspend) with their text.
 */
interface IRFIDHostCallBack {
    void postHostEvent(int event, String data);
}
