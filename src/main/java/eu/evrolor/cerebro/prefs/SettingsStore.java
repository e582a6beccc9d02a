/*
 * Stores small per-camera and global values (sequence numbers, badge counts, timestamps) in one
 * Tray preferences module named after the class, version 1. Each key is prefixed with the camera
 * id and an underscore, or with only an underscore when no camera is given, so one store holds
 * values for many cameras. Setters return the store so calls can be chained.
 */
package eu.evrolor.cerebro.prefs;

import android.content.Context;

import com.evrolor.icam.util.CameraStore.CameraSettings;

public class SettingsStore extends net.grandcentrix.tray.TrayPreferences {
  /**
   * Created on the first getInstance call; later calls return that same instance whatever context
   * they pass.
   */
  private static SettingsStore instance = null;

  private SettingsStore(Context context) {
    super(context, SettingsStore.class.getSimpleName(), 1);
  }

  public static SettingsStore getInstance(Context context) {
    if (instance == null) {
      instance = new SettingsStore(context);
    }

    return instance;
  }

  private SettingsStore putInt(CameraSettings camera, String key, int value) {
    instance.put(keyPrefix(camera) + key, value);
    return this;
  }

  /**
   * Example: camera id "c1" with key "BadgeNumber" gives "c1_BadgeNumber". A null camera gives
   * "_BadgeNumber", the form used by global values such as LastOnLineTimestamp.
   */
  private String keyPrefix(CameraSettings camera) {
    if (camera == null) {
      return "_";
    } else {
      return camera.getId() + "_";
    }
  }

  public long getLastCheckFWUpgradeTimestamp() {
    return getLong(null, "LastCheckFWUpgradeTimestamp", 0L);
  }

  public long getLastOnLineTimestamp() {
    return getLong(null, "LastOnLineTimestamp", 0L);
  }

  private SettingsStore putLong(CameraSettings camera, String key, long timestamp) {
    instance.put(keyPrefix(camera) + key, timestamp);
    return this;
  }

  public SettingsStore setSequenceNumber(CameraSettings camera, int sequenceNumber) {
    putInt(camera, "SequenceNumber", sequenceNumber);
    return this;
  }

  private int getInt(CameraSettings camera, String key, int value) {
    return instance.getInt(keyPrefix(camera) + key, value);
  }

  public int getSequenceNumber(CameraSettings camera) {
    return getInt(camera, "SequenceNumber", 0);
  }

  /**
   * Reads fall back to the default passed in when the key was never written, and every public
   * getter here passes 0.
   */
  private long getLong(CameraSettings camera, String key, long timestamp) {
    return instance.getLong(keyPrefix(camera) + key, timestamp);
  }

  public SettingsStore setLastOnLineTimestamp(long timestamp) {
    putLong(null, "LastOnLineTimestamp", timestamp);
    return this;
  }

  public SettingsStore setBadgeNumber(CameraSettings camera, int badge) {
    putInt(camera, "BadgeNumber", badge);
    return this;
  }

  public int getBadgeNumber(CameraSettings camera) {
    return getInt(camera, "BadgeNumber", 0);
  }

  public SettingsStore setTimestampNonConvert(CameraSettings account, long timestamp) {
    putLong(account, "TimestampNonConvert", timestamp);
    return this;
  }

  public SettingsStore setLastCheckFWUpgradeTimestamp(long timestamp) {
    putLong(null, "LastCheckFWUpgradeTimestamp", timestamp);
    return this;
  }
}
