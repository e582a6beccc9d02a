package eu.evrolor.cerebro.setting.alert;

/**
 * Holds a title string and a value string, stored in constructor argument order.
 */
public class FaceLearningCodeReply {
    public String title;
    public String value;

    public FaceLearningCodeReply(String str, String str2) {
        this.title = str;
        this.value = str2;
    }
}
