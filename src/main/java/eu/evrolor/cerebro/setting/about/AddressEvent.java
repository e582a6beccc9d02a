/*
 * Holds one public string value, passed in to its constructor.
 */
package eu.evrolor.cerebro.setting.about;

public class AddressEvent {
    public String value;

    public AddressEvent(String str) {
        this.value = str;
    }
}
