package eu.evrolor.cerebro.setting.alert;

/**
 * Mutable box holding one int position set by the constructor.
 */
public class PositionHolder {
    public int position;

    public PositionHolder(int i) {
        this.position = i;
    }
}
