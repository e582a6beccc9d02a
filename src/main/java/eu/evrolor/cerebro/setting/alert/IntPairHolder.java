/*
 * Holds two ints in public fields, stored exactly as passed.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntPairHolder {
  public int first;
  public int second;

  public IntPairHolder(int _first, int _second) {
    first = _first;
    second = _second;
  }
}
