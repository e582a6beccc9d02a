package eu.evrolor.cerebro.setting.alert;

/**
 * Two ints and a flag, each set from the constructor argument in the same position.
 */
public class IntIntFlag {
    public int first = 0;
    public int second = 0;
    public boolean flag = false;

    public IntIntFlag(int i, int i2, boolean z) {
        this.second = i2;
        this.flag = z;
        this.first = i;
    }
}
