package eu.evrolor.cerebro.setting.alert;

public class IntPair3 {
    public int value;
    public int position;

    public IntPair3(int i, int j) {
        value = 0;
        position = 0;
        value = j;
        position = i;
    }
}
