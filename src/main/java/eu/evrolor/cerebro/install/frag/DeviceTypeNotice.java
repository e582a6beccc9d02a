/*
 * Holds one DeviceType, set by the constructor in a public, writable field.
 */
package eu.evrolor.cerebro.install.frag;

public class DeviceTypeNotice {
    public DeviceType deviceType;

    public DeviceTypeNotice(DeviceType deviceType) {
        super();
        this.deviceType = deviceType;
    }
}
