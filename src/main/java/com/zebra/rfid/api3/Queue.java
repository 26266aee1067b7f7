/*
 * Holds only the oldest element; newer ones follow through prev links.
 */
package com.zebra.rfid.api3;

/**
 * A FIFO queue that FIFOQueueEnumerator walks from its oldest element, the tail.
 */
class Queue {
    QueueElement tail;
}
