/*
 * Runs a locate session that reports which tags from an imported list of wanted IDs the reader
 * sees, and which ones stop being seen. perform() saves and changes reader settings (session S0
 * and transmit power on antenna 1, PEAK_RSSI in the tag storage fields), starts a background
 * checker thread, then starts inventory. stop() halts inventory and restores the saved settings.
 * filterTagList matches read tags against the item list, tracks last-seen times, and queues
 * matches and timeouts into a shared list that getMultiTagLocateTagInfo drains, with a one-permit
 * semaphore guarding these lists between the reader path and the checker thread.
 */
package com.zebra.rfid.api3;

import android.os.SystemClock;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;

public class MultiTagLocate {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");

    /**
     * Set through setEventsObj; the checker thread asks it to schedule a read event when a timeout
     * check queues something, and skips that step while it is null.
     */
    Events m_Events;
    int m_hReaderHandle;
    /**
     * Wanted tag IDs, each mapped to a string that becomes the RSSI limit of matching tags; null
     * until importItemList succeeds and again after purgeItemList.
     */
    private TreeMap<String, String> tagIDList = null;
    /**
     * Entries taken out by deleteItem, with their values; addItem can only bring back IDs found
     * here.
     */
    private TreeMap<String, String> removedItemList = null;
    /**
     * Matched tags with their last report time in uptime milliseconds, used to detect tags that
     * have gone unseen.
     */
    private ArrayList<ReadTagObjects> readTagList = null;
    /**
     * FIFO queue filled by filterTagList and drained by getMultiTagLocateTagInfo.
     */
    private LinkedList<TagData> multiTagLocateTagInfoList = null;
    private TagStorageSettings tagStorageSettings = null;
    private TAG_FIELD[] tagReportFields = null;
    /**
     * Tag fields as read before perform appended PEAK_RSSI; stop restores these, and null means
     * perform has not saved anything yet.
     */
    private TAG_FIELD[] oldTagReportFields = null;
    /**
     * Set by perform and cleared by stop or a failed start; the checker thread loops only while it
     * is true, and filterTagList matches only while it is true.
     */
    private boolean isMultiTagLocatePerformingFlag = false;
    private NotReadTagCheckThread m_noReadTagsEventThread = null;
    private boolean m_bnoReadTagsEventThread_Running = false;
    private boolean m_ToneThread_Running = false;
    private boolean isToneForTagEvent = false;
    private SESSION old_Session = SESSION.SESSION_S0;
    private int old_BeepVolume = 2;
    private int old_TransmitPowerIndex = 300;
    private boolean isMultiTagLocateTagReadBeepEnabled = true; // it is default value
    private short m_BeeperVolume = 1;// it is default value
    /**
     * 10,000 ms: a matched tag unreported for longer than this is queued once more with peak RSSI
     * 0 and dropped from readTagList.
     */
    static final long MAX_NO_SEEN_TIME = 10 * 1000l; // in ms
    /**
     * Import size cap: a list of 200 entries is accepted, 201 is rejected.
     */
    static final long MAX_LIST_ITEM_NO = 200;
    /**
     * perform and stop both hold this lock, so saving and restoring reader settings cannot
     * interleave.
     */
    private Object multiTagSync = new Object();
    private Semaphore readListsSemaphore = new Semaphore(1);
    Actions m_Actions;

    /**
     * Creates the queue and the read list; the item list stays null until an import, and
     * m_hReaderHandle is not assigned here.
     */
    MultiTagLocate(Actions actionsObj) {

        this.multiTagLocateTagInfoList = new LinkedList<TagData>();
        this.readTagList = new ArrayList<ReadTagObjects>();
        this.m_Actions = actionsObj;
    }

    public void perform() throws InvalidUsageException, OperationFailureException {

        synchronized (multiTagSync) {// Prevents concurrent calls

            Antennas objAntennas = new Antennas(this.m_hReaderHandle, 1);
            Antennas.SingulationControl antennaSingulationControl = objAntennas.getSingulationControl(1);
            // The old session is saved before forcing S0, so stop can put it back.
            this.old_Session = antennaSingulationControl.getSession();
            antennaSingulationControl.setSession(SESSION.SESSION_S0);
            // Setting the new Session value
            objAntennas.setSingulationControl(1, antennaSingulationControl);

            // We save the previous TagStorage Setting
            this.tagStorageSettings = new TagStorageSettings();
            API3Wrapper.GetTagStorageSettings(this.m_hReaderHandle, this.tagStorageSettings);
            this.tagReportFields = this.tagStorageSettings.getTagFields();

            // We should have an array of TAG_FIELD to restore previous value.
            // Here we are defining ArrayList to create Array
            boolean isPeakRssiMissing = true;
            ArrayList<TAG_FIELD> list = new ArrayList<TAG_FIELD>();
            // Copies the current fields into a growable list and checks by enum name whether
            // PEAK_RSSI is already enabled.
            for (int i = 0; i < this.tagReportFields.length; i++) {
                list.add(this.tagReportFields[i]);
                if (this.tagReportFields[i].toString().equals("PEAK_RSSI")) {
                    isPeakRssiMissing = false;
                }
            }
            // Keeps the array as read from the reader, before any append, for stop to restore.
            oldTagReportFields = tagReportFields;

            // Settings are written only when PEAK_RSSI is absent: fields {A, B} become {A, B,
            // PEAK_RSSI}, while fields already holding it are left alone.
            if (isPeakRssiMissing) {
                list.add(TAG_FIELD.PEAK_RSSI);
                // We enable this value in TagStorageSettings object
                this.tagStorageSettings.setTagFields(list.toArray(new TAG_FIELD[list.size()]));
                // We set it
                API3ProtocolWrapper.SetTagStorageSettings(this.m_hReaderHandle, this.tagStorageSettings);
            }
            // Saves the transmit power index for stop; the config is written back as it was read.
            Antennas.AntennaRfConfig antennaConfig = objAntennas.getAntennaRfConfig(1);
            this.old_TransmitPowerIndex = antennaConfig.getTransmitPowerIndex();
            objAntennas.setAntennaRfConfig(1, antennaConfig);
            // Clears results left from an earlier run so they are not returned for this one.
            multiTagLocateTagInfoList.clear();
            // The flag must be true before the thread starts, or its loop would end at once.
            this.isMultiTagLocatePerformingFlag = true;
            // A new checker thread is started only when none is marked as running.
            if (!m_bnoReadTagsEventThread_Running) {
                this.m_noReadTagsEventThread = new NotReadTagCheckThread();
                this.m_noReadTagsEventThread.start();
                m_bnoReadTagsEventThread_Running = true;
            }
            // Purges tags buffered on the reader before the new inventory starts.
            API3Wrapper.PurgeTags(this.m_hReaderHandle);
            RFIDResults result = API3Wrapper.PerformInventory(this.m_hReaderHandle, null, null, null);
            // On failure the flag and the checker thread are undone before the exception is
            // thrown, so the session does not look active.
            if (RFIDResults.RFID_API_SUCCESS != result) {
                this.isMultiTagLocatePerformingFlag = false;
                if (m_bnoReadTagsEventThread_Running) {
                    this.m_noReadTagsEventThread.interrupt();
                    m_bnoReadTagsEventThread_Running = false;
                }
                ProcessErrorCode.ThrowException(this.m_hReaderHandle, "PerformMultiTagLocate", result, true);
            }
        }
    }

    public void stop() throws InvalidUsageException, OperationFailureException {
        // We stop RFID inventory
        RFIDResults result = API3Wrapper.StopInventory(this.m_hReaderHandle);

        synchronized (multiTagSync) {
            // Clearing the flag ends the checker loop; the interrupt wakes it from its sleep.
            this.isMultiTagLocatePerformingFlag = false;
            if (m_noReadTagsEventThread != null) {
                m_noReadTagsEventThread.interrupt();
            }

            short tmpLoop = 0;
            while (m_bnoReadTagsEventThread_Running && m_ToneThread_Running && (tmpLoop < 3)) {
                tmpLoop++;
            }

            try {
                // Pauses half a second before the reader settings are changed back.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                LOGGER.log(Level.INFO, e.getMessage());
            }

            Antennas objAntennas = new Antennas(this.m_hReaderHandle, 1);

            // Stays null until perform() has saved the settings, so nothing is restored before a
            // first run.
            if (null != this.oldTagReportFields) {
                Antennas.AntennaRfConfig antennaConfig1 = objAntennas.getAntennaRfConfig(1);
                // Puts back the transmit power index that perform saved.
                antennaConfig1.setTransmitPowerIndex(this.old_TransmitPowerIndex);
                objAntennas.setAntennaRfConfig(1, antennaConfig1);

                this.tagStorageSettings = new TagStorageSettings();
                API3Wrapper.GetTagStorageSettings(this.m_hReaderHandle, this.tagStorageSettings);
                this.tagStorageSettings.setTagFields(oldTagReportFields);// We restore previous setting
                API3ProtocolWrapper.SetTagStorageSettings(this.m_hReaderHandle, this.tagStorageSettings);

                Antennas.SingulationControl antennaSingulationControl = objAntennas.getSingulationControl(1);
                antennaSingulationControl.setSession(this.old_Session);
                // Restoring the previous Session value
                objAntennas.setSingulationControl(1, antennaSingulationControl);
            }

            // "No inventory in progress" counts as success, so calling stop without a running
            // inventory does not throw.
            if (RFIDResults.RFID_API_SUCCESS != result && RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != result) {
                ProcessErrorCode.ThrowException(this.m_hReaderHandle, "StopMultiTagLocate", result, true);
            }
        }
    }

    public boolean isMultiTagLocatePerforming() {
        return isMultiTagLocatePerformingFlag;
    }

    /**
     * Returns the number of imported entries, or -1 on failure. Only one import is allowed until
     * purgeItemList runs. Over-size lists reset tagIDList to null so another import can be tried:
     * 150 entries return 150, and 250 return -1. A successful import also resets the removed list
     * and the read list.
     */
    public int importItemList(ArrayMap<String, String> importList) throws InvalidUsageException, OperationFailureException {
        int ret = -1;// fail

        if (tagIDList == null) { // We let only one import
            this.tagIDList = new TreeMap<>(importList);
            if (tagIDList.size() <= MAX_LIST_ITEM_NO) {// We check the number or items to be imported
                removedItemList = new TreeMap<>();

                // Rebuilds the map from a copy, entry by entry, so it ends with the same keys and
                // values.
                TreeMap<String, String> tmpMap = new TreeMap<>(this.tagIDList);
                this.tagIDList.clear();
                Set<String> keys = tmpMap.keySet();
                for (String key : keys) {
                    String value = tmpMap.get(key);
                    this.tagIDList.put(key, value);
                }

                ret = this.tagIDList.size();// success
                this.readTagList.clear();
            } else {
                this.tagIDList = null;
            }
        }
        return ret;
    }

    /**
     * Returns the internal map itself, so changes made by the caller change the item list.
     */
    public TreeMap<String, String> getItemList() throws InvalidUsageException, OperationFailureException {
        TreeMap<String, String> ret = null;
        if (tagIDList != null) {
            ret = tagIDList;
        }
        return ret;
    }

    /**
     * Setting the list to null allows a new import; the removed list and the read list are left as
     * they are.
     */
    public int purgeItemList() throws InvalidUsageException, OperationFailureException {
        int ret = -1;// fail
        if (tagIDList != null) {
            this.tagIDList.clear();
            this.tagIDList = null;
            ret = 0;// success
        }
        return ret;
    }

    /**
     * Moves the entry into removedItemList, keeping its value; returns -1 when there is no list or
     * the ID is absent.
     */
    public int deleteItem(String tid) throws InvalidUsageException, OperationFailureException {
        int ret = -1;// fail
        if (tagIDList != null) {
            boolean isDeleted = false;
            String deletedRssi = null;

            if (this.tagIDList.containsKey(tid)) {
                deletedRssi = this.tagIDList.get(tid);
                this.tagIDList.remove(tid);
                isDeleted = true;
            }

            if (isDeleted) {
                this.removedItemList.put(tid, deletedRssi);
                ret = 0; // success
            }
        }
        return ret;
    }

    /**
     * Only IDs earlier removed by deleteItem can be added back, and the given rssi replaces the
     * old value. After deleteItem("X"), addItem("X", "-50") returns 0 and a second call returns
     * -1.
     */
    public int addItem(String epc, String rssi) throws InvalidUsageException, OperationFailureException {
        int ret = -1;// fail

        if (tagIDList != null) {
            boolean isDeleted = false;

            if (removedItemList.containsKey(epc)) {
                removedItemList.remove(epc);
                isDeleted = true;
            }

            if (isDeleted) {
                this.tagIDList.put(epc, rssi);
                ret = 0; // success
            }
        }
        return ret;
    }

    /**
     * Empties the list but keeps it non-null, so importItemList still refuses a new import until
     * purgeItemList runs.
     */
    public int clearItems() throws InvalidUsageException, OperationFailureException {
        int ret = -1;// fail

        if (tagIDList != null) {
            this.tagIDList.clear();
            ret = 0; // success
        }
        return ret;
    }

    /**
     * The semaphore serializes this method and getMultiTagLocateTagInfo between the reader path
     * and the checker thread. With notReadTagsCheckOnly true, only timeouts are checked. Returns
     * true when something was queued, and also whenever locating is not running.
     */
    protected boolean filterTagList(boolean notReadTagsCheckOnly) {
        boolean ret = false;
        try {
            this.readListsSemaphore.acquireUninterruptibly();

            if (this.isMultiTagLocatePerformingFlag) {
                if (!notReadTagsCheckOnly) {
                    // A null batch skips matching, but the timeout check below still runs.
                    TagData[] tagData = this.m_Actions.preGetReadTags(100);
                    if (tagData != null) {
                        for (int i = 0; i < tagData.length; i++) {
                            // we check the tag id
                            if (this.tagIDList != null && this.tagIDList.containsKey(tagData[i].getTagID())) {
                                // We record the data with last seen time
                                boolean tagInList = false;
                                // A tag already in the list only gets its last-seen time
                                // refreshed; a new tag is added with the current uptime.
                                for (ReadTagObjects readTag : readTagList) {
                                    if (readTag.m_Tag.getTagID().equals(tagData[i].getTagID())) {
                                        readTag.m_lastReportTime = SystemClock.uptimeMillis();
                                        tagInList = true;
                                    }
                                }
                                if (!tagInList) {
                                    readTagList.add(new ReadTagObjects(tagData[i], SystemClock.uptimeMillis()));
                                }

                                tagData[i].m_bContainsMultiTagLocateInfo = true;
                                // The value stored for this ID in the item list becomes the tag's
                                // RSSI limit.
                                tagData[i].MultiTagLocateInfo.setRssiValueLimit(this.tagIDList.get(tagData[i].getTagID()));

                                // We add to MultiTagLocate list
                                this.multiTagLocateTagInfoList.add(tagData[i]);

                                ret = true;
                            }
                        }
                    }
                }

                // We check the Time interval condition
                ArrayList<ReadTagObjects> toDeleteItemsReadTagList = new ArrayList<ReadTagObjects>();
                for (ReadTagObjects readTag : this.readTagList) {
                    // Example: last report at 5,000 ms uptime, so the tag has expired from 15,001
                    // ms on.
                    if (SystemClock.uptimeMillis() > readTag.m_lastReportTime + MAX_NO_SEEN_TIME) {
                        readTag.m_Tag.m_PeakRSSI = 0; // to notify
                        this.multiTagLocateTagInfoList.add(readTag.m_Tag);
                        // Expired tags are collected and removed after the loop, because removing
                        // from readTagList while iterating over it would throw
                        // ConcurrentModificationException.
                        toDeleteItemsReadTagList.add(readTag);
                        ret = true;
                    }
                }
                // We delete not read tags from read list
                if (toDeleteItemsReadTagList.size() > 0) {
                    for (ReadTagObjects readTag : toDeleteItemsReadTagList) {
                        readTagList.remove(readTag);
                    }
                }
            } else {
                ret = true;
            }
        } catch (Exception ex) {
        } finally {
            readListsSemaphore.release();
        }
        return ret;
    }

    /**
     * Removes and returns up to numberOfTags of the oldest queued tags. With 5 queued, a request
     * for 3 returns 3 and leaves 2; an empty queue gives an empty array.
     */
    protected TagData[] getMultiTagLocateTagInfo(int numberOfTags) {
        TagData[] tagInfo = null;
        try {
            this.readListsSemaphore.acquireUninterruptibly();
            if (this.multiTagLocateTagInfoList != null) {
                int tagInfoSize = 0;
                if (this.multiTagLocateTagInfoList.size() > numberOfTags)
                    tagInfoSize = numberOfTags;
                else
                    tagInfoSize = this.multiTagLocateTagInfoList.size();

                tagInfo = new TagData[tagInfoSize];
                for (int i = 0; i < tagInfoSize; i++) {
                    tagInfo[i] = this.multiTagLocateTagInfoList.removeFirst();
                }
            }
        } catch (Exception ex) {
        } finally {
            readListsSemaphore.release();
        }
        return tagInfo;
    }

    protected void setEventsObj(Events events) {
        m_Events = events;
    }

    /**
     * Sleeps 250 ms per pass and, on every eighth pass (about 2 s), runs the timeout-only check
     * and schedules a read event when something was queued. On exit it clears the running flag, so
     * perform can start a new thread.
     */
    private class NotReadTagCheckThread extends Thread {
        static final short EVENT_LOOP_COUNT = 8;
        static final short LOOP_TIME_OUT = 250; // in ms
        short eventCheckLoop = 0;

        public NotReadTagCheckThread() {
            this.eventCheckLoop = 0;
        }

        @Override
        public void run() {
            try {
                while (isMultiTagLocatePerformingFlag) {
                    Thread.sleep(LOOP_TIME_OUT);
                    eventCheckLoop += 1;
                    if (eventCheckLoop >= EVENT_LOOP_COUNT) {
                        if (filterTagList(true)) {
                            if (m_Events != null)
                                m_Events.notifyReadEventSchedule();
                        }
                        eventCheckLoop = 0;
                    }
                }
            } catch (InterruptedException ex) {
            } finally {
                m_bnoReadTagsEventThread_Running = false;
                this.eventCheckLoop = 0;
            }
        }
    }

    public void setBeeperVolume(short volume)
    {
        // A volume of 0 to 2 enables the read beep at that volume; any other value disables it and
        // stores 3, so 5 gives a disabled beep with volume 3.
        if(volume<3 && volume>=0) {
            this.isMultiTagLocateTagReadBeepEnabled = true;
            this.m_BeeperVolume = volume;
        }
        else {
            this.isMultiTagLocateTagReadBeepEnabled = false;
            this.m_BeeperVolume = 3;
        }
    }
}
