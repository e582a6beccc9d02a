package eu.evrolor.cerebro.setting.alert;

/**
 * Two public ints taken from the constructor in argument order.
 */
public class IntPairF {
    public int first;
    public int second;

    public IntPairF(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
