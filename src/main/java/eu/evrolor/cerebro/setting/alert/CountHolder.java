package eu.evrolor.cerebro.setting.alert;

/**
 * Mutable box holding one int count set by the constructor.
 */
public class CountHolder {
    public int count;

    public CountHolder(int i) {
        this.count = i;
    }
}
