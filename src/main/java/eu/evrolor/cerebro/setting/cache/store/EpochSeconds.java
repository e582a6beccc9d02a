/*
 * Captures the current time once, at construction, as whole seconds since the Unix epoch.
 */
package eu.evrolor.cerebro.setting.cache.store;

import java.util.Calendar;
import java.util.TimeZone;

public class EpochSeconds {
  private final long seconds;

  public EpochSeconds() {
    // The time zone does not affect getTimeInMillis, and integer division drops the milliseconds,
    // so 1999 ms becomes 1.
    seconds = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() / 1000;
  }

  public long getSeconds() {
    return seconds;
  }
}
