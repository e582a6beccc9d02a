/*
 * Holds a public DeviceType field with no constructor, so it starts null.
 */
package eu.evrolor.cerebro.install.frag;

public class DeviceTypeState {
    public DeviceType deviceType;
}
