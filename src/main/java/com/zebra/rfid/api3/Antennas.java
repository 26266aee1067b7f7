/*
 * Gives access to one reader's antennas. It lists their IDs from the count it was built with, and
 * it reads or writes per-antenna singulation and RF settings through API3Wrapper, always with the
 * handle given at construction. Each getter builds a fresh settings object for the wrapper to
 * fill; each setter sends the caller's object as is. Any result other than RFID_API_SUCCESS goes
 * to ProcessErrorCode.ThrowException with the operation's name. The nested classes are plain
 * holders whose fields start at Java defaults, except the singulation action and the stop trigger
 * config, which are created along with their owners.
 */
package com.zebra.rfid.api3;

/**
 * The antennas of a reader, and the per-antenna settings types: singulation, RF config, basic
 * config and RF mode.
 */
public class Antennas {
    /**
     * Set at construction and sent with every wrapper call in this class.
     */
    int m_hReaderHandle;
    /**
     * Only sizes the ID list; the get and set calls never check antennaID against it.
     */
    int m_nNumAntennas;

    Antennas(int hReaderHandle, int numAntennas) {
        this.m_hReaderHandle = hReaderHandle;
        this.m_nNumAntennas = numAntennas;
    }

    /**
     * The IDs of the reader's antennas: 1 to the number it has.
     */
    public short[] getAvailableAntennas() {
        // A new array on each call, so callers may change it. With m_nNumAntennas 4 the result is
        // {1, 2, 3, 4}; with 0 it is empty.
        short[] antennas = new short[m_nNumAntennas];
        for (int i = 0; i < antennas.length; i++)
            antennas[i] = (short) (i + 1);
        return antennas;
    }

    public SingulationControl getSingulationControl(int antennaID) throws InvalidUsageException, OperationFailureException {
        // A new holder on each call; the caller gets it only after the result check.
        SingulationControl singulationControl = new SingulationControl();
        // antennaID is narrowed to short, so values outside the short range wrap around; for
        // example, 65537 becomes 1.
        RFIDResults result = API3Wrapper.GetSingulationControl(m_hReaderHandle, (short) antennaID, singulationControl);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetSingulationControl", result, true);
        return singulationControl;
    }

    public void setSingulationControl(int antennaID, SingulationControl singulationControl) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetSingulationControl(m_hReaderHandle, (short) antennaID, singulationControl);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetSingulationControl", result, true);
    }

    public AntennaRfConfig getAntennaRfConfig(int antennaID) throws InvalidUsageException, OperationFailureException {
        AntennaRfConfig antennaRfConfig = new AntennaRfConfig();
        // Only the RF config slot gets an object; the other two config slots are passed null.
        RFIDResults result = API3Wrapper.GetAntennaConfig(m_hReaderHandle, (short) antennaID, null, antennaRfConfig, null);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "GetAntennaRfConfig", result, true);
        return antennaRfConfig;
    }

    public void setAntennaRfConfig(int antennaID, AntennaRfConfig antennaRfConfig) throws InvalidUsageException, OperationFailureException {
        // Sends the caller's object itself, with the other two config slots again null.
        RFIDResults result = API3Wrapper.SetAntennaConfig(m_hReaderHandle, (short) antennaID, null, antennaRfConfig, null);
        if (result != RFIDResults.RFID_API_SUCCESS)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "SetAntennaRfConfig", result, true);
    }

    /**
     * How an antenna singulates tags: session, expected tag population, tag transit time in
     * milliseconds and the state-aware action.
     */
    public static class SingulationControl {
        private SESSION session;
        /**
         * A short, so a population above 32767 cannot be stored.
         */
        private short tagPopulation;
        /**
         * Milliseconds held in a short, so the longest transit time that fits is 32767 ms.
         */
        private short tagTransitTime;
        /**
         * Created with its owner and public, so it is non-null unless a caller replaces it.
         */
        public SingulationAction Action = new SingulationAction();

        public SESSION getSession() { return session; }

        public void setSession(SESSION session) { this.session = session; }

        public short getTagPopulation() { return tagPopulation; }

        public void setTagPopulation(short tagPopulation) { this.tagPopulation = tagPopulation; }

        public short getTagTransitTime() { return tagTransitTime; }

        public void setTagTransitTime(short tagTransitTime) { this.tagTransitTime = tagTransitTime; }

        /**
         * The inventoried state and SL flag a query selects, and whether they are applied.
         */
        public static class SingulationAction {
            private INVENTORY_STATE inventoryState;
            private SL_FLAG slFlag;
            /**
             * Defaults to false, so a new action does not apply inventoryState and slFlag until
             * this is set.
             */
            private boolean performStateAwareSingulationAction;

            public INVENTORY_STATE getInventoryState() { return inventoryState; }

            public void setInventoryState(INVENTORY_STATE inventoryState) { this.inventoryState = inventoryState; }

            public SL_FLAG getSLFlag() { return slFlag; }

            public void setSLFlag(SL_FLAG slFlag) { this.slFlag = slFlag; }

            /**
             * The getter name carries an extra "Set" and an "is" prefix; the setter name does not.
             */
            public boolean isPerformStateAwareSingulationActionSet() { return performStateAwareSingulationAction; }

            public void setPerformStateAwareSingulationAction(boolean performStateAwareSingulationAction) {
                this.performStateAwareSingulationAction = performStateAwareSingulationAction;
            }
        }
    }

    /**
     * The RF settings of an antenna: indexes into the reader's power, RF mode, frequency and
     * sensitivity tables, tari, ports, and the stop trigger of the antenna.
     */
    public static class AntennaRfConfig {
        private int transmitPowerIndex;
        /**
         * A long here, while RFMode keeps its table index as an int, so copying a value across
         * needs a narrowing cast.
         */
        private long rfModeTableIndex;
        /**
         * Also a long; RFMode keeps tari as an int.
         */
        private long tari;
        private int transmitFrequencyIndex;
        private int receiveSensitivityIndex;
        private int transmitPort;
        private int receivePort;
        /**
         * Final and created with the object, with no setter. Callers change the stop trigger
         * through the object that getAntennaStopTriggerConfig returns.
         */
        private final AntennaStopTriggerConfig antennaStopTriggerConfig = new AntennaStopTriggerConfig();

        public int getTransmitPowerIndex() { return transmitPowerIndex; }

        public void setTransmitPowerIndex(int transmitPowerIndex) { this.transmitPowerIndex = transmitPowerIndex; }

        /**
         * Spelled with a lower-case "rf" after "get"; callers must use that spelling, and the
         * setter's, as they stand.
         */
        public long getrfModeTableIndex() { return rfModeTableIndex; }

        public void setrfModeTableIndex(long rfModeTableIndex) { this.rfModeTableIndex = rfModeTableIndex; }

        public long getTari() { return tari; }

        public void setTari(long tari) { this.tari = tari; }

        public int getTransmitFrequencyIndex() { return transmitFrequencyIndex; }

        public void setTransmitFrequencyIndex(int transmitFrequencyIndex) { this.transmitFrequencyIndex = transmitFrequencyIndex; }

        public int getReceiveSensitivityIndex() { return receiveSensitivityIndex; }

        public void setReceiveSensitivityIndex(int receiveSensitivityIndex) { this.receiveSensitivityIndex = receiveSensitivityIndex; }

        public int getTransmitPort() { return transmitPort; }

        public void setTransmitPort(int transmitPort) { this.transmitPort = transmitPort; }

        public int getReceivePort() { return receivePort; }

        public void setReceivePort(int receivePort) { this.receivePort = receivePort; }

        public AntennaStopTriggerConfig getAntennaStopTriggerConfig() { return antennaStopTriggerConfig; }
    }

    /**
     * When an antenna stops in a round: the stop trigger type code and its condition value.
     */
    public static class AntennaStopTriggerConfig {
        /**
         * An int code stored as given; nothing here checks it against a list of trigger types.
         */
        private int stopTriggerType;
        private int antennaStopConditionValue;

        public int getStopTriggerType() { return stopTriggerType; }

        public void setStopTriggerType(int stopTriggerType) { this.stopTriggerType = stopTriggerType; }

        public int getAntennaStopConditionValue() { return antennaStopConditionValue; }

        public void setAntennaStopConditionValue(int antennaStopConditionValue) { this.antennaStopConditionValue = antennaStopConditionValue; }
    }

    /**
     * The basic settings of an antenna: indexes into the reader's sensitivity, power and
     * frequency tables.
     */
    public static class Config {
        /**
         * Shorts here, while AntennaRfConfig keeps the same three indexes as ints.
         */
        private short receiveSensitivityIndex;
        private short transmitPowerIndex;
        private short transmitFrequencyIndex;

        public short getReceiveSensitivityIndex() { return receiveSensitivityIndex; }

        public void setReceiveSensitivityIndex(short receiveSensitivityIndex) { this.receiveSensitivityIndex = receiveSensitivityIndex; }

        public short getTransmitPowerIndex() { return transmitPowerIndex; }

        public void setTransmitPowerIndex(short transmitPowerIndex) { this.transmitPowerIndex = transmitPowerIndex; }

        public short getTransmitFrequencyIndex() { return transmitFrequencyIndex; }

        public void setTransmitFrequencyIndex(short transmitFrequencyIndex) { this.transmitFrequencyIndex = transmitFrequencyIndex; }
    }

    /**
     * The RF mode of an antenna: an index into the reader's RF mode table and the tari.
     */
    public static class RFMode {
        /**
         * An int, while AntennaRfConfig keeps its RF mode table index as a long.
         */
        private int tableIndex;
        private int tari;

        public int getTableIndex() { return tableIndex; }

        public void setTableIndex(int tableIndex) { this.tableIndex = tableIndex; }

        public int getTari() { return tari; }

        public void setTari(int tari) { this.tari = tari; }
    }
}
