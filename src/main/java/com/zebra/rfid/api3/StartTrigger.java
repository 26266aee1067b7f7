/*
 * Handheld and Periodic are created with the object, so they start non-null, while triggerType
 * stays null until setTriggerType is called.
 */
package com.zebra.rfid.api3;

/**
 * When an operation starts; the part that matches the trigger type holds its details.
 */
public class StartTrigger {
    private START_TRIGGER_TYPE triggerType;
    public TriggerInfo.HandheldTrigger Handheld = new TriggerInfo.HandheldTrigger();
    public TriggerInfo.PeriodicTrigger Periodic = new TriggerInfo.PeriodicTrigger();

    public START_TRIGGER_TYPE getTriggerType() { return triggerType; }

    public void setTriggerType(START_TRIGGER_TYPE triggerType) { this.triggerType = triggerType; }
}
