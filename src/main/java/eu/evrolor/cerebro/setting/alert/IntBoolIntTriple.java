/*
 * Groups an int, a boolean and a second int in public fields, stored unchecked.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntBoolIntTriple {
  public int level;
  public boolean enabled;
  public int count;

  public IntBoolIntTriple(int _level, boolean _enabled, int _count) {
    level = _level;
    enabled = _enabled;
    count = _count;
  }
}
