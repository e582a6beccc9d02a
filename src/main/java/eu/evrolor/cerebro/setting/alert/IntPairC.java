package eu.evrolor.cerebro.setting.alert;

/**
 * Two public ints stored in the constructor's argument order.
 */
public class IntPairC {
    public int first = 0;
    public int second = 0;

    public IntPairC(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
