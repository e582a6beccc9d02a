package eu.evrolor.cerebro.setting.alert;

public class IntHolder2 {
    public int value;

    public IntHolder2(int i) {
        this.value = i;
    }
}
