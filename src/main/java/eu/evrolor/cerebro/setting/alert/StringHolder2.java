package eu.evrolor.cerebro.setting.alert;

public class StringHolder2 {
    public String text;

    public StringHolder2(String s) {
        text = s;
    }
}
