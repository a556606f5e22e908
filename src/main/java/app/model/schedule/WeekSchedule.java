/*
 * Holds one week of a workout schedule: a week number plus one int per weekday, where 0 means no
 * workout that day. Workout.getStructure fills these from JSON through Gson; the getters, asArray,
 * getSetOfWorkoutIds, isEmpty and toString all read the same seven day fields.
 */
package app.model.schedule;

import java.util.HashSet;
import java.util.Set;

public class WeekSchedule {

    //region Fields

    private int week;
    private int mon;
    private int tue;
    private int wed;
    private int thu;
    private int fri;
    private int sat;
    private int sun;

    //endregion


    //region Getters/Setters

    public int[] asArray() {
        // Monday to Sunday order, so index 0 is Monday; a new array is built on each call, so
        // changing it leaves the fields untouched.
        return new int[]{mon, tue, wed, thu, fri, sat, sun};
    }

    public int getFri() {
        return fri;
    }

    public int getMon() {
        return mon;
    }

    public int getSat() {
        return sat;
    }

    //region Data

    // 0 marks a day without a workout, so it is left out
    public Set<Integer> getSetOfWorkoutIds() {
        // The HashSet drops repeats, e.g. mon=5, wed=5, fri=7 and other days 0 gives {0, 5, 7}
        // before the removal below.
        final Set<Integer> set = new HashSet<>();
        set.add(mon);
        set.add(tue);
        set.add(wed);
        set.add(thu);
        set.add(fri);
        set.add(sat);
        set.add(sun);
        // Done after all adds, so a single removal clears 0 however many rest days there were; Set
        // has no index-based remove, so this removes the value 0.
        set.remove(0);
        return set;
    }

    public int getSun() {
        return sun;
    }

    public int getThu() {
        return thu;
    }

    public int getTue() {
        return tue;
    }

    public int getWed() {
        return wed;
    }

    //endregion


    //region Getters

    public int getWeek() {
        return week;
    }

    //endregion


    //region State

    public boolean isEmpty() {
        // Relies on ids being non-negative so that a zero sum means every day is 0; e.g. only
        // tue=4 gives 4, hence false.
        return mon + tue + wed + thu + fri + sat + sun == 0;
    }

    //endregion


    //endregion

    //region Setters

    public void setFri(int fri) {
        this.fri = fri;
    }

    public void setMon(int mon) {
        this.mon = mon;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public void setSun(int sun) {
        this.sun = sun;
    }

    public void setThu(int thu) {
        this.thu = thu;
    }

    public void setTue(int tue) {
        this.tue = tue;
    }

    public void setWed(int wed) {
        this.wed = wed;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    //endregion


    //region Object

    @Override
    public String toString() {
        // Week always prints, but only days with a positive id follow, e.g. week=2, tue=4 gives
        // {week=2, tue=4}.
        return "{week=" + week
                + (mon > 0 ? ", mon=" + mon : "")
                + (tue > 0 ? ", tue=" + tue : "")
                + (wed > 0 ? ", wed=" + wed : "")
                + (thu > 0 ? ", thu=" + thu : "")
                + (fri > 0 ? ", fri=" + fri : "")
                + (sat > 0 ? ", sat=" + sat : "")
                + (sun > 0 ? ", sun=" + sun : "")
                + '}';
    }

    //endregion

}
