package eu.evrolor.cerebro.setting.alert;

public class IntPair4 {
    public int first = 0;
    public int second = 0;

    public IntPair4(int i, int i2) {
        this.first = i2;
        this.second = i;
    }
}
