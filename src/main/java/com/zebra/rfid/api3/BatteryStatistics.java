/*
 * Plain holder with a field, a getter and a setter for each battery value. Config.getBatteryStats
 * hands a fresh one to API3Wrapper.GetBatteryStats to fill. Every field starts at its Java
 * default, so a value the reader does not report reads as 0 or null, and a real 0 cannot be told
 * apart from a missing one.
 */
package com.zebra.rfid.api3;

/**
 * The battery of a reader: level in percent, voltage, current, temperature, health, charging
 * state and power source, capacities, cycle count and the battery's identity. Each reader fills
 * the fields it reports.
 */
public class BatteryStatistics {
    /**
     * Percent per the class comment, but the setter stores any int, so nothing keeps it within 0
     * to 100.
     */
    private int percentage;
    private int voltage;
    private int current;
    private int temperature;
    private int status;
    /**
     * Health comes in two forms, this int and healthState as text, and each is set on its own;
     * nothing here keeps them in step.
     */
    private int health;
    private String healthState;
    private String currentState;
    private String powerSourceType;
    /**
     * An int, not a boolean as in BATTERY_EVENT, so it holds whatever code is set rather than a
     * plain yes or no.
     */
    private int charging;
    /**
     * Set apart from charging; nothing here ties the two together.
     */
    private int chargeStatus;
    private int criticalLevel;
    private int fullChargeCapacity;
    private int designCapacity;
    private int remainingCapacity;
    /**
     * Stored as given, in whatever unit the filler uses; nothing here converts it.
     */
    private int timeToFullCharge;
    private int cycleCount;
    private String modelNumber;
    /**
     * An int, while modelNumber and batteryId are strings.
     */
    private int serialNumber;
    /**
     * Kept as the text it was set to; nothing here parses it.
     */
    private String manufactureDate;
    private String batteryId;

    public int getPercentage() { return percentage; }

    public void setPercentage(int percentage) { this.percentage = percentage; }

    public int getVoltage() { return voltage; }

    public void setVoltage(int voltage) { this.voltage = voltage; }

    public int getCurrent() { return current; }

    public void setCurrent(int current) { this.current = current; }

    public int getTemperature() { return temperature; }

    public void setTemperature(int temperature) { this.temperature = temperature; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public int getHealth() { return health; }

    public void setHealth(int health) { this.health = health; }

    public String getHealthState() { return healthState; }

    public void setHealthState(String healthState) { this.healthState = healthState; }

    public String getCurrentState() { return currentState; }

    public void setCurrentState(String currentState) { this.currentState = currentState; }

    public String getPowerSourceType() { return powerSourceType; }

    public void setPowerSourceType(String powerSourceType) { this.powerSourceType = powerSourceType; }

    public int getCharging() { return charging; }

    public void setCharging(int charging) { this.charging = charging; }

    public int getChargeStatus() { return chargeStatus; }

    public void setChargeStatus(int chargeStatus) { this.chargeStatus = chargeStatus; }

    public int getCriticalLevel() { return criticalLevel; }

    public void setCriticalLevel(int criticalLevel) { this.criticalLevel = criticalLevel; }

    public int getFullChargeCapacity() { return fullChargeCapacity; }

    public void setFullChargeCapacity(int fullChargeCapacity) { this.fullChargeCapacity = fullChargeCapacity; }

    public int getDesignCapacity() { return designCapacity; }

    public void setDesignCapacity(int designCapacity) { this.designCapacity = designCapacity; }

    public int getRemainingCapacity() { return remainingCapacity; }

    public void setRemainingCapacity(int remainingCapacity) { this.remainingCapacity = remainingCapacity; }

    public int getTimeToFullCharge() { return timeToFullCharge; }

    public void setTimeToFullCharge(int timeToFullCharge) { this.timeToFullCharge = timeToFullCharge; }

    public int getCycleCount() { return cycleCount; }

    public void setCycleCount(int cycleCount) { this.cycleCount = cycleCount; }

    public String getModelNumber() { return modelNumber; }

    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }

    public int getSerialNumber() { return serialNumber; }

    public void setSerialNumber(int serialNumber) { this.serialNumber = serialNumber; }

    public String getManufactureDate() { return manufactureDate; }

    public void setManufactureDate(String manufactureDate) { this.manufactureDate = manufactureDate; }

    public String getBatteryId() { return batteryId; }

    public void setBatteryId(String batteryId) { this.batteryId = batteryId; }
}
