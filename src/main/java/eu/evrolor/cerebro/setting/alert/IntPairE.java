package eu.evrolor.cerebro.setting.alert;

/**
 * Two public ints, first and second, stored in argument order.
 */
public class IntPairE {
    public int first = 0;
    public int second = 0;

    public IntPairE(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
