/*
 * Groups a power state, a volume level and a switch mode into one object with public fields, so
 * all three travel together. The constructor stores the values unchecked.
 */
package eu.evrolor.cerebro.setting.holder;

import eu.evrolor.cerebro.setting.PowerState;
import eu.evrolor.cerebro.setting.SwitchMode;
import eu.evrolor.cerebro.setting.VolumeLevel;

public class SettingBundle {
  public PowerState powerState;
  public VolumeLevel volumeLevel;
  public SwitchMode switchMode;

  public SettingBundle(PowerState _powerState, VolumeLevel _volumeLevel, SwitchMode _switchMode) {
    powerState = _powerState;
    volumeLevel = _volumeLevel;
    switchMode = _switchMode;
  }
}
