/*
 * Carries one DeviceType value, stored by the constructor in a public field.
 */
package eu.evrolor.cerebro.install.frag;

public class DeviceTypeResult {
    public DeviceType deviceType;

    public DeviceTypeResult(DeviceType deviceType) {
        super();
        this.deviceType = deviceType;
    }
}
