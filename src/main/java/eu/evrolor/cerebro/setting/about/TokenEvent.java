/*
 * Holds one public string value, passed in to its constructor.
 */
package eu.evrolor.cerebro.setting.about;

public class TokenEvent {
    public String value;

    public TokenEvent(String str) {
        this.value = str;
    }
}
