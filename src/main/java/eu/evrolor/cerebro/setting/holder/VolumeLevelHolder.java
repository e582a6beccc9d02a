/*
 * Carries one VolumeLevel value in a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.holder;

import eu.evrolor.cerebro.setting.VolumeLevel;

public class VolumeLevelHolder {

  public VolumeLevel volumeLevel;

  public VolumeLevelHolder(VolumeLevel setting) {
    this.volumeLevel = setting;
  }
}
