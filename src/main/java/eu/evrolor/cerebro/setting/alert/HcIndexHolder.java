package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.ScheduleState;

public class HcIndexHolder {

  public ScheduleState config;

  public int index;

  public HcIndexHolder(ScheduleState config, int index) {
    this.config = config;
    this.index = index;
  }
}
