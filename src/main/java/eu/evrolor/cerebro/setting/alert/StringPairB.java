package eu.evrolor.cerebro.setting.alert;

public class StringPairB {
    public String title;
    public String value;

    public StringPairB(String str, String str2) {
        this.title = str;
        this.value = str2;
    }
}
