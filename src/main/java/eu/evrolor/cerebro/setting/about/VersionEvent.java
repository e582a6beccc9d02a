/*
 * Holds one public string value, passed in to its constructor.
 */
package eu.evrolor.cerebro.setting.about;

public class VersionEvent {
    public String value;

    public VersionEvent(String str) {
        this.value = str;
    }
}
