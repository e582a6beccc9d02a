package eu.evrolor.cerebro.setting;

/**
 * The days of a camera schedule, Sunday first: each day is one bit of the schedule's day mask (sched_days).
 */
public enum Weekday {

    SUN(0), MON(1), TUE(2), WED(3), THU(4), FRI(5), SAT(6);

    public final int mask;

    Weekday(int index) {
        mask = 1 << index;
    }
}
