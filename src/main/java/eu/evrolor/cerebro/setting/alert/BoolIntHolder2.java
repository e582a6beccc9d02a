package eu.evrolor.cerebro.setting.alert;

public class BoolIntHolder2 {
    public boolean flag;
    public int value;

    public BoolIntHolder2(boolean z, int i) {
        this.flag = z;
        this.value = i;
    }
}
