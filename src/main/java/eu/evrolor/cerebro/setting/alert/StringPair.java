package eu.evrolor.cerebro.setting.alert;

/**
 * Holds a name and number string that cannot change after construction.
 */
public class StringPair {
    public final String name;
    public final String number;

    public StringPair(String str, String str2) {
        this.name = str;
        this.number = str2;
    }
}
