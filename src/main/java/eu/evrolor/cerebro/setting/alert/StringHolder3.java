package eu.evrolor.cerebro.setting.alert;

public class StringHolder3 {
    public String text;

    public StringHolder3(String str) {
        this.text = str;
    }
}
