/*
 * Groups what the reader does and hands out read tags from two sources: first the local queue
 * m_ReadTags, then the protocol through API3Wrapper.GetReadTags for whatever is still wanted. init
 * must run after m_hReaderHandle is set, because it copies the handle into MultiTagLocate. All
 * code here that touches m_ReadTags locks on the list itself.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

/**
 * What the reader does: inventory, tag access, locating and prefilters, and the tags it read.
 */
public class Actions {
    int m_hReaderHandle;
    /**
     * Set only by init and passed unchanged to every GetReadTags call.
     */
    private boolean m_IsUTCClockSupported;
    /**
     * Tags Events took from the protocol to learn that tags had arrived; they are handed out
     * before the protocol's.
     */
    final LinkedList<TagData> m_ReadTags = new LinkedList<TagData>();
    public Inventory Inventory = new Inventory();
    public TagLocationing TagLocationing = new TagLocationing();
    public TagAccess TagAccess = new TagAccess();
    public PreFilters PreFilters = new PreFilters();
    /**
     * Built with this instance before any handle is known; init copies the handle in later.
     */
    public MultiTagLocate MultiTagLocate = new MultiTagLocate(this);

    void init(NativeLibParams nativeLibParams, boolean isUTCClockSupported) {
        m_IsUTCClockSupported = isUTCClockSupported;
        // MultiTagLocate was created before the handle existed, so it gets the handle here.
        // Calling init before m_hReaderHandle is set would leave MultiTagLocate with 0.
        MultiTagLocate.m_hReaderHandle = m_hReaderHandle;
    }

    void Dispose() {
        synchronized (m_ReadTags) {
            m_ReadTags.clear();
        }
    }

    /**
     * Up to numberOfTags of the tags read, oldest first; null when there are none.
     */
    TagData[] preGetReadTags(int numberOfTags) {
        // The lock also covers the protocol call, so a purge or Dispose cannot clear the queue
        // between the two steps.
        synchronized (m_ReadTags) {
            ArrayList<TagData> tags = new ArrayList<TagData>();
            // Takes from the head of the queue until numberOfTags is reached. For example, with 3
            // queued and numberOfTags 5, all 3 are taken and 2 are asked of the protocol.
            while (!m_ReadTags.isEmpty() && tags.size() < numberOfTags)
                tags.add(m_ReadTags.removeFirst());
            // Only the shortfall goes to the protocol, so a full batch from the queue makes no
            // protocol call. A numberOfTags of 0 or below skips both steps and yields null.
            if (tags.size() < numberOfTags) {
                TagData[] more = API3Wrapper.GetReadTags(m_hReaderHandle, null, numberOfTags - tags.size(), m_IsUTCClockSupported);
                if (more != null)
                    Collections.addAll(tags, more);
            }
            // An empty result becomes null rather than a zero-length array, so callers must test
            // for null.
            return tags.isEmpty() ? null : tags.toArray(new TagData[tags.size()]);
        }
    }

    /**
     * Up to numberOfTags of the tags read, oldest first; null when there are none. While
     * MultiTagLocate runs, only the tags of its item list, with their RSSI limits.
     */
    public TagData[] getReadTags(int numberOfTags) {
        // Each call during a multi-tag locate runs filterTagList(false) first, then takes its tags
        // from MultiTagLocate.
        if (MultiTagLocate.isMultiTagLocatePerforming()) {
            MultiTagLocate.filterTagList(false);
            return MultiTagLocate.getMultiTagLocateTagInfo(numberOfTags);
        }
        return preGetReadTags(numberOfTags);
    }

    /**
     * Drops the tags read so far, here and on the reader.
     */
    public void purgeTags() throws InvalidUsageException, OperationFailureException {
        // The local queue is cleared before the reader is asked to purge, and it stays cleared
        // even when the reader reports a failure.
        synchronized (m_ReadTags) {
            m_ReadTags.clear();
            RFIDResults result = API3Wrapper.PurgeTags(m_hReaderHandle);
            if (result != RFIDResults.RFID_API_SUCCESS)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "PurgeTags", result, true);
        }
    }

    /**
     * Asks the reader for the tags it kept in batch mode; they arrive as read tags.
     */
    public void getBatchedTags() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.GetBatchedTags(m_hReaderHandle);
        // A protocol that sends batched tags by itself answers null.
        if (result != null && result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetBatchedTags", result, true);
    }

    public void reset() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.Reset(m_hReaderHandle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "Reset", result, true);
    }
}
