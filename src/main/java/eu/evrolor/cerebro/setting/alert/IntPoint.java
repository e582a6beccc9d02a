/*
 * Mutable pair of ints, set in the order of the constructor arguments.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntPoint {

  public int first;
  public int second;

  public IntPoint(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
