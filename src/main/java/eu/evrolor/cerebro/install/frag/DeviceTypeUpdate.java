/*
 * Wraps one DeviceType, set by the constructor in a public field.
 */
package eu.evrolor.cerebro.install.frag;

public class DeviceTypeUpdate {
    public DeviceType deviceType;

    public DeviceTypeUpdate(DeviceType deviceType) {
        super();
        this.deviceType = deviceType;
    }
}
