package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.ScheduleState;

public class NotifyIntervalRequest {

  public ScheduleState config;

  public int intervalMinutes;

  public NotifyIntervalRequest(ScheduleState config, int intervalMinutes) {
    this.config = config;
    this.intervalMinutes = intervalMinutes;
  }
}
