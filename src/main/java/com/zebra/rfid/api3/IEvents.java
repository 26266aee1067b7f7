/*
 * Declares one data holder per kind of status event, and StatusEventData, which owns one instance
 * of each. Most holders extend an existing event type and add a single setter that fills several
 * inherited fields in one call, so a protocol layer can copy a whole event at once.
 * StatusEventData creates every holder up front and keeps them final, so no member is ever null,
 * and only the one matching statusEventType carries meaningful data; Events.eventData picks that
 * member by type.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.AntennaEventData;
import com.zebra.rfid.api3.common.GPIEventData;

/**
 * The data each kind of status event carries, filled by a protocol's GetEventData, and
 * StatusEventData, which the application receives in RfidStatusEvents.
 */
public interface IEvents {

    /**
     * Adds nothing to HANDHELD_TRIGGER_EVENT_DATA; it only gives the trigger data a type alongside
     * the others.
     */
    class HandheldTriggerEventData extends HANDHELD_TRIGGER_EVENT_DATA {
    }

    /**
     * Stands alone rather than extending an event type; batchMode stays null until
     * setBatchModeData runs.
     */
    class BatchModeEventData {
        private BATCH_MODE batchMode;
        private boolean repeatTrigger;

        /**
         * Sets both values together, so neither can be updated without passing the other.
         */
        public void setBatchModeData(BATCH_MODE batchMode, boolean repeatTrigger) {
            this.batchMode = batchMode;
            this.repeatTrigger = repeatTrigger;
        }

        public BATCH_MODE getBatchMode() {
            return batchMode;
        }

        public boolean getRepeatTrigger() {
            return repeatTrigger;
        }
    }

    class OperationEndSummaryData extends OPERATION_END_SUMMARY {
        /**
         * Fills the three inherited totals in one call.
         */
        public void setOperationEndSummaryData(long totalTimeuS, int totalTags, int totalRounds) {
            setTotalTimeuS(totalTimeuS);
            setTotalTags(totalTags);
            setTotalRounds(totalRounds);
        }
    }

    class PowerData extends POWER_EVENT {
        public void setPowerData(String cause, float voltage, float current, float power) {
            setCause(cause);
            setVoltage(voltage);
            setCurrent(current);
            setPower(power);
        }
    }

    class BatteryData extends BATTERY_EVENT {
        public void setBatteryData(String cause, int level, boolean charging) {
            setCause(cause);
            setLevel(level);
            setCharging(charging);
        }
    }

    class TemperatureAlarmData extends TEMPERATURE_ALARM_DATA {
        public void setTemperatureAlarmData(String cause, int ambientTemp, int paTemp) {
            setCause(cause);
            setAmbientTemp(ambientTemp);
            setPATemp(paTemp);
        }
    }

    class DisconnectionEventData extends DISCONNECTION_EVENT_DATA {
        /**
         * Copies eventInfo and the reader name out of the argument instead of keeping a reference
         * to it; a null argument throws NullPointerException.
         */
        public void setDisconnectionEvent(DISCONNECTION_EVENT_DATA disconnectionEvent) {
            eventInfo = disconnectionEvent.eventInfo;
            setreadername(disconnectionEvent.getreadername());
        }
    }

    class InfoData extends INFO_EVENT {
        public void setInfoData(String cause) {
            setCause(cause);
        }
    }

    class CradleData extends CRADLE_EVENT {
        public void setCradleData(String cause, boolean onCradle) {
            setCause(cause);
            setOnCradle(onCradle);
        }
    }

    class WPAEventData extends WPA_EVENT {
        /**
         * Fills the inherited type and ssid in one call.
         */
        public void SetWPAEventData(String type, String ssid) {
            setType(type);
            setssid(ssid);
        }
    }

    /**
     * One status event: its type and, in the member for that type, its data.
     */
    class StatusEventData {
        /**
         * Null until setStatusEventType runs; Events sets it before any data is filled.
         */
        private STATUS_EVENT_TYPE statusEventType;
        /**
         * Final and created here, so Events can pass the member to GetEventData to be filled in
         * place rather than replaced.
         */
        public final HandheldTriggerEventData HandheldTriggerEventData = new HandheldTriggerEventData();
        public final BatchModeEventData BatchModeEventData = new BatchModeEventData();
        public final OperationEndSummaryData OperationEndSummaryData = new OperationEndSummaryData();
        public final PowerData PowerData = new PowerData();
        public final BatteryData BatteryData = new BatteryData();
        public final TemperatureAlarmData TemperatureAlarmData = new TemperatureAlarmData();
        public final DisconnectionEventData DisconnectionEventData = new DisconnectionEventData();
        public final InfoData InfoData = new InfoData();
        public final CradleData CradleData = new CradleData();
        public final WPAEventData WPAEventData = new WPAEventData();
        public final AntennaEventData AntennaEventData = new AntennaEventData();
        public final GPIEventData GPIEventData = new GPIEventData();

        public STATUS_EVENT_TYPE getStatusEventType() {
            return statusEventType;
        }

        public void setStatusEventType(STATUS_EVENT_TYPE statusEventType) {
            this.statusEventType = statusEventType;
        }
    }
}
