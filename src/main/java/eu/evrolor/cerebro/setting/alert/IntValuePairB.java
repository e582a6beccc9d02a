package eu.evrolor.cerebro.setting.alert;

public class IntValuePairB {
    public int value;
    public int key;

    public IntValuePairB(int i, int j) {
        value = 0;
        key = 0;
        value = j;
        key = i;
    }
}
