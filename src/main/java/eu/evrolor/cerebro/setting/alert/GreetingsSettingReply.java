/*
 * Carries a single int value in a public, reassignable field.
 */
package eu.evrolor.cerebro.setting.alert;

public class GreetingsSettingReply  {

  public int value;

  public GreetingsSettingReply(int _value) {
    value = _value;
  }
}
