/*
 * Pairs the schedule repeat flag with its integer code, ON as 1 and OFF as 0.
 */
package eu.evrolor.cerebro.setting;

public enum ScheduleRepeat {
    
    ON(1), OFF(0);
    
    public final int code;
    
    ScheduleRepeat(int _code) {
        code = _code;
    }
}
