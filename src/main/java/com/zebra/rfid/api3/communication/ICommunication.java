package com.zebra.rfid.api3.communication;

/**
 * The link InventoryOperations is given to reach the reader.
 */
public interface ICommunication {
}
