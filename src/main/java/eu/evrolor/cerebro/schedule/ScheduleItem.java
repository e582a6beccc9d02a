package eu.evrolor.cerebro.schedule;

import eu.evrolor.cerebro.setting.SettingCategory;
import eu.evrolor.cerebro.setting.ScheduleAction;
import eu.evrolor.cerebro.setting.ScheduleRepeat;

/**
 * One schedule of a camera (an entry of its "sched" list): which function it switches, on or off, from the start to
 * the stop minute of the day (a stop before the start ends the next day), on the days of its Weekday mask.
 */
public class ScheduleItem implements Cloneable {

    public boolean enabled;
    public final SettingCategory function;
    public final ScheduleAction action;
    public final int startTime;
    public final int stopTime;
    public final int days;
    public final ScheduleRepeat repeat;

    public ScheduleItem(boolean enabled, SettingCategory function, ScheduleAction action, int startTime, int stopTime,
                        int days, ScheduleRepeat repeat) {
        this.enabled = enabled;
        this.function = function;
        this.action = action;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.days = days;
        this.repeat = repeat;
    }

    @Override
    public ScheduleItem clone() throws CloneNotSupportedException {
        return (ScheduleItem) super.clone();
    }
}
