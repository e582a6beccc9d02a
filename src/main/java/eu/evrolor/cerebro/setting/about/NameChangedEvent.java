/*
 * Holds one public string value, the payload given to its constructor.
 */
package eu.evrolor.cerebro.setting.about;

public class NameChangedEvent {
    public String value;

    public NameChangedEvent(String str) {
        this.value = str;
    }
}
