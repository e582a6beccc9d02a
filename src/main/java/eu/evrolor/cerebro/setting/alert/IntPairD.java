package eu.evrolor.cerebro.setting.alert;

public class IntPairD {
    public int first = 0;
    public int second = 0;

    public IntPairD(int i, int i2) {
        this.first = i2;
        this.second = i;
    }
}
