/*
 * Mutable box for one boolean, set by the constructor and changed through the public field.
 */
package eu.evrolor.cerebro.setting.alert;

public class BooleanHolder {

  public boolean value;

  public BooleanHolder(boolean value) {
    this.value = value;
  }
}
