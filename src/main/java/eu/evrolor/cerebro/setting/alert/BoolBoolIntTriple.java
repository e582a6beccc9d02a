/*
 * Groups two booleans and an int in public fields, which the constructor stores without checks.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolBoolIntTriple {
  public boolean enabled;
  public boolean visible;
  public int count;

  public BoolBoolIntTriple(boolean _enabled, boolean _visible, int _count) {
    enabled = _enabled;
    visible = _visible;
    count = _count;
  }
}
