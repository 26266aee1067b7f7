/*
 * Manages one reader's pre-filters through API3Wrapper, addressed by m_hReaderHandle: adding
 * returns the index the reader assigns, deleting takes that index back, and the list call rebuilds
 * PreFilter objects. Every call turns a non-success result into an exception through
 * ProcessErrorCode.ThrowException, which always throws, so a method returns only on success.
 * PreFilter and its StateAwareActionParams are inner, non-static classes, so they are created
 * through an enclosing instance, as preFilters.new PreFilter().
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * The pre-filters (select records) of one reader.
 */
public class PreFilters {
    /**
     * Handle every call goes to; it is also passed to ThrowException so the reader's last error
     * can be added to the message.
     */
    int m_hReaderHandle;

    /**
     * One pre-filter: a hex tag pattern matched in a memory bank from a bit offset, and the
     * state-aware action taken on matching tags.
     */
    public class PreFilter {
        private String tagPattern;
        private int bitOffset;
        private int tagPatternBitCount;
        private MEMORY_BANK memoryBank;
        private TRUNCATE_ACTION truncateAction;
        private int filterIndex;
        /**
         * Created with each PreFilter, so its target and action can be set without assigning a
         * holder first; both start null.
         */
        public StateAwareActionParams StateAwareAction = new StateAwareActionParams();

        public String getTagPattern() {
            return tagPattern;
        }

        public void setTagPattern(String tagPattern) {
            this.tagPattern = tagPattern;
        }

        public int getBitOffset() {
            return bitOffset;
        }

        public void setBitOffset(int bitOffset) {
            this.bitOffset = bitOffset;
        }

        public int getTagPatternBitCount() {
            return tagPatternBitCount;
        }

        public void setTagPatternBitCount(int tagPatternBitCount) {
            this.tagPatternBitCount = tagPatternBitCount;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public TRUNCATE_ACTION getTruncateAction() {
            return truncateAction;
        }

        public void setTruncateAction(TRUNCATE_ACTION truncateAction) {
            this.truncateAction = truncateAction;
        }

        /**
         * The filter's position in the reader's list.
         */
        public int getFilterIndex() {
            return filterIndex;
        }

        public void setFilterIndex(int filterIndex) {
            this.filterIndex = filterIndex;
        }

        /**
         * Holds the target and state-aware action a matching tag gets; instances need an enclosing
         * PreFilter.
         */
        public class StateAwareActionParams {
            private TARGET target;
            private STATE_AWARE_ACTION stateAwareAction;

            public TARGET getTarget() {
                return target;
            }

            public void setTarget(TARGET target) {
                this.target = target;
            }

            public STATE_AWARE_ACTION getStateAwareAction() {
                return stateAwareAction;
            }

            public void setStateAwareAction(STATE_AWARE_ACTION stateAwareAction) {
                this.stateAwareAction = stateAwareAction;
            }
        }
    }

    /**
     * Adds a pre-filter for the antenna and returns its index in the reader's list.
     */
    public int addPreFilter(short antennaID, PRE_FILTER preFilter) throws InvalidUsageException, OperationFailureException {
        // One-element array the wrapper writes the new index into, used as an out-parameter.
        int[] filterIndex = new int[1];
        // The wrapper's return is converted through GetRfidStatusValue before the comparison,
        // unlike deleteAllPreFilters, whose wrapper call already yields an RFIDResults.
        RFIDResults result = RFIDResults.GetRfidStatusValue(API3Wrapper.AddPreFilter(m_hReaderHandle, antennaID, preFilter, filterIndex));
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "AddPreFilter", result, true);
        // The index the reader assigned; pass it to deletePreFilter to remove this filter.
        return filterIndex[0];
    }

    public void deletePreFilter(short antennaID, int filterIndex) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = RFIDResults.GetRfidStatusValue(API3Wrapper.DeletePreFilter(m_hReaderHandle, antennaID, filterIndex));
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "DeletePreFilter", result, true);
    }

    public void deleteAllPreFilters() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.DeleteAllPreFilters(m_hReaderHandle);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "DeleteAllPreFilters", result, true);
    }

    public ArrayList<PreFilter> getPreFilterList() throws InvalidUsageException, OperationFailureException {
        // The wrapper fills this list in place; it is returned as the wrapper left it, empty if
        // nothing was added.
        ArrayList<PreFilter> preFilters = new ArrayList<PreFilter>();
        RFIDResults result = API3Wrapper.getPreFilterList(preFilters);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetPreFilterList", result, true);
        return preFilters;
    }
}
