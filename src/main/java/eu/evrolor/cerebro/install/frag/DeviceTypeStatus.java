/*
 * Carries one DeviceType; the constructor's status argument is stored as deviceType.
 */
package eu.evrolor.cerebro.install.frag;

public class DeviceTypeStatus {
    public DeviceType deviceType;

    public DeviceTypeStatus(DeviceType status) {
        super();
        this.deviceType = status;
    }
}
