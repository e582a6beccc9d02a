package eu.evrolor.cerebro.setting.alert;

public class BoolIntPair2 {
  public boolean enabled;
  public int count;

  public BoolIntPair2(boolean _enabled, int _count) {
    enabled = _enabled;
    count = _count;
  }
}
