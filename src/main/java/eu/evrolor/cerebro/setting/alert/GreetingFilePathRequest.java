package eu.evrolor.cerebro.setting.alert;

/**
 * Wraps one string, text, set by the constructor and writable afterwards.
 */
public class GreetingFilePathRequest {
    public String text;

    public GreetingFilePathRequest(String str) {
        this.text = str;
    }
}
