/*
 * Keeps each date and time field as a short. The empty constructor leaves every field at 0, and
 * the full one copies its eight arguments in field order, with day of week coming before day.
 */
package com.zebra.rfid.api3;

/**
 * A date and time split into its fields.
 */
public class SYSTEMTIME {
    public short Year;
    public short Month;
    public short DayOfWeek;
    public short Day;
    public short Hour;
    public short Minute;
    public short Second;
    public short Milliseconds;

    public SYSTEMTIME() {
    }

    public SYSTEMTIME(short year, short month, short dayOfWeek, short day, short hour, short minute, short second,
                      short milliseconds) {
        Year = year;
        Month = month;
        DayOfWeek = dayOfWeek;
        Day = day;
        Hour = hour;
        Minute = minute;
        Second = second;
        Milliseconds = milliseconds;
    }
}
