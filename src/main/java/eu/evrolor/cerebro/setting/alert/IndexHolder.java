package eu.evrolor.cerebro.setting.alert;

/**
 * Mutable box holding one int index set by the constructor.
 */
public class IndexHolder {
    public int index;

    public IndexHolder(int i) {
        this.index = i;
    }
}
