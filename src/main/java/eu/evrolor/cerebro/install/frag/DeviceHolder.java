/*
 * Holds one SetupMode in a public field that the constructor sets.
 */
package eu.evrolor.cerebro.install.frag;

public class DeviceHolder {
    public SetupMode info;

    public DeviceHolder(SetupMode info) {
        this.info = info;
    }

}
