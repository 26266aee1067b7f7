/*
 * Carries two float temperature readings, ambient and PA, as public fields that also have plain
 * getters and setters, so both routes read and write the same value.
 */
package com.zebra.rfid.api3;

public class TemperatureStatus
{
    public float AmbientTemperature;
    public float PATemperature;

    public float getAmbientTemperature()
    {
        return AmbientTemperature;
    }

    public float getPATemperature()
    {
        return PATemperature;
    }

    public void setAmbientTemperature(float AmbientTemperature)
    {
        this.AmbientTemperature = AmbientTemperature;
    }

    public void setPATemperature(float PATemperature)
    {
        this.PATemperature = PATemperature;
    }
}
