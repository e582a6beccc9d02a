package eu.evrolor.cerebro.setting.alert;

public class BooleanHolder2 {
    public boolean enabled;

    public BooleanHolder2(boolean enabled) {
        this.enabled = enabled;
    }
}
