/*
 * Mutable pair of booleans, stored in the order of the constructor arguments.
 */
package eu.evrolor.cerebro.setting.alert;

public class BooleanPair {

  public boolean first;
  public boolean second;

  public BooleanPair(boolean first, boolean second) {
    this.first = first;
    this.second = second;
  }
}
