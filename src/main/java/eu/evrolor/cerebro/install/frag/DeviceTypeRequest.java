/*
 * Wraps a single DeviceType passed to the constructor, kept in a public writable field.
 */
package eu.evrolor.cerebro.install.frag;

public class DeviceTypeRequest {
    public DeviceType deviceType;
    public DeviceTypeRequest(DeviceType deviceType){
        super();
        this.deviceType = deviceType;
    }
}
