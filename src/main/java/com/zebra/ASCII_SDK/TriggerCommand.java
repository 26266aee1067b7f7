/*
 * Builds on ParamCommand. The _flags map holds on/off switches such as ignorehandheldtrigger, and
 * _params holds the trigger type, registered in the constructor with ENUM_TRIGGER_ID's two
 * conversion methods.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets when an operation starts or stops: switches for the hand-held trigger and the other
 * conditions, then the trigger type and whole-number settings.
 */
abstract class TriggerCommand extends ParamCommand
{
    TriggerCommand(String name, String... flags)
    {
        super(name, flags);
        // Registering getEnum and getEnumValue lets getTriggerType and setTriggerType deal in
        // ENUM_TRIGGER_ID rather than its text form.
        _params.param("triggertype", ENUM_TRIGGER_ID::getEnum, ENUM_TRIGGER_ID::getEnumValue);
    }

    public boolean getIgnoreHandHeldTrigger()
    {
        return _flags.get("ignorehandheldtrigger");
    }

    public void setIgnoreHandHeldTrigger(boolean value)
    {
        _flags.put("ignorehandheldtrigger", value);
    }

    public ENUM_TRIGGER_ID getTriggerType()
    {
        return _params.get("triggertype", null);
    }

    /**
     * A null value is ignored.
     */
    public void setTriggerType(ENUM_TRIGGER_ID value)
    {
        _params.set("triggertype", value);
    }
}
