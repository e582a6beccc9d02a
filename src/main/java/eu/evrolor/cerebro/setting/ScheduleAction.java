/*
 * Pairs schedule actions with their integer codes, ON as 1 and OFF as 0.
 */
package eu.evrolor.cerebro.setting;

public enum ScheduleAction {
    
    ON(1), OFF(0);
    
    public final int code;
    
    ScheduleAction(int _code) {
        code = _code;
    }
}
