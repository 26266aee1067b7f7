package com.zebra.rfidhost;

parcelable RFIDHostEventAndReason;
