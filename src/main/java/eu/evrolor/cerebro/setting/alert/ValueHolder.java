package eu.evrolor.cerebro.setting.alert;

/**
 * Mutable int box with no explicit constructor, so value starts at 0.
 */
public class ValueHolder {
    public int value;
}
