/*
 * Holds the two parts of a handheld trigger event; each part is set by its own setter and is null
 * until then.
 */
package com.zebra.rfid.api3;

/**
 * A handheld trigger event: what the trigger did and which trigger it was.
 */
public class HANDHELD_TRIGGER_EVENT_DATA {
    private HANDHELD_TRIGGER_EVENT_TYPE handheldEvent;
    private HANDHELD_TRIGGER_TYPE handheldTriggerType;

    public HANDHELD_TRIGGER_EVENT_TYPE getHandheldEvent() {
        return handheldEvent;
    }

    /**
     * Each setter changes only its own field, so an event can carry a trigger action with no
     * trigger type.
     */
    public void SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE handheldEvent) {
        this.handheldEvent = handheldEvent;
    }

    public HANDHELD_TRIGGER_TYPE getHandheldTriggerType() {
        return handheldTriggerType;
    }

    public void SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE handheldTriggerType) {
        this.handheldTriggerType = handheldTriggerType;
    }
}
