package eu.evrolor.cerebro.setting.alert;

public class PhoneBookRow {

    public boolean enabled;
    public int level;

    public PhoneBookRow(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }
}
