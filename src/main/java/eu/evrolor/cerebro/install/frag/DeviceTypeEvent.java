/*
 * Carries one DeviceType; PreparePowerOnAR3Frag.goNext posts one with its chosen type.
 */
package eu.evrolor.cerebro.install.frag;

public class DeviceTypeEvent {
    public DeviceType deviceType;

    public DeviceTypeEvent(DeviceType deviceType) {
        super();
        this.deviceType = deviceType;
    }
}
