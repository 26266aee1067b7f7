/*
 * Groups the start and stop triggers of an operation, both created up front so they are never null
 * on a new instance. It also defines the trigger parts they are built from: a handheld trigger, a
 * periodic start and a count stop. All are plain holders, with values stored as given and no range
 * checks.
 */
package com.zebra.rfid.api3;

/**
 * The start and stop triggers of an inventory or access operation, and the trigger parts they
 * are made of.
 */
public class TriggerInfo {
    /**
     * Field named like its type; it can be reassigned because it is public.
     */
    public StartTrigger StartTrigger = new StartTrigger();
    public StopTrigger StopTrigger = new StopTrigger();

    /**
     * A handheld trigger: the trigger event that fires it and a timeout in milliseconds.
     */
    public static class HandheldTrigger {
        private HANDHELD_TRIGGER_EVENT_TYPE handheldTriggerEvent;
        /**
         * Milliseconds; zero or a negative value is stored without a check.
         */
        private int handheldTriggerTimeout;

        public HANDHELD_TRIGGER_EVENT_TYPE getHandheldTriggerEvent() { return handheldTriggerEvent; }

        public void setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE handheldTriggerEvent) { this.handheldTriggerEvent = handheldTriggerEvent; }

        public int getHandheldTriggerTimeout() { return handheldTriggerTimeout; }

        public void setHandheldTriggerTimeout(int handheldTriggerTimeout) { this.handheldTriggerTimeout = handheldTriggerTimeout; }
    }

    /**
     * A periodic start: the period in milliseconds.
     */
    public static class PeriodicTrigger {
        /**
         * Milliseconds; nothing here rejects zero or negative periods.
         */
        private int period;

        public int getPeriod() { return period; }

        public void setPeriod(int period) { this.period = period; }
    }

    /**
     * A stop after N rounds, tags or accesses, or at the timeout in milliseconds.
     */
    public static class CountTrigger {
        /**
         * A short, so counts above 32767 cannot be stored; a cast from a larger int would wrap.
         */
        private short n;
        private int timeout;

        public short getN() { return n; }

        public void setN(short n) { this.n = n; }

        public int getTimeout() { return timeout; }

        public void setTimeout(int timeout) { this.timeout = timeout; }
    }
}
