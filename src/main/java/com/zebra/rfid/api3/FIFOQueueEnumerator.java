package com.zebra.rfid.api3;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Walks the queue from its tail through prev links. Only nextElement locks the queue, and the
 * start point is fixed when the enumerator is constructed.
 */
final class FIFOQueueEnumerator implements Enumeration 
{
	Queue queue;
	QueueElement cursor;
	
	/**
	* Instantiates a new FIFO Queue Enumerator instance.
	*
	* @param 	q -- a FIFO Queue instance
	*/
	FIFOQueueEnumerator(Queue q)
		{
		queue = q;
		cursor = q.tail;
		}
	
	/**
	* Tests if this enumeration contains more elements.
	*
	* @return  <tt>true</tt> if and only if this enumeration object
	           contains at least one more element to provide;
	* <br><tt>false<tt> otherwise.
	*/
	public boolean hasMoreElements()
		{
		return cursor != null;
		}
	
	/**
	* Returns the next element of this enumeration if this enumeration
	* object has at least one more element to provide, walking the
	* queue from its tail.
	*
	* @return     the next  Object
	* @exception  NoSuchElementException  if no more elements exist.
	*/
	public Object nextElement()
		{
		synchronized (queue)
			{
			QueueElement result = cursor;
			if (result != null)
				{
				cursor = result.prev;
				return result.obj;
				}
			}
		// Reached only when the cursor is null, meaning every element has already been returned.
		throw new NoSuchElementException("FIFOQueueEnumerator");
		}
	}
