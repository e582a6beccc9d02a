/*
 * Groups one boolean and two ints in public fields, which the constructor stores unchecked.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolIntIntTriple {
  public boolean enabled;
  public int mode;
  public int level;

  public BoolIntIntTriple(boolean _enabled, int _mode, int _level) {
    enabled = _enabled;
    mode = _mode;
    level = _level;
  }
}
