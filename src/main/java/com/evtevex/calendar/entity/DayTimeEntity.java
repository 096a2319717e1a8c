package com.evtevex.calendar.entity;

/** A day of the calendar (month 0-based, as Calendar), with the positions of its month and day cell. */
public class DayTimeEntity {

    public int year;
    public int month;
    public int day;
    public int monthPosition;
    public int dayPosition;

    public DayTimeEntity(int year, int month, int day, int monthPosition, int dayPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthPosition = monthPosition;
        this.dayPosition = dayPosition;
    }
}
