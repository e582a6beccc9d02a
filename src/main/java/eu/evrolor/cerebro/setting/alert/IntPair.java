/*
 * Pair of ints whose constructor takes second before first, e.g. IntPair(2, 5) gives first=5 and
 * second=2.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntPair {

  public int first = 0;
  public int second = 0;

  public IntPair(int second, int first) {
    this.first = first;
    this.second = second;
  }
}
