/*
 * Runs a background worker that turns reader packets into tag records and status events, and holds
 * them in queues until API callers collect them. The worker loop in backgroundWorkerForInventory
 * takes each packet from QueuingPackets and branches on its type. Tag-info packets fill a shared
 * TagData through handleTagInfoPkt, and the access-result packets that follow update that same
 * record through handleAccessInfopkt. Results go to tagQueue or accessInfoQueue, and antenna,
 * temperature, GPI, disconnect and end-summary data go to their own blocking queues. Other threads
 * pause and resume the loop through a shared monitor and drain the queues with the Get* methods,
 * which return null rather than block.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE;
import com.zebra.rfid.api3.common.AntennaEventData;
import com.zebra.rfid.api3.common.AntennaInfo;
import com.zebra.rfid.api3.common.DISCONNECTION_EVENT_DATA;
import com.zebra.rfid.api3.common.DISCONNECTION_EVENT_TYPE;
import com.zebra.rfid.api3.common.DisconnectionEventData;
import com.zebra.rfid.api3.common.GPIEventData;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.common.TEMPERATURE_SOURCE;
import com.zebra.rfid.api3.common.TemperatureAlarmData;
import com.zebra.rfid.api3.communication.ICommunication;
import com.zebra.rfid.api3.eventHandling.StatusEvents;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * A single worker thread runs this object and is the only writer of the tag and event queues;
 * callers on other threads read those queues through the Get* methods. Pause state is shared
 * through the volatile isPaused and waitObject, and access-operation state lives in plain public
 * fields that the caller sets before the reader sends results.
 */
public class InventoryOperations implements Runnable {

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(InventoryOperations.class.getSimpleName());

    /**
     * Source of every packet the worker handles; PurgeQueue also clears its inventory and command
     * queues.
     */
    QueuingPackets queuingPackets;

    public ICommunication iCommunication;
    /**
     * Loop condition of the worker. Setting it false through setContinuePrinting does not notify
     * waitObject, so a worker blocked in the pause wait only sees it after a later notify, such as
     * from resumeInventory or stopInventory.
     */
    private boolean continuePrinting = true;
    /**
     * When true, handleTagInfoPkt still parses every tag and raises the buffer events, but it
     * neither counts nor queues the tag. SetTagStorageSettings changes the flag inside
     * tagStorageSettings, not this field.
     */
    public boolean discardTagsOnInventoryStop = false;
    /**
     * Volatile so the worker thread sees pause and resume calls made on other threads without
     * taking the monitor first.
     */
    private volatile boolean isPaused = false;
    /**
     * Monitor the worker waits on while paused; every method that clears or sets the pause and
     * must wake the worker calls notifyAll on it.
     */
    private Object waitObject = new Object();
    boolean isStartEventSent = false;
    /**
     * Checked when an operation-end summary closes an access operation: the reader's olios are
     * disabled only when the run was not started by GPI.
     */
    public boolean IsGpiStart;
    public int NumberOfAccessInfoPackets;

    /**
     * Selects where single-operation access results go: true sends them to accessInfoQueue for
     * getAcccessInfoTag, false sends them to tagQueue with a read event. The operation-end handler
     * clears it.
     */
    public boolean IsAccessOperation;
    /**
     * Cleared at the start of every access-result packet and set again whenever that packet's
     * result is recorded or queued, so it reports on the latest packet only.
     */
    public boolean IsAccessOperationtagEnqueued;
    public boolean IsInventoryOperation;
    /**
     * Chooses the branch of the single-operation switch in handleAccessInfopkt when AccessOptInfo
     * is empty.
     */
    public int AccessOperationType;
    /**
     * Reset to 0 by each tag-info packet and raised by each access-result packet; single-operation
     * success is reported only once it equals ExpectedAccessPackets.
     */
    private int numOfAccessPktReveiced;
    /**
     * Number of access-result packets expected per tag before a single-operation success is
     * reported; the operation-end handler resets it to 0.
     */
    public int ExpectedAccessPackets;

    /**
     * Access sequence whose entries are addressed by the 1-based index in the first payload byte
     * of an access result; the operation-end handler clears it after an access run.
     */
    public List<AccessOperations> AccessOptInfo = new ArrayList<>();
    /**
     * Supplies the maximum tag count that handleTagInfoPkt uses for the 90 percent warning and the
     * drop-oldest rule.
     */
    public TagStorageSettings tagStorageSettings = new TagStorageSettings();
    /**
     * Static, so every instance adds to the same success and failure tallies; the instance setters
     * write these shared values too.
     */
    public static int SuccessCount;

    public static int FailureCount;
    /**
     * Unbounded queue of finished tag records; the size cap comes only from the checks in
     * handleTagInfoPkt, which drop the oldest entry at the limit.
     */
    private BlockingQueue<TagData> tagQueue = new LinkedBlockingQueue<>();
    /**
     * Holds single-operation results while IsAccessOperation is true; getAcccessInfoTag waits on
     * it.
     */
    private BlockingQueue<TagData> accessInfoQueue = new LinkedBlockingQueue<>();
    /**
     * Each event queue is filled by the worker after the listener has been notified, and is
     * drained one item at a time by the matching getter.
     */
    public BlockingQueue<AntennaEventData> AntennaEventDataQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<GPIEventData> GPIEventDataQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<TemperatureAlarmData> TemperatureEventDataQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<DisconnectionEventData> DisconnectEventDataQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<OPERATION_END_SUMMARY> OperationEndSummaryEventDataQueue = new LinkedBlockingQueue<>();
    /**
     * Counts tags accepted while discarding is off, including tags that are then not queued
     * because IsInventoryOperation is false.
     */
    int tagCount = 0;
    public com.zebra.rfid.api3.eventHandling.Events events;
    /**
     * Memory bank value put on single-operation results, through MEMORY_BANK.GetMemoryBankValue.
     */
    public int SelectedMemoryBankAccessOperation;
    /**
     * Offset copied onto single-operation read results, both on success and on failure.
     */
    public int MemoryBankOffSet;
    /**
     * In the single-operation 0x41 branch this picks the QT read op code when true and the QT
     * write op code when false.
     */
    public boolean ImpinjQTRead;
    public short ConfigWord;
    /**
     * Chooses between the two read-result paths in the single-operation read case.
     */
    public boolean IsPostFilterEnabled;
    /**
     * Set per access-result packet in sequence mode; each branch clears it once the success or
     * failure has been counted, so one packet counts once.
     */
    boolean QueueAccessTag = false;
    /**
     * Makes a single-operation failure be reported once per tag: set when the first failure is
     * queued, cleared by the next tag-info packet.
     */
    boolean isFailuerAccessPktQueueed = false;
    ConcurrentLinkedQueue commandDataQueue = new ConcurrentLinkedQueue();

    private String TAG = InventoryOperations.class.getSimpleName();
    /**
     * Supplies the serial connection flag, the temperature-call flag, the shared event queue and
     * DisableOlios used by the worker.
     */
    private NGEApi NGEApi;
    SYSTEMTIME systemtime;


    /**
     * Takes the event dispatcher from the passed NGEApi at construction, so NGEApi.events must
     * already be set; a later change to it is not seen here.
     */
    public InventoryOperations(QueuingPackets queuePackets, NGEApi passedNGEApi) {
        queuingPackets = queuePackets;
        events = passedNGEApi.events;
        NGEApi = passedNGEApi;
        systemtime = new SYSTEMTIME();
    }

    /**
     * Runs the worker loop on the calling thread until it returns on disconnect, interrupt or
     * continuePrinting going false.
     */
    @Override
    public void run() {
        backgroundWorkerForInventory();
    }

    public boolean isPostFilterEnabled() {
        return IsPostFilterEnabled;
    }

    public void setPostFilterEnabled(boolean isPostFilterEnabled) {
        IsPostFilterEnabled = isPostFilterEnabled;
    }

    public short getConfigWord() {
        return ConfigWord;
    }

    /**
     * Stores the config word despite its getter-style name.
     */
    public void getConfigWord(short configWord) {
        ConfigWord = configWord;
    }

    public int getMemoryBankOffSet() {
        return MemoryBankOffSet;
    }

    public void setMemoryBankOffSet(int memoryBankOffSet) {
        MemoryBankOffSet = memoryBankOffSet;
    }


    public boolean getContinuePrinting() {
        return continuePrinting;
    }

    public void setContinuePrinting(boolean continuePrinting) {
        this.continuePrinting = continuePrinting;
    }

    public int getExpectedAccessPackets() {
        return ExpectedAccessPackets;
    }

    public void setExpectedAccessPackets(int expectedAccessPackets) {
        ExpectedAccessPackets = expectedAccessPackets;
    }

    public boolean getIsGpiStart() {
        return this.IsGpiStart;
    }

    public void setIsGpiStart(boolean isgpistart) {
        this.IsGpiStart = isgpistart;
    }

    public void setDiscardTagsOnInventoryStop(boolean discardTagsOnInventoryStop) {
        this.discardTagsOnInventoryStop = discardTagsOnInventoryStop;
    }

    public boolean getDiscardTagsOnInventoryStop() {
        return discardTagsOnInventoryStop;
    }

    public int getNumberOfAccessInfoPackets() {
        return NumberOfAccessInfoPackets;

    }

    public void setNumberOfAccessInfoPackets(int numberOfAccessInfoPackets) {
        this.NumberOfAccessInfoPackets = numberOfAccessInfoPackets;
    }

    public boolean getIsAccessOperation() {
        return IsAccessOperation;

    }

    public void setIsAccessOperation(boolean isAccessOperation) {
        this.IsAccessOperation = isAccessOperation;
    }

    public TagStorageSettings getTagStorageSettings() {
        return tagStorageSettings;
    }

    public void setTagStorageSettings(TagStorageSettings settings) {
        tagStorageSettings = settings;
    }

    public boolean getIsAccessOperationtagEnqueued() {
        return IsAccessOperationtagEnqueued;

    }

    public void setIsAccessOperationtagEnqueued(boolean isAccessOperationTagEnqueued) {
        this.IsAccessOperationtagEnqueued = isAccessOperationTagEnqueued;
    }

    public int getAccessOperationType() {
        return AccessOperationType;
    }

    public void setAccessOperationType(int accessOPerationAccessType) {
        AccessOperationType = accessOPerationAccessType;
    }

    public int getSelectedMemoryBankAccessOperation() {
        return SelectedMemoryBankAccessOperation;
    }

    public void setSelectedMemoryBankAccessOperation(int selectedMemoryBankToWriteAccessOperation) {
        SelectedMemoryBankAccessOperation = selectedMemoryBankToWriteAccessOperation;
    }

    public int getSuccessCount() {
        return SuccessCount;
    }

    /**
     * Writes the static counter, so the new value is seen by every instance.
     */
    public void setSuccessCount(int successCount) {
        this.SuccessCount = successCount;
    }

    public int getFailureCount() {
        return FailureCount;
    }

    public void setFailureCount(int failureCount) {
        this.FailureCount = failureCount;
    }

    /**
     * Changes only the embedded storage settings; the discardTagsOnInventoryStop field that
     * handleTagInfoPkt checks stays as it was.
     */
    public void SetTagStorageSettings(int maxTagCount, boolean discardTagsOnInventoryStop) {
        tagStorageSettings.setMaxTagCount(maxTagCount);
        tagStorageSettings.discardTagsOnInventoryStop(discardTagsOnInventoryStop);
    }

    public boolean isInventoryOperation() {
        return IsInventoryOperation;
    }

    public void setInventoryOperation(boolean isInventoryOperation) {
        this.IsInventoryOperation = isInventoryOperation;
    }

    /**
     * Sets the pause and wakes the worker; the worker rechecks its wait condition and goes back to
     * waiting, so this acts as a pause that also wakes a worker blocked for another reason.
     */
    public void stopInventory() {
        isPaused = true;
        synchronized (waitObject) {
            waitObject.notifyAll();
        }
    }

    /**
     * Re-arms the loop flag and clears the pause before waking the worker, so a worker waiting on
     * waitObject carries on. It only changes fields, so a worker whose loop has already returned
     * does not start again.
     */
    public void restartInventory() {
        continuePrinting = true;
        isPaused = false;
        synchronized (waitObject) {
            waitObject.notifyAll();
        }
    }

    /**
     * Needs no notify: the worker reaches the wait on its next iteration once it sees the volatile
     * flag.
     */
    public void pauseInventory() {
        LOGGER.log(Level.INFO, "paused inventory");
        isPaused = true;
    }

    /**
     * Clears the pause and wakes the worker blocked in the wait loop.
     */
    public void resumeInventory() {
        isPaused = false;
        LOGGER.log(Level.INFO, "resumed Inventory");
        synchronized (waitObject) {
            waitObject.notifyAll();
        }
    }

    /**
     * Main dispatch loop. Each iteration checks the connection, waits while paused, then takes one
     * packet and handles it by type. Tag-info and access-result packets share the local UITagData,
     * so access results always attach to the most recent tag.
     */
    private void backgroundWorkerForInventory() {

        // Lives across iterations: a tag-info packet replaces it, and the access-result packets
        // after it fill the same object. It stays null until the first tag-info packet arrives.
        TagData UITagData = null;
        // Set to -1 before each tag and passed to handleAccessInfopkt; since payload indexes there
        // are at least 1, it never matches one.
        int AccessSequenceID = -1;

        while (continuePrinting) {
            // Checked at the top of every iteration: on loss of the serial host, the worker
            // notifies a disconnection status event, queues a reader-initiated disconnection
            // record for GetDisconnectEventData, and ends.
            if (NGEApi.mSerialHostConnected == false) {
                LOGGER.log(Level.INFO, "Disconnecting: Calling Disconnect event");
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.DISCONNECTION_EVENT);
                events.notifyStatusEvent(statusEventData);
                LOGGER.log(Level.INFO, "Disconnecting: Creating disconnect event data");
                DISCONNECTION_EVENT_DATA disconnectevent = new DISCONNECTION_EVENT_DATA();
                disconnectevent.eventInfo = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                statusEventData.disconnectionEventData.setDisconnectionEvent(disconnectevent);
                DisconnectEventDataQueue.add(statusEventData.disconnectionEventData);
                LOGGER.log(Level.INFO, "Disconnect event data queue enqueued with size: " + DisconnectEventDataQueue.size());
                // Returning here ends run, so after a disconnect no further packets are processed
                // by this worker.
                return;
            }

            // The condition includes continuePrinting so that a stop request made while paused,
            // followed by a notify, lets the loop fall through and exit.
            synchronized (waitObject) {
                while (isPaused && continuePrinting) {
                    try {
                        waitObject.wait();
                    } catch (InterruptedException e) {
                        // An interrupt during the pause ends the worker instead of resuming it.
                        return;
                    }
                }
            }

            // Any packet type not matched below is dropped without effect.
            NGE_packet_s olioMessage = queuingPackets.getInventoryDataQueuePacket();
            // A null packet just starts the next iteration, which repeats the connection and pause
            // checks.
            if (olioMessage == null) {
                continue;
            }
            // Every type constant is compared with Packets.BIN_PROT_REV OR-ed in, so packets must
            // carry that flag in their type to match any branch.
            if (olioMessage.type == (Packets.ANTENNA_DISCONNECTED | Packets.BIN_PROT_REV)) {

                // The antenna number is the first two payload bytes read big-endian: bytes 0x00
                // and 0x03 give antenna 3. The listener is notified first and the data is then
                // queued for GetAntennaEventData.
                Short olioId = 0;
                //PARSE antenna event packet
                olioId = (short) ((olioMessage.payload[0] << 8) | olioMessage.payload[1]);
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.ANTENNA_EVENT);
                statusEventData.AntennaEventData.SetAntennaEventData(olioId, ANTENNA_EVENT_TYPE.ANTENNA_DISCONNECTED);
                events.notifyStatusEvent(statusEventData);
                AntennaEventDataQueue.add(statusEventData.AntennaEventData);

            } else if (olioMessage.type == (Packets.ANTENNA_CONNECTED | Packets.BIN_PROT_REV)) {

                Short olioId = 0;
                //PARSE antenna event packet
                olioId = (short) ((olioMessage.payload[0] << 8) | olioMessage.payload[1]);
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.ANTENNA_EVENT);
                statusEventData.AntennaEventData.SetAntennaEventData(olioId, ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);
                events.notifyStatusEvent(statusEventData);
                AntennaEventDataQueue.add(statusEventData.AntennaEventData);

            } else if (olioMessage.type == (0x386 | Packets.BIN_PROT_REV)) {

                // Six packet types map to temperature alarms: 0x385, 0x386 and 0x387 give the PA
                // source at HIGH, CRITICAL and LOW, and 0x382, 0x383 and 0x384 give the AMBIENT
                // source at HIGH, CRITICAL and LOW. Each uses the first payload byte as the
                // current temperature.
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                TemperatureAlarmData teperaturedata = new TemperatureAlarmData();
                teperaturedata.setSourceName(TEMPERATURE_SOURCE.PA);
                teperaturedata.setAlarmLevel(ALARM_LEVEL.CRITICAL);
                teperaturedata.setCurrentTemperature((short) olioMessage.payload[0]);
                statusEventData.temperatureAlarmData = teperaturedata;
                events.notifyStatusEvent(statusEventData);
                TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);

            } else if (olioMessage.type == (0x387 | Packets.BIN_PROT_REV)) {

                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                TemperatureAlarmData teperaturedata = new TemperatureAlarmData();
                teperaturedata.setSourceName(TEMPERATURE_SOURCE.PA);
                teperaturedata.setAlarmLevel(ALARM_LEVEL.LOW);
                teperaturedata.setCurrentTemperature((short) olioMessage.payload[0]);
                statusEventData.temperatureAlarmData = teperaturedata;
                events.notifyStatusEvent(statusEventData);
                TemperatureEventDataQueue.add(teperaturedata);

            } else if (olioMessage.type == (0x385 | Packets.BIN_PROT_REV)) {

                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                TemperatureAlarmData teperaturedata = new TemperatureAlarmData();
                teperaturedata.setSourceName(TEMPERATURE_SOURCE.PA);
                teperaturedata.setAlarmLevel(ALARM_LEVEL.HIGH);
                teperaturedata.setCurrentTemperature((short) olioMessage.payload[0]);
                statusEventData.temperatureAlarmData = teperaturedata;
                events.notifyStatusEvent(statusEventData);
                TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);

            } else if (olioMessage.type == (0x382 | Packets.BIN_PROT_REV)) {

                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                TemperatureAlarmData teperaturedata = new TemperatureAlarmData();
                teperaturedata.setSourceName(TEMPERATURE_SOURCE.AMBIENT);
                teperaturedata.setAlarmLevel(ALARM_LEVEL.HIGH);
                teperaturedata.setCurrentTemperature((short) olioMessage.payload[0]);
                statusEventData.temperatureAlarmData = teperaturedata;
                events.notifyStatusEvent(statusEventData);
                TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);

            } else if (olioMessage.type == (0x383 | Packets.BIN_PROT_REV)) {

                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                TemperatureAlarmData teperaturedata = new TemperatureAlarmData();
                teperaturedata.setSourceName(TEMPERATURE_SOURCE.AMBIENT);
                teperaturedata.setAlarmLevel(ALARM_LEVEL.CRITICAL);
                teperaturedata.setCurrentTemperature((short) olioMessage.payload[0]);
                statusEventData.temperatureAlarmData = teperaturedata;
                events.notifyStatusEvent(statusEventData);
                TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);


            } else if (olioMessage.type == (0x384 | Packets.BIN_PROT_REV)) {

                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                TemperatureAlarmData teperaturedata = new TemperatureAlarmData();
                teperaturedata.setSourceName(TEMPERATURE_SOURCE.AMBIENT);
                teperaturedata.setAlarmLevel(ALARM_LEVEL.LOW);
                teperaturedata.setCurrentTemperature((short) olioMessage.payload[0]);
                statusEventData.temperatureAlarmData = teperaturedata;
                events.notifyStatusEvent(statusEventData);
                TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);

            } else if (olioMessage.type == (Packets.ANTENNA_INFO | Packets.BIN_PROT_REV)) {

                // Reads four consecutive 16-bit big-endian fields from the payload start: olio
                // index at 0, receive antenna at 2, transmit antenna at 4, timestamp at 6.
                AntennaInfo AntennaInfo = new AntennaInfo();
                int currentIdx = 0;
                AntennaInfo.olioIdx = nGEUtilreadIn16BitValue(olioMessage.payload, currentIdx);
                currentIdx += 2;
                AntennaInfo.phyRxAnt = nGEUtilreadIn16BitValue(olioMessage.payload, currentIdx);
                currentIdx += 2;
                AntennaInfo.phyTxAnt = nGEUtilreadIn16BitValue(olioMessage.payload, currentIdx);
                currentIdx += 2;
                AntennaInfo.timeStamp = nGEUtilreadIn16BitValue(olioMessage.payload, currentIdx);

            } else if (olioMessage.type == (Packets.INVENTORY_BEGIN | Packets.BIN_PROT_REV)) {

                // Begin and end markers are only logged; per-tag state is reset by the tag-info
                // packets themselves.
                LOGGER.log(Level.INFO, "INVENTORY_BEGIN: ");

            } else if (olioMessage.type == (0x05 | Packets.BIN_PROT_REV) ||
                    olioMessage.type == (0x07 | Packets.BIN_PROT_REV) ||
                    olioMessage.type == (0x08 | Packets.BIN_PROT_REV) ||
                    olioMessage.type == (0x06 | Packets.BIN_PROT_REV)) {

                // Types 0x05 to 0x08 are all tag-info packets. Each one starts a fresh TagData, so
                // access results arriving later update this tag and never the previous one, which
                // may already sit in a queue.
                AccessSequenceID = -1;
                // Kept so that following access info packets refer to this tag
                UITagData = new TagData();
                handleTagInfoPkt(olioMessage, UITagData, AccessSequenceID);

            } else if (olioMessage.type == (Packets.INVENTORY_END | Packets.BIN_PROT_REV)) {
                LOGGER.log(Level.INFO, "INVENTORY_END: ");
            } else if (olioMessage.type == (Packets.OPERATION_END_SUMMARY | Packets.BIN_PROT_REV)) {
                // Summary payload layout: bytes 0 to 7 total time, bytes 8 to 11 total tags, bytes
                // 12 and 13 total rounds, byte 15 done state. The listener gets the summary
                // directly and GetOperationEndSummaryData gets it through the queue.
                StatusEvents statusE = new StatusEvents(this);
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);

                OPERATION_END_SUMMARY operationEndSummary = new OPERATION_END_SUMMARY();
                int currentIdx = 0;
                operationEndSummary.setTotalTimeuS(nGEUtilreadIn64BitValue(olioMessage.payload, currentIdx));
                currentIdx += 8;
                operationEndSummary.setTotalTags(nGEUtilreadIn32BitValue(olioMessage.payload, currentIdx));
                currentIdx += 4;
                operationEndSummary.setTotalRounds(nGEUtilreadIn16BitValue(olioMessage.payload, currentIdx));

                statusEventData.operationEndSummary = operationEndSummary;
                events.notifyStatusEvent(statusEventData);
                statusE.setStatusEventData(statusEventData);
                OperationEndSummaryEventDataQueue.add(operationEndSummary);

                // Every done-state value reaches the same default body, so byte 15 is read but
                // does not change the outcome.
                short doneState = (short) olioMessage.payload[15];
                switch (doneState) {
                    case 4:
                    case 5:
                    case 6:
                    default:
                        // Temperature calls finish without posting a stop event or resetting
                        // ExpectedAccessPackets.
                        if (!NGEApi.isTemperatureCall) {
                            if (IsAccessOperation) {
                                LOGGER.log(Level.INFO, "IS ACCESS OP");
                                // Ending an access run clears the flag and the sequence list
                                // before posting ACCESS_STOP_EVENT, so packets from a later run
                                // are not matched against the old list.
                                IsAccessOperation = false;
                                AccessOptInfo.clear();
                                StatusEvents StatusEvents = new StatusEvents(this);
                                StatusEventData statusEventData1 = new StatusEventData();
                                statusEventData1.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_STOP_EVENT);
                                StatusEvents.setStatusEventData(statusEventData1);
                                // The stop status is wrapped in an event of type
                                // INVENTORY_SMART_RESUME_EVENT and added to NGEApi's event queue
                                // instead of notifying the listener directly; the plain inventory
                                // branch below does the same with INVENTORY_STOP_EVENT.
                                NGEEvents operationEvent = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_SMART_RESUME_EVENT, StatusEvents);
                                NGEApi.getEventsQueue().add(operationEvent);
                                if (IsGpiStart == false) {
                                    NGEApi.DisableOlios();
                                }
                            } else {
                                StatusEvents StatusEvents = new StatusEvents(this);
                                StatusEventData statusEventData1 = new StatusEventData();
                                statusEventData1.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
                                StatusEvents.setStatusEventData(statusEventData1);
                                NGEEvents operationEvent = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_SMART_RESUME_EVENT, StatusEvents);
                                NGEApi.getEventsQueue().add(operationEvent);
                            }

                            // Reset for both access and inventory runs, so the next
                            // single-operation run must set its expected packet count again.
                            ExpectedAccessPackets = 0;
                        }
                        break;
                }

            } else if (olioMessage.type == (Packets.ACCESS_RESULT | Packets.BIN_PROT_REV)) {


                // Passes the tag from the latest tag-info packet, which is null if no tag-info
                // packet has been seen yet.
                handleAccessInfopkt(olioMessage, UITagData, AccessSequenceID);

            } else if (olioMessage.type == (Packets.GPI_EVENT | Packets.BIN_PROT_REV)) {
                // The first payload byte is the GPI port and the second byte equal to 1 means the
                // state is set; the record goes into GPIEventDataQueue and a GPI_EVENT goes to
                // NGEApi's event queue.
                StatusEvents StatusEvents = new StatusEvents(this);
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.GPI_EVENT);
                statusEventData.GPIEventData.SetGPIEventData((short) olioMessage.payload[0], olioMessage.payload[1] == 1);
                StatusEvents.setStatusEventData(statusEventData);
                GPIEventDataQueue.add(statusEventData.GPIEventData);
                NGEEvents gpiEvent = new NGEEvents(NGE_EVENT_TYPE.GPI_EVENT, StatusEvents);
                NGEApi.getEventsQueue().add(gpiEvent);
                // A GPI going to state 1 also posts an INVENTORY_START_EVENT after the GPI event,
                // in that order.
                if (olioMessage.payload[1] == 1) {
                    StatusEventData statusEventData1 = new StatusEventData();
                    statusEventData1.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);

                    StatusEvents StatusEvents1 = new StatusEvents(this);
                    StatusEvents1.setStatusEventData(statusEventData1);
                    NGEEvents operationEvent = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, StatusEvents1);
                    NGEApi.getEventsQueue().add(operationEvent);
                }

            } else if (olioMessage.type == (Packets.TEXT_LOG | Packets.BIN_PROT_REV)) {
                // Text-log packets are decoded for the platform log only and produce no event or
                // queue entry.
                Log.d("RE40 ASCII Logs", "< " + NGEFrameViewer.decodeNgePacket(olioMessage));
            }

        }
    }

    /**
     * Fills the given TagData from a tag-info packet: it reads the tag ID in one of two layouts,
     * then walks the tag-coded fields after it. It then applies the buffer limit and queues the
     * tag if inventory rules allow. It also resets the per-tag access counters that
     * handleAccessInfopkt relies on.
     */
    private void handleTagInfoPkt(NGE_packet_s olioMessage, TagData mTagDataObject, int AccessSequenceID) {
        String data = "";
        // These resets make each new tag start its access bookkeeping from zero: no packets
        // counted, no failure reported and no memory data.
        numOfAccessPktReveiced = 0;
        isFailuerAccessPktQueueed = false;
        mTagDataObject.setMemoryBankData("");
        int currentIdx = 0;

        // Layout one: when the first payload byte equals 141, the next 12 bytes form the ID as
        // hex. For example bytes 0x30, 0x00, … give "3000…". Field parsing then starts at index
        // 13.
        if (olioMessage.payload.length > 0 && olioMessage.payload[0] == 141) {
            data = "";
            for (int i = 0; i < 12 && i + 1 < olioMessage.payload.length; i++) {
                data += String.format("%02X", olioMessage.payload[i + 1]);
            }
            mTagDataObject.setTagID(data);
            currentIdx = 13;
        } else if (olioMessage.payload.length >= 6 && olioMessage.payload[1] == 241) {
            // Layout two: when the second byte equals 241 and at least six bytes exist, bytes 2-3
            // give the ID length in bytes and bytes 4-5 the length in bits, both big-endian.
            data = "";
            short numTagBytes = (short) ((olioMessage.payload[2] << 8) | olioMessage.payload[3]);
            short numTagBits = (short) ((olioMessage.payload[4] << 8) | olioMessage.payload[5]);
            // A bit count that is a multiple of 8 is shown as hex from index 6 on. Both loops also
            // stop at the end of the payload, so a short packet gives a shorter ID instead of an
            // exception.
            if (numTagBits % 8 == 0) {
                for (int i = 0; i < numTagBytes && i + 6 < olioMessage.payload.length; i++) {
                    data += String.format("%02X", olioMessage.payload[i + 6]);
                }
                mTagDataObject.setTagID(data);

            } else {
                // EPC not byte aligned: render it bit by bit
                data = "0b";
                // Bits are read most significant first from index 6. With 10 bits over bytes 0xC0,
                // 0x40, the first byte gives 11000000 and bits 8 and 9 of the second give 01, so
                // the ID is 0b1100000001.
                for (int i = 0; i < numTagBits && 6 + i / 8 < olioMessage.payload.length; i++) {
                    byte bitMask = (byte) (128 >> (i % 8));
                    if ((olioMessage.payload[6 + i / 8] & bitMask) == 0) {
                        data += "0";
                    } else {
                        data += "1";
                    }
                }
                // toUpperCase turns the prefix into "0B"; the bit characters are unchanged.
                mTagDataObject.setTagID(data.toUpperCase());
            }
            // Field parsing resumes right after the ID bytes; a negative byte count is clamped so
            // the index never moves back before 6. When neither layout matches, the tag ID is not
            // set and parsing starts at 0.
            currentIdx = 6 + Math.max((int) numTagBytes, 0);
        }

        // A new SeenTime is set for every tag; GetTagDataForAccessOperation later passes this same
        // object on to copies.
        mTagDataObject.SeenTime = new SeenTime();

        LOGGER.log(Level.INFO, " THE TAG ID IS: " + mTagDataObject.getTagID());
        // Stops at the packet's length field, not the payload array size. payloadByte returns 0
        // for any index past the array, and 0 falls to the default case, so running past the array
        // only advances the index.
        for (; currentIdx < olioMessage.length; ) {
            // Each field starts with a one-byte code that is consumed here. The case then reads or
            // skips that field's fixed-size value, so an unknown code advances by one byte only.
            switch (payloadByte(olioMessage.payload, currentIdx++)) {
                // Skips one byte, then needs a marker byte of 0x12. If it is there, one more byte
                // is skipped and the next is taken as the brand-valid value. Without the marker,
                // only two bytes are used.
                case 0x03: //brandinfo
                    currentIdx++;
                    if (payloadByte(olioMessage.payload, currentIdx++) == 0x12) {
                        currentIdx++;
                        mTagDataObject.m_brandIDStatus = true;
                        mTagDataObject.setM_brandValid((short) payloadByte(olioMessage.payload, currentIdx++));
                    }
                    break;

                case 0x81: //antennaID
                    // Two-byte big-endian value: bytes 0x00, 0x02 give antenna 2. The same
                    // high*256+low form is used for channel index, seen count, CRC and XPC word.
                    mTagDataObject.setAntennaID((short) ((payloadByte(olioMessage.payload, currentIdx++) * 256) + payloadByte(olioMessage.payload, currentIdx++)));
                    break;

                case 0x83:
                case 0x85:
                    // These codes carry values that are not stored; the fixed skip keeps later
                    // fields aligned. 0x83 and 0x85 skip 8 bytes, 0x89 and 0x90 skip 4, and 0x8A,
                    // 0x8E and 0x94 skip 2.
                    currentIdx += 8;
                    break;

                case 0x86: //Peak RSSI
                    // The byte cast makes the RSSI signed: a raw 0xC8 (200) is stored as -56.
                    mTagDataObject.setPeakRSSI((short) ((byte) (payloadByte(olioMessage.payload, currentIdx++))));
                    break;

                case 0x87: //channelIndex
                    mTagDataObject.setChannelIndex((short) ((payloadByte(olioMessage.payload, currentIdx++) * 256) + payloadByte(olioMessage.payload, currentIdx++)));
                    break;

                case 0x88: //tagSeenCount
                    mTagDataObject.setTagSeenCount((short) ((payloadByte(olioMessage.payload, currentIdx++) * 256) + payloadByte(olioMessage.payload, currentIdx++)));
                    break;

                case 0x89:
                    currentIdx += 4;
                    break;

                case 0x8A:
                    currentIdx += 2;
                    break;

                case 0x8B: //CRC
                    mTagDataObject.setCRC((short) ((payloadByte(olioMessage.payload, currentIdx++) * 256) + payloadByte(olioMessage.payload, currentIdx++)));
                    break;

                case 0x8C: //PC
                    // The string round trip gives back the same number, so the PC is simply
                    // high*256+low: 0x30, 0x00 give 12288.
                    mTagDataObject.setPC((short) Integer.parseInt(String.valueOf((payloadByte(olioMessage.payload, currentIdx++) * 256) + payloadByte(olioMessage.payload, currentIdx++))));
                    break;

                case 0x8E:
                    currentIdx += 2;
                    break;

                case 0x90:
                    currentIdx += 4;
                    break;

                case 0x93: //Xpcw1 monza5
                    mTagDataObject.setXPCW1((short) ((payloadByte(olioMessage.payload, currentIdx++) * 256) + payloadByte(olioMessage.payload, currentIdx++)));
                    break;

                case 0x94:
                    currentIdx += 2;
                    break;

                case 0xFF: // PHASE_INFORMATION
                    // The 16-bit word is cast to short first, then scaled by 360/65535 and
                    // truncated. For 0x4000 (16384) the result is about 90.001, stored as 90.
                    // Words of 0x8000 and above become negative before scaling.
                    mTagDataObject.setM_PhaseInfo((short) ((short) (payloadByte(olioMessage.payload, currentIdx++) << 8 | (payloadByte(olioMessage.payload, currentIdx++))) * (360 / 65535.0)));
                    break;

                default:
                    break;
            }
        }
        // Checked before this tag is added. With a maximum of 1000, sizes 900 to 999 raise the
        // warning and 1000 or more raise the full event. Integer math rounds the threshold down: a
        // maximum of 15 warns from 13.
        if (tagQueue != null && tagQueue.size() >= (tagStorageSettings.getMaxTagCount() * 90) / 100 && tagQueue.size() < tagStorageSettings.getMaxTagCount()) {
            StatusEventData statusEventData2 = new StatusEventData();
            statusEventData2.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
            events.notifyStatusEvent(statusEventData2);

        } else if (tagQueue != null && tagQueue.size() >= tagStorageSettings.getMaxTagCount()) {

            StatusEventData statusEventData2 = new StatusEventData();
            statusEventData2.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_EVENT);
            events.notifyStatusEvent(statusEventData2);
            try {
                // At the limit the oldest queued tag is removed to make room. This happens even
                // when the current tag is not queued afterwards, and an interrupt here leaves the
                // queue as it was.
                tagQueue.take();
            } catch (InterruptedException e) {
            }
        }

        // Tags are queued only outside discard mode and only during an inventory operation; each
        // queued tag blinks the LED, beeps and raises a read event.
        if (!discardTagsOnInventoryStop) {
            tagCount++;
            if (IsInventoryOperation) {
                // A tag with brand info is queued only when its brand-valid value is positive.
                if (mTagDataObject.getM_brandValid() > 0) {
                    API3TransportWrapper.LedBlink(20, 100, 0xFF00FF00, 1);
                    API3TransportWrapper.beep(20, 100, 1);
                    tagQueue.add(mTagDataObject);
                    events.notifyReadEvent();

                }
                // A tag whose packet had no brand marker is queued without the brand check.
                if (!mTagDataObject.m_brandIDStatus) {

                    API3TransportWrapper.LedBlink(20, 100, 0xFF00FF00, 1);
                    API3TransportWrapper.beep(20, 100, 1);
                    tagQueue.add(mTagDataObject);
                    events.notifyReadEvent();

                }

            }
        }
    }

    /**
     * Returns 0 for any index outside the array, so field parsing can read past the end of a short
     * packet without an exception.
     */
    private static int payloadByte(int[] payload, int idx) {
        return (idx >= 0 && idx < payload.length) ? payload[idx] : 0;
    }

    /**
     * Applies one access-result packet to the current tag. The first payload byte is a sequence
     * index and the second is the result code, 0 meaning success. With a non-empty AccessOptInfo,
     * the index chooses the step and its type. Otherwise AccessOperationType chooses the branch,
     * and successes wait for ExpectedAccessPackets.
     */
    private void handleAccessInfopkt(NGE_packet_s olioMessage, TagData mTagDataObject, int AccessSequenceID) {
        // Counted before any check, so even packets that are too short or out of range count
        // toward ExpectedAccessPackets.
        numOfAccessPktReveiced++;
        IsAccessOperationtagEnqueued = false;
        // At least the index and result bytes are needed; shorter packets are counted and then
        // ignored.
        if (olioMessage.payload.length < 2) {
            return;
        }
        // Sequence mode: an index of 0 or above the list size matches no step and the packet is
        // ignored.
        if (AccessOptInfo != null && AccessOptInfo.size() != 0) {

            if (olioMessage.payload[0] > 0 && olioMessage.payload[0] <= AccessOptInfo.size())

            {
                // With the -1 the worker passes, any index in range differs, so each packet starts
                // with QueueAccessTag true and counts at most once.
                if (AccessSequenceID != olioMessage.payload[0]) {
                    QueueAccessTag = true;
                } else {
                    QueueAccessTag = false;
                }
                // The index is 1-based: a first byte of 2 selects AccessOptInfo.get(1), and its
                // AccessOpType picks the case.
                switch (AccessOptInfo.get(olioMessage.payload[0] - 1).AccessOpType) {
                    // Read step. On success the bytes from index 2 on become the memory data as
                    // hex: 0x12, 0xAB give "12AB". The memory bank comes from the step's
                    // ReadStruct, and a copy is queued with a read event.
                    case 1: {
                        if (mTagDataObject != null) {
                            if (olioMessage.payload[1] == 0) {
                                String data = "";
                                for (int i = 2; i < olioMessage.payload.length; i++) {
                                    data += String.format("%02X", olioMessage.payload[i]);
                                }
                                mTagDataObject.setMemoryBankData(data);
                                mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(olioMessage.payload[0] - 1).ReadStruct.membank));
                                mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                                if (QueueAccessTag) {
                                    // A copy is queued because the worker keeps changing the
                                    // original for later access packets of the same tag.
                                    TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
                                    tagQueue.add(tdCopy);
                                    QueueAccessTag = false;
                                    IsAccessOperationtagEnqueued = true;

                                    events.notifyReadEvent();

                                    SuccessCount++;
                                }
                            } else {
                                // On failure the info byte is the third payload byte, or 0 when
                                // absent. The record gets the mapped status and the raw error code
                                // but is not queued; only FailureCount changes.
                                RADIO_STATUS accessStatus;
                                if (olioMessage.payload.length > 2) {
                                    accessStatus = GetAccessStatus(1, olioMessage.payload[1], olioMessage.payload[2]);
                                    mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                } else {
                                    accessStatus = GetAccessStatus(1, olioMessage.payload[1], 0);
                                    mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                }
                                mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                                mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(olioMessage.payload[0] - 1).ReadStruct.membank));
                                if (QueueAccessTag) {
                                    QueueAccessTag = false;
                                    FailureCount++;
                                }
                            }
                            IsAccessOperationtagEnqueued = true;
                        }

                        break;
                    }
                    // Kill step. A failure is counted on every failing packet and sets the status
                    // and error code without queueing. A success queues a KILL-coded copy with a
                    // read event.
                    case 3: {
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(3, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(3, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            FailureCount++;
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                //queue success
                                SuccessCount++;
                                mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL);
                                TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
                                tagQueue.add(tdCopy);
                                events.notifyReadEvent();

                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    }
                    // Lock step, built like the kill step but with the LOCK op code.
                    case 4: {
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(4, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(4, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            FailureCount++;
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                //queue success
                                SuccessCount++;
                                mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK);
                                TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
                                tagQueue.add(tdCopy);
                                events.notifyReadEvent();
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    }
                    // This case passes type 5 to GetAccessStatus, so result codes 0x02 and 0x82
                    // map to the password error instead of no response. A success queues a copy
                    // with the KILL op code.
                    case 5: {
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(5, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(5, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            FailureCount++;
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                SuccessCount++;
                                mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL);
                                TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
                                tagQueue.add(tdCopy);
                                events.notifyReadEvent();
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    }
                    // Block-write step. On failure both status fields are set, but the error code
                    // is stored and the failure counted only once per packet. A success takes the
                    // bank from blockWriteStruct, marks ACCESS_SUCCESS and queues a copy without a
                    // read event.
                    case 6: {
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(6, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            } else {
                                accessStatus = GetAccessStatus(6, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            }
                            if (QueueAccessTag) {
                                FailureCount++;
                                QueueAccessTag = false;
                                mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            }
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                //queue sucess response
                                SuccessCount++;
                                mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(olioMessage.payload[0] - 1).blockWriteStruct.membank));

                                mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE);
                                mTagDataObject.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);

                                TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
                                tagQueue.add(tdCopy);
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    }
                    // Block-erase step. The bank comes from blockEraseStruct on both failure and
                    // success; a success queues a copy without a read event.
                    case 7: {
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(8, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(8, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(olioMessage.payload[0] - 1).blockEraseStruct.membank));
                            if (QueueAccessTag) {
                                FailureCount++;
                                QueueAccessTag = false;
                                mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            }
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                //queue sucess response
                                SuccessCount++;
                                mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(olioMessage.payload[0] - 1).blockEraseStruct.membank));
                                mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE);
                                TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
                                tagQueue.add(tdCopy);
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    }
                    // On success this case queues the live tag object itself, not a copy, with the
                    // bank from SelectedMemoryBankAccessOperation, so later packets for this tag
                    // change the queued record too.
                    case 8: {
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(8, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(8, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            if (QueueAccessTag) {
                                FailureCount++;
                                QueueAccessTag = false;
                                mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            }
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                SuccessCount++;
                                mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                tagQueue.add(mTagDataObject);
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    }
                    // Multi-word write step. The bank comes from multiWordWriteStruct in both
                    // outcomes; a success queues a WRITE-coded copy with a read event. The
                    // numbered log lines trace progress through the branch.
                    case 11: {
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            LOGGER.log(Level.INFO, "Write op - 1");
                            if (olioMessage.payload.length > 2) {
                                LOGGER.log(Level.INFO, "Write op 2");
                                accessStatus = GetAccessStatus(11, olioMessage.payload[1], olioMessage.payload[2]);
                                LOGGER.log(Level.INFO, "Write op 3, tag is: " + mTagDataObject.getTagID());
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                LOGGER.log(Level.INFO, "Write op 4");
                            } else {
                                LOGGER.log(Level.INFO, "Write op 5");
                                accessStatus = GetAccessStatus(11, olioMessage.payload[1], 0);
                                LOGGER.log(Level.INFO, "Write op 6 tag is: " + mTagDataObject.getTagID());
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            LOGGER.log(Level.INFO, "Write op 7");
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            LOGGER.log(Level.INFO, "Write op 8");
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(olioMessage.payload[0] - 1).multiWordWriteStruct.membank));
                            LOGGER.log(Level.INFO, "Write op 9");
                            if (QueueAccessTag) {
                                LOGGER.log(Level.INFO, "Write op 10");
                                QueueAccessTag = false;
                                FailureCount++;
                            }
                        } else {
                            LOGGER.log(Level.INFO, "Write op 11");
                            if (QueueAccessTag) {
                                LOGGER.log(Level.INFO, "Write op 12");
                                QueueAccessTag = false;
                                //queue sucess response
                                SuccessCount++;
                                mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(olioMessage.payload[0] - 1).multiWordWriteStruct.membank));
                                mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
                                LOGGER.log(Level.INFO, "Write op 13");
                                TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
                                tagQueue.add(tdCopy);
                                LOGGER.log(Level.INFO, "Write op 14");
                                events.notifyReadEvent();
                                IsAccessOperationtagEnqueued = true;
                                LOGGER.log(Level.INFO, "Write op 15");
                            }
                        }
                        break;
                    }
                    // Both QT step types share this branch. The readWrite field of the step's
                    // ImpinjQTStruct picks the read op code when 0 and the write op code
                    // otherwise.
                    case 0x31:
                    case 0x41: {
                        // Handle Impinji QT
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(65, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(65, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                                FailureCount++;
                            }
                        } else {
                            //Handling for both Impinji QT read and write success cases
                            if (olioMessage.payload[1] == 0) {
                                if (olioMessage.payload.length >= 4) {
                                    // The two payload bytes after the result form the tag control
                                    // word, in an order chosen by host byte order. ByteBuffer.wrap
                                    // reads big-endian, so on a little-endian host bytes 0x12,
                                    // 0x34 give 0x3412 and on a big-endian host 0x1234.
                                    if (isLittleEndian()) {
                                        byte[] r1 = {(byte) olioMessage.payload[3], (byte) olioMessage.payload[2]};
                                        ByteBuffer wrapped1 = ByteBuffer.wrap(r1);
                                        mTagDataObject.setTagControlData(wrapped1.getShort());
                                    } else {
                                        byte[] r2 = {(byte) olioMessage.payload[2], (byte) olioMessage.payload[3]};
                                        ByteBuffer wrapped1 = ByteBuffer.wrap(r2);
                                        mTagDataObject.setTagControlData(wrapped1.getShort());
                                    }
                                }
                                // QT successes are counted and queued without checking
                                // QueueAccessTag, so each successful packet adds one record.
                                mTagDataObject.setOpCode(AccessOptInfo.get(olioMessage.payload[0] - 1).ImpinjQTStruct.readWrite == 0 ? ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ : ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE);
                                mTagDataObject.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);

                                SuccessCount++;
                                TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
                                tagQueue.add(tdCopy);
                                IsAccessOperationtagEnqueued = true;
                                events.notifyReadEvent();
                            }
                        }
                        break;
                    }
                    // For these step types a record is queued for both success and failure, and it
                    // is the live tag object, not a copy.
                    case 0x32:
                    case 0x33: {
                        RADIO_STATUS accessStatus;
                        if (olioMessage.payload[1] != 0) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(51, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(51, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            FailureCount++;
                        } else {
                            SuccessCount++;
                        }
                        tagQueue.add(mTagDataObject);
                        IsAccessOperationtagEnqueued = true;
                        break;
                    }
                }

            }

        } else if (olioMessage.payload[0] != 0) {

            // Single-operation mode, used when no sequence list is set and the index byte is not
            // 0. Successes wait until the packet count reaches ExpectedAccessPackets, and
            // isFailuerAccessPktQueueed lets each tag report only its first failure.
            switch (AccessOperationType) {
                case 1: {
                    // Only the read case checks for a missing tag. It first marks the record as an
                    // unknown-error read, so a path that queues without setting a status reports
                    // that error.
                    if (mTagDataObject != null) {
                        mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                        mTagDataObject.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR;
                        mTagDataObject.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR);
                        // Post-filter path: a successful packet queues the tag as it is, with no
                        // memory data parsed and the unknown-error status set above. A failing
                        // packet queues nothing.
                        if (IsPostFilterEnabled) {
                            if (olioMessage.payload[1] == 0) {
                                if (!getIsAccessOperation()) {
                                    tagQueue.add(mTagDataObject);
                                    events.notifyReadEvent();
                                } else {
                                    //append tag to access info read access data queue
                                    API3TransportWrapper.beep(100, 100, 1);
                                    API3TransportWrapper.LedBlink(100, 100, 0xFFFF0000, 1);
                                    accessInfoQueue.add(mTagDataObject);
                                }
                            }
                        } else {
                            // "non post filter flow"
                            if (olioMessage.payload[1] == 0) {
                                String data = "";
                                // Success is reported only on the expected packet. With
                                // ExpectedAccessPackets of 2, the first result packet (count 1) is
                                // skipped and the second (count 2) copies payload bytes from index
                                // 2 on as hex memory data and resets the count.
                                if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                                    // readData has the payload length minus the index and result
                                    // bytes; a two-byte success packet gives empty memory data.
                                    int[] readData = new int[olioMessage.payload.length - 2];
                                    System.arraycopy(olioMessage.payload, 2, readData, 0, readData.length);
                                    for (int i = 0; i < readData.length; i++) {
                                        data += String.format("%02X", readData[i]);
                                    }
                                    mTagDataObject.setMemoryBankData(data);
                                    mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                    mTagDataObject.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
                                    mTagDataObject.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
                                    mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                                    mTagDataObject.setM_nMemoryBankDataOffset(MemoryBankOffSet);
                                    numOfAccessPktReveiced = 0;
                                    if (!getIsAccessOperation()) {
                                        API3TransportWrapper.beep(100, 100, 1);
                                        API3TransportWrapper.LedBlink(100, 100, 0xFF00FF00, 1);
                                        tagQueue.add(mTagDataObject);
                                        events.notifyReadEvent();
                                    } else {
                                        //append tag to access info read access data queue
                                        API3TransportWrapper.beep(100, 100, 1);
                                        API3TransportWrapper.LedBlink(100, 100, 0xFF00FF00, 1);
                                        accessInfoQueue.add(mTagDataObject);
                                    }
                                    IsAccessOperationtagEnqueued = true;
                                    SuccessCount++;
                                }
                            } else {
                                // Only the first failing packet of a tag is reported. Here the
                                // info byte is the fourth payload byte, not the third as in
                                // sequence mode, and any exception from the status mapping is
                                // swallowed so the record is still queued.
                                if (!isFailuerAccessPktQueueed) {
                                    try {
                                        RADIO_STATUS accessStatus;
                                        ACCESS_OPERATION_STATUS apiAccessStatus;
                                        if (olioMessage.payload.length > 3) {
                                            accessStatus = GetAccessStatus(1, olioMessage.payload[1], olioMessage.payload[3]);
                                            apiAccessStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                                            mTagDataObject.setAccessOperationStatus(apiAccessStatus);
                                            mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                                            mTagDataObject.m_eOpStatus = apiAccessStatus;
                                        } else {
                                            accessStatus = GetAccessStatus(1, olioMessage.payload[1], 0);
                                            apiAccessStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                                            mTagDataObject.setAccessOperationStatus(apiAccessStatus);
                                            mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                                            mTagDataObject.m_eOpStatus = apiAccessStatus;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                                    mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                    mTagDataObject.setM_nMemoryBankDataOffset(MemoryBankOffSet);
                                    numOfAccessPktReveiced = 0;
                                    if (!getIsAccessOperation()) {
                                        API3TransportWrapper.LedBlink(100, 100, 0xFFFF0000, 1);
                                        tagQueue.add(mTagDataObject);
                                        events.notifyReadEvent();
                                    } else {
                                        API3TransportWrapper.beep(100, 100, 1);
                                        API3TransportWrapper.LedBlink(100, 100, 0xFFFF0000, 1);
                                        accessInfoQueue.add(mTagDataObject);
                                    }
                                    IsAccessOperationtagEnqueued = true;
                                    isFailuerAccessPktQueueed = true;
                                }
                            }
                        }
                    }
                    break;
                }
                // Kill: the first failure queues a copy with the mapped status and the selected
                // bank. A success on the expected packet queues the copy that parseLockresponse
                // builds, with the success status.
                case 3: {
                    mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL);
                    if (olioMessage.payload[1] != 0) {
                        if (!isFailuerAccessPktQueueed) {
                            RADIO_STATUS accessStatus;
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(3, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            } else {
                                accessStatus = GetAccessStatus(3, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            isFailuerAccessPktQueueed = true;
                            FailureCount++;
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            if (!getIsAccessOperation()) {
                                tagQueue.add(mTagData);
                                IsAccessOperationtagEnqueued = true;
                                events.notifyReadEvent();
                            } else {
                                API3TransportWrapper.beep(100, 100, 1);
                                API3TransportWrapper.LedBlink(100, 100, 0xFFFF0000, 1);
                                accessInfoQueue.add(mTagData);
                            }
                        }
                    } else {
                        // Only this success path and the block-write one reset the packet count;
                        // the lock success path below leaves it, so a later packet for the same
                        // tag no longer matches.
                        if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            numOfAccessPktReveiced = 0;
                            SuccessCount++;
                            TagData mTagData = parseLockresponse(olioMessage, mTagDataObject);
                            if (!getIsAccessOperation()) {
                                tagQueue.add(mTagData);
                                IsAccessOperationtagEnqueued = true;
                                events.notifyReadEvent();
                            } else {
                                API3TransportWrapper.beep(100, 100, 1);
                                API3TransportWrapper.LedBlink(100, 100, 0xFF00FF00, 1);
                                accessInfoQueue.add(mTagData);
                            }
                        }
                    }

                    break;
                }
                // Lock: failures are given the bank for MEMORY_BANK_ALL, while successes use the
                // selected bank. Otherwise it reports like the kill case.
                case 4: {
                    mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK);
                    if (olioMessage.payload[1] != 0) {
                        if (!isFailuerAccessPktQueueed) {
                            RADIO_STATUS accessStatus;
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(4, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            } else {
                                accessStatus = GetAccessStatus(4, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_ALL.ordinal));
                            FailureCount++;
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            if (!getIsAccessOperation()) {
                                tagQueue.add(mTagData);
                                IsAccessOperationtagEnqueued = true;
                                events.notifyReadEvent();
                            } else {
                                API3TransportWrapper.beep(100, 100, 1);
                                API3TransportWrapper.LedBlink(100, 100, 0xFFFF0000, 1);
                                accessInfoQueue.add(mTagData);
                            }
                            isFailuerAccessPktQueueed = true;
                        }
                    } else {
                        if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            SuccessCount++;
                            TagData mTagData = parseLockresponse(olioMessage, mTagDataObject);
                            if (!getIsAccessOperation()) {
                                tagQueue.add(mTagData);
                                IsAccessOperationtagEnqueued = true;
                                events.notifyReadEvent();
                            } else {
                                API3TransportWrapper.beep(100, 100, 1);
                                API3TransportWrapper.LedBlink(100, 100, 0xFF00FF00, 1);
                                accessInfoQueue.add(mTagData);
                            }
                        }
                    }
                    break;
                }
                // Types 5, 6 and 7 share this branch and all report BLOCK_WRITE. Results go to
                // accessInfoQueue or tagQueue by IsAccessOperation, and a read event is raised
                // either way.
                case 5:
                case 7:
                case 6: {
                    mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE);
                    if (olioMessage.payload[1] != 0) {
                        if (!isFailuerAccessPktQueueed) {
                            RADIO_STATUS accessStatus;
                            // As in the read case, the info byte is the fourth payload byte and is
                            // used only when the packet has more than three bytes.
                            if (olioMessage.payload.length > 3) {
                                accessStatus = GetAccessStatus(6, olioMessage.payload[1], olioMessage.payload[3]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            } else {
                                accessStatus = GetAccessStatus(6, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            isFailuerAccessPktQueueed = true;
                            FailureCount++;
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            (getIsAccessOperation() ? accessInfoQueue : tagQueue).add(mTagData);
                            IsAccessOperationtagEnqueued = true;
                            events.notifyReadEvent();
                        }
                    } else {
                        // "success"

                        if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            numOfAccessPktReveiced = 0;
                            SuccessCount++;
                            mTagDataObject.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            (getIsAccessOperation() ? accessInfoQueue : tagQueue).add(mTagData);
                            IsAccessOperationtagEnqueued = true;
                            events.notifyReadEvent();
                        }
                    }
                    break;
                }
                // Block permalock: the success path stores any payload bytes after the result as
                // hex memory data before queueing a copy.
                case 8: {

                    if (olioMessage.payload[1] != 0) {
                        if (!isFailuerAccessPktQueueed) {
                            RADIO_STATUS accessStatus;
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(7, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(7, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK);
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            isFailuerAccessPktQueueed = true;
                            FailureCount++;
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            (getIsAccessOperation() ? accessInfoQueue : tagQueue).add(mTagData);
                            IsAccessOperationtagEnqueued = true;
                            events.notifyReadEvent();
                        }
                    } else {
                        if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK);
                            mTagDataObject.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
                            numOfAccessPktReveiced = 0;
                            if (olioMessage.payload.length > 2) {
                                String data = "";
                                for (int i = 2; i < olioMessage.payload.length; i++) {
                                    data += String.format("%02X", olioMessage.payload[i]);
                                }
                                mTagDataObject.setMemoryBankData(data);
                            }
                            SuccessCount++;
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            (getIsAccessOperation() ? accessInfoQueue : tagQueue).add(mTagData);
                            IsAccessOperationtagEnqueued = true;
                            events.notifyReadEvent();
                        }
                    }
                    break;
                }
                // Write: a failure queues the live tag object instead of a copy. On success the
                // copy goes to tagQueue when no access operation runs, but the live object goes to
                // accessInfoQueue.
                case 0x0B: {
                    if (olioMessage.payload[1] != 0) {
                        if (!isFailuerAccessPktQueueed) {
                            RADIO_STATUS accessStatus;
                            if (olioMessage.payload.length > 3) {
                                accessStatus = GetAccessStatus(11, olioMessage.payload[1], olioMessage.payload[3]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            } else {
                                accessStatus = GetAccessStatus(11, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                                mTagDataObject.m_eOpStatus = ConvertRadioAccessStatusToAPIAccessStatus(accessStatus);
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            isFailuerAccessPktQueueed = true;
                            mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
                            FailureCount++;
                            LOGGER.log(Level.INFO, "Write op 8, tag is: " + mTagDataObject.getTagID());
                            if (!getIsAccessOperation()) {
                                tagQueue.add(mTagDataObject);
                                events.notifyReadEvent();
                            } else {
                                //append tag to access info read access data queue
                                API3TransportWrapper.beep(100, 100, 1);
                                API3TransportWrapper.LedBlink(100, 100, 0xFFFF0000, 1);
                                accessInfoQueue.add(mTagDataObject);
                            }
                            IsAccessOperationtagEnqueued = true;
                        }
                    } else {
                        if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                            mTagDataObject.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                            mTagDataObject.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
                            mTagDataObject.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
                            mTagDataObject.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
                            numOfAccessPktReveiced = 0;
                            SuccessCount++;
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            LOGGER.log(Level.INFO, "Write op 14 tag: " + mTagData.getTagID());
                            if (!getIsAccessOperation()) {
                                tagQueue.add(mTagData);
                                IsAccessOperationtagEnqueued = true;
                                LOGGER.log(Level.INFO, "Write op 15");
                                events.notifyReadEvent();
                            } else {
                                //append tag to access info read access data queue
                                API3TransportWrapper.beep(100, 100, 1);
                                API3TransportWrapper.LedBlink(100, 100, 0xFF00FF00, 1);
                                accessInfoQueue.add(mTagDataObject);
                            }
                        }
                    }
                    break;
                }
                // QT in single mode: ImpinjQTRead picks the op code. Results always go to tagQueue
                // whatever IsAccessOperation says, and a success also decodes the control word by
                // host byte order.
                case 0x41: {
                    // Handle Impinji QT
                    RADIO_STATUS accessStatus;
                    if (olioMessage.payload[1] != 0) {
                        if (!isFailuerAccessPktQueueed) {
                            if (olioMessage.payload.length > 2) {
                                accessStatus = GetAccessStatus(7, olioMessage.payload[1], olioMessage.payload[2]);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            } else {
                                accessStatus = GetAccessStatus(7, olioMessage.payload[1], 0);
                                mTagDataObject.setAccessOperationStatus(ConvertRadioAccessStatusToAPIAccessStatus(accessStatus));
                            }
                            mTagDataObject.AccessOptErrorCode = olioMessage.payload[1];
                            mTagDataObject.setOpCode(ImpinjQTRead ? ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ : ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE);
                            isFailuerAccessPktQueueed = true;
                            FailureCount++;
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            tagQueue.add(mTagData);
                            IsAccessOperationtagEnqueued = true;
                            events.notifyReadEvent();
                        }
                    } else {
                        if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                            if (olioMessage.payload.length >= 4) {
                                if (isLittleEndian()) {
                                    byte[] r1 = {(byte) olioMessage.payload[3], (byte) olioMessage.payload[2]};
                                    ByteBuffer wrapped1 = ByteBuffer.wrap(r1);
                                    mTagDataObject.setTagControlData(wrapped1.getShort());
                                } else {
                                    byte[] r2 = {(byte) olioMessage.payload[2], (byte) olioMessage.payload[3]};
                                    ByteBuffer wrapped1 = ByteBuffer.wrap(r2);
                                    mTagDataObject.setTagControlData(wrapped1.getShort());
                                }
                            }
                            mTagDataObject.setOpCode(ImpinjQTRead ? ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ : ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE);
                            mTagDataObject.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
                            numOfAccessPktReveiced = 0;
                            SuccessCount++;
                            TagData mTagData = GetTagDataForAccessOperation(mTagDataObject);
                            tagQueue.add(mTagData);
                            IsAccessOperationtagEnqueued = true;
                            events.notifyReadEvent();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds a copy of the tag and sets its status from the result byte: 0 gives ACCESS_SUCCESS,
     * anything else ACCESS_CAUSE_UNKNOWN_ERROR, without using GetAccessStatus.
     */
    private TagData parseLockresponse(NGE_packet_s olioMessage, TagData mTagDataObject) {
        TagData tdCopy = GetTagDataForAccessOperation(mTagDataObject);
        if (olioMessage.payload[1] == 0) {
            tdCopy.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
            tdCopy.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
        } else {
            tdCopy.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR;
            tdCopy.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR);
        }
        return tdCopy;
    }

    /**
     * Maps radio statuses to API statuses; any status not listed, such as TAG_ACCESS_CRC_ERROR,
     * becomes ACCESS_READER_NON_SPECIFIC_ERROR.
     */
    private ACCESS_OPERATION_STATUS ConvertRadioAccessStatusToAPIAccessStatus(RADIO_STATUS radioAccessStatus) {
        ACCESS_OPERATION_STATUS TempStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
        switch (radioAccessStatus) {
            case RADIO_STATUS_SUCCESS:
                TempStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
                break;
            case TAG_ACCESS_UNDEFINED_ERROR:
                TempStatus = ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR;
                break;
            case TAG_ACCESS_NO_RESPONSE_ERROR:
                TempStatus = ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG;
                break;
            case TAG_ACCESS_INSUFFICIENT_ERROR:
                TempStatus = ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER;
                break;
            case TAG_ACCESS_MEMORY_OVERRUN_ERROR:
                TempStatus = ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR;
                break;
            case TAG_ACCESS_MEMORY_LOCKED_ERROR:
                TempStatus = ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR;
                break;
            case TAG_ACCESS_PASSWORD_ERROR:
                TempStatus = ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR;
                break;
            case TAG_ACCESS_RAGULATORY_TIMEOUT_ERROR:
                TempStatus = ACCESS_OPERATION_STATUS.TAG_ACCESS_REGULATORY_TIMEOUT_ERROR;
                break;
            default:
                TempStatus = ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR;
                break;
        }
        return TempStatus;
    }

    /**
     * True for any native order other than big-endian; used to order the two control-word bytes
     * before ByteBuffer reads them.
     */
    private boolean isLittleEndian() {
        return !(java.nio.ByteOrder.nativeOrder()
                .equals(java.nio.ByteOrder.BIG_ENDIAN));
    }

    /**
     * Builds a new TagData and sets each field from the source, so a queued result is a separate
     * object from the live tag the worker keeps updating. SeenTime is assigned by reference, and a
     * null input gives null.
     */
    public TagData GetTagDataForAccessOperation(TagData tagData) {
        TagData tdCopy = null;
        if (tagData != null) {
            tdCopy = new TagData();
            tdCopy.setOpCode(tagData.getOpCode());
            tdCopy.AccessOptErrorCode = tagData.AccessOptErrorCode;
            tdCopy.setAccessOperationStatus(tagData.getAccessOperationStatus());
            // m_eOpStatus takes the access status, not the source's m_eOpStatus, so both status
            // fields of the copy agree.
            tdCopy.m_eOpStatus = tagData.getAccessOperationStatus();
            tdCopy.setChannelIndex(tagData.getChannelIndex());
            tdCopy.setCRC(tagData.getCRC());
            tdCopy.setMemoryBank(tagData.getMemoryBank());
            tdCopy.setMemoryBankData(tagData.getMemoryBankData());
            tdCopy.setM_nMemoryBankDataOffset(tagData.getM_nMemoryBankDataOffset());
            tdCopy.setAccessOperationStatus(tagData.getAccessOperationStatus());
            tdCopy.setAntennaID(tagData.getAntennaID());
            tdCopy.setPC(tagData.getPC());
            tdCopy.setPeakRSSI(tagData.getPeakRSSI());
            tdCopy.setM_PhaseInfo(tagData.getM_PhaseInfo());
            tdCopy.setTagID(tagData.getTagID());
            tdCopy.setTagEventTimeStamp(tagData.getTagEventTimeStamp());
            tdCopy.setTagSeenCount(tagData.getTagSeenCount());
            tdCopy.setXPCW1(tagData.getXPCW1());
            tdCopy.SeenTime = tagData.SeenTime;
            tdCopy.setTagSeenCount(tagData.getTagSeenCount());
            tdCopy.setUISeenTime(tagData.SeenTime);
            tdCopy.setTagControlData(tagData.getTagControlData());
        }
        return tdCopy;
    }

    /**
     * Turns a raw result byte and info byte into a RADIO_STATUS. Result 0x01 is refined by the
     * info byte: (1, 0x01, 0x04) gives TAG_ACCESS_MEMORY_LOCKED_ERROR, which the converter turns
     * into ACCESS_TAG_MEMORY_LOCKED_ERROR. Any unlisted nonzero result, or an unlisted info byte
     * under 0x01, leaves RADIO_STATUS_SUCCESS.
     */
    RADIO_STATUS GetAccessStatus(int uAccessOpType, int uAccessResult, int uAccessInfo) {
        RADIO_STATUS eAccessStatus = RADIO_STATUS.RADIO_STATUS_SUCCESS;
        if (uAccessResult != RADIO_STATUS.RADIO_STATUS_SUCCESS.getVal()) {
            switch (uAccessResult) {
                case 0x01: {
                    switch (uAccessInfo) {
                        case 0x03: {
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_MEMORY_OVERRUN_ERROR;
                            break;
                        }
                        case 0x04: {
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_MEMORY_LOCKED_ERROR;
                            break;
                        }
                        case 0x0B:{
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_INSUFFICIENT_ERROR;
                            break;
                        }
                        case 0x0F: {
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_UNDEFINED_ERROR;
                            break;
                        }
                        case 0x00: {
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_UNDEFINED_ERROR;
                            break;
                        }
                    }
                    break;
                }
                // Result codes 0x02 and 0x82 depend on the operation type: type 5 gives the
                // password error and every other type gives no response. (3, 0x02, 0) therefore
                // ends as ACCESS_NO_RESPONSE_FROM_TAG.
                case 0x02: {
                    if (uAccessOpType == 5) {
                        eAccessStatus = RADIO_STATUS.TAG_ACCESS_PASSWORD_ERROR;
                    } else {
                        eAccessStatus = RADIO_STATUS.TAG_ACCESS_NO_RESPONSE_ERROR;
                    }
                    break;
                }
                case 0x82: {
                    if (uAccessOpType == 5) {
                        eAccessStatus = RADIO_STATUS.TAG_ACCESS_PASSWORD_ERROR;
                    } else {
                        eAccessStatus = RADIO_STATUS.TAG_ACCESS_NO_RESPONSE_ERROR;
                    }
                    break;
                }
                case 0x83: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_CRC_ERROR;
                    break;
                }
                case 0x03: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_CRC_ERROR;
                    break;
                }
                case 0x04: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_READLENGTH_ERROR;
                    break;
                }
                case 0x05: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_NOMATCHING_ERROR;
                    break;
                }
                case 0x06: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_UNDEFINED_ERROR;
                    break;
                }
                case 0x07: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_BARKER_ERROR;
                    break;
                }
                case 0x08: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_LENGTH_BIT_PARITY_ERROR;
                    break;
                }
                case 0x21: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_OLIO_TIMEOUT_ERROR;
                    break;
                }
                case 0x22: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_RADIO_DWELL_TIMEOUT_ERROR;
                    break;
                }
                case 0x23: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_IO_STOP_ERROR;
                    break;
                }
                case 0x24: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_STOP_REQUEST_ERROR;
                    break;
                }
                case 0x25: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_UNKNOWN_CAUSE_ERROR;
                    break;
                }
                case 0x40: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_IN_PROCESS;
                    break;
                }
                case 0x48: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_SUCCESS_STORED;
                    break;
                }
                case 0x49: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_SUCCESS_STORED_LENGTH;
                    break;
                }
                case 0x4A: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_SUCCESS_SEND;
                    break;
                }
                case 0x4B: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_SUCCESS_SEND_LENGTH;
                    break;
                }
                case 0x04D: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_ERROR_STORED_LENGTH;
                    break;
                }
                case 0x04E: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_ERROR_SEND;
                    break;
                }
                case 0x04F: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_ERROR_SEND_LENGTH;
                    break;
                }
                case 0x0FC: {
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_ERROR_STORED;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return eAccessStatus;
    }


    /**
     * Reads two bytes big-endian: values 0x01, 0x02 give 258. Each array entry must be a byte
     * value from 0 to 255. The caller moves its own index on, since the increment after the loop
     * changes only the local copy.
     */
    public short nGEUtilreadIn16BitValue(int[] array, int sourceIdx) {
        short retValue = 0;
        for (int i = 0; i < 2; i++) {
            retValue <<= 8;
            retValue += (short) array[i + sourceIdx];
        }

        sourceIdx += 2;

        return retValue;
    }

    /**
     * Same big-endian accumulation over four bytes: 0x00, 0x00, 0x01, 0x00 give 256.
     */
    public int nGEUtilreadIn32BitValue(int[] array, int sourceIdx) {
        int retValue = 0;
        for (int i = 0; i < 4; i++) {
            retValue <<= 8;
            retValue += array[i + sourceIdx];
        }

        sourceIdx += 4;

        return retValue;
    }

    /**
     * Same big-endian accumulation over eight bytes, collected in an int.
     */
    public int nGEUtilreadIn64BitValue(int[] array, int sourceIdx) {
        int retValue = 0;
        for (int i = 0; i < 8; i++) {
            retValue <<= 8;
            retValue += array[i + sourceIdx];
        }

        sourceIdx += 8;

        return retValue;
    }

    /**
     * Clears the tag queue and the packet queues only when at least one tag is waiting; with an
     * empty tag queue, pending packets are kept.
     */
    public void PurgeQueue() {
        if (!tagQueue.isEmpty()) {
            tagQueue.clear();
            queuingPackets.clearInventoryQueue();
            queuingPackets.clearCommandQueue();
        }
    }


    /**
     * Returns up to maxTags queued tags in arrival order. maxTags 0 gives an empty list, and a
     * negative value never equals the counter, so every queued tag is taken.
     */
    public List<TagData> GetTagData(int maxTags) {
        List<TagData> tagList = new ArrayList<>();
        int tagCount = 0;
        if (tagQueue == null) {
            return null;
        }

        // The size test comes first, so take normally returns at once. The post-increment compares
        // before counting: with maxTags 3, the loop takes at most three tags.
        while (((tagQueue.size()) > 0) && (maxTags != tagCount++)) {
            TagData tagData = new TagData();
            try {
                // If the take is interrupted, the blank TagData made above is added to the list in
                // place of a tag.
                tagData = tagQueue.take();
            } catch (InterruptedException ex) {
                LOGGER.log(Level.WARNING, "Tag Queue interrupted");

            }
            tagList.add(tagData);
        }
        return tagList;
    }

    /**
     * Returns the oldest queued tag, or null when the queue is empty. An interrupted take returns
     * the blank record made just before it.
     */
    public TagData GetTagData() {
        TagData tagData = null;
        if (tagQueue == null) {
            LOGGER.log(Level.WARNING, "Tag Queue is null");
            return null;
        }
        if ((tagQueue.size()) > 0) {
            LOGGER.log(Level.INFO, "Tag Queue size: " + tagQueue.size());
            tagData = new TagData();
            try {
                tagData = tagQueue.take();
            } catch (InterruptedException ex) {
                return (tagData);
            }
        }
        return (tagData);
    }

    /**
     * Like the other event getters, it checks the size before take, so an empty queue returns null
     * instead of blocking.
     */
    public GPIEventData GetgpiEventData() {
        GPIEventData gpiEventData = null;
        if (GPIEventDataQueue != null && (GPIEventDataQueue.size()) > 0) {

            try {
                gpiEventData = GPIEventDataQueue.take();
            } catch (InterruptedException ex) {
                return (gpiEventData);
            }
        }
        return (gpiEventData);

    }

    public AntennaEventData GetAntennaEventData() {
        AntennaEventData antennaEventData = null;
        if (AntennaEventDataQueue != null && (AntennaEventDataQueue.size()) > 0) {

            try {
                antennaEventData = AntennaEventDataQueue.take();
            } catch (InterruptedException ex) {
                return (antennaEventData);
            }
        }
        return (antennaEventData);

    }

    public TemperatureAlarmData GetTemperatureAlarmData() {
        TemperatureAlarmData temperatureAlarmData = null;
        if (TemperatureEventDataQueue != null && (TemperatureEventDataQueue.size()) > 0) {

            try {
                temperatureAlarmData = TemperatureEventDataQueue.take();
            } catch (InterruptedException ex) {
                return (temperatureAlarmData);
            }
        }
        return (temperatureAlarmData);

    }


    public OPERATION_END_SUMMARY GetOperationEndSummaryData() {
        OPERATION_END_SUMMARY operationEndSummary = null;
        if (OperationEndSummaryEventDataQueue != null && (OperationEndSummaryEventDataQueue.size()) > 0) {

            try {
                operationEndSummary = OperationEndSummaryEventDataQueue.take();
            } catch (InterruptedException ex) {
                return (operationEndSummary);
            }
        }
        return (operationEndSummary);

    }

    public DisconnectionEventData GetDisconnectEventData() {
        DisconnectionEventData disconnectEventData = null;
        if (DisconnectEventDataQueue != null && (DisconnectEventDataQueue.size()) > 0) {

            try {
                disconnectEventData = DisconnectEventDataQueue.take();
            } catch (InterruptedException ex) {
                return (disconnectEventData);
            }
        }
        return (disconnectEventData);

    }

    /**
     * The only getter that waits: it blocks up to 10 seconds for a single-operation result,
     * returns null on timeout, and on interrupt returns a new record marked
     * ACCESS_NO_RESPONSE_FROM_TAG.
     */
    public TagData getAcccessInfoTag() {
        TagData tagData = null;
        try {
            tagData = accessInfoQueue.poll(10000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            tagData = new TagData();
            tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG;
        }
        return tagData;
    }

    /**
     * Drops any access results not yet collected, so a later getAcccessInfoTag call waits for new
     * ones.
     */
    public void clearAccessInfo(){
         accessInfoQueue.clear();
    }
}
