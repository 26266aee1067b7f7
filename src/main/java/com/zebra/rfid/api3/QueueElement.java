/*
 * Links are followed from Queue.tail through prev toward newer elements.
 */
package com.zebra.rfid.api3;

/**
 * One element of a Queue: its object and the element queued after it.
 */
class QueueElement {
    QueueElement prev;
    Object obj;
}
