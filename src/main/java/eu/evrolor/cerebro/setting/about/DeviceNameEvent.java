/*
 * Wraps one public string value that is given to its constructor.
 */
package eu.evrolor.cerebro.setting.about;

public class DeviceNameEvent {
    public String value;

    public DeviceNameEvent(String str) {
        this.value = str;
    }
}
