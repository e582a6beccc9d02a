package eu.evrolor.cerebro.setting.alert;

public class IntHolder3  {

  public int value;

  public IntHolder3(int _value) {
    value = _value;
  }
}
