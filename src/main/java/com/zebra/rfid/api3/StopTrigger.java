/*
 * Holds a stop trigger type with one detail object per kind, all created with the object. Three
 * separate CountTrigger objects cover attempts, tag observations and access counts, so setting one
 * leaves the others at their defaults.
 */
package com.zebra.rfid.api3;

/**
 * When an operation stops; the part that matches the trigger type holds its details, and a
 * duration stop uses the duration in milliseconds.
 */
public class StopTrigger {
    private STOP_TRIGGER_TYPE triggerType;
    /**
     * Starts at 0; the setter takes any int, negative ones included, without a check.
     */
    private int durationMilliSeconds;
    public TriggerInfo.HandheldTrigger Handheld = new TriggerInfo.HandheldTrigger();
    public TriggerInfo.CountTrigger NumAttempts = new TriggerInfo.CountTrigger();
    public TriggerInfo.CountTrigger TagObservation = new TriggerInfo.CountTrigger();
    public TriggerInfo.CountTrigger AccessCount = new TriggerInfo.CountTrigger();

    public STOP_TRIGGER_TYPE getTriggerType() { return triggerType; }

    public void setTriggerType(STOP_TRIGGER_TYPE triggerType) { this.triggerType = triggerType; }

    public int getDurationMilliSeconds() { return durationMilliSeconds; }

    public void setDurationMilliSeconds(int durationMilliSeconds) { this.durationMilliSeconds = durationMilliSeconds; }
}
