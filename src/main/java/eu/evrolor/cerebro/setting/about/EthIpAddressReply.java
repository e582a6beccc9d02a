/*
 * Event carrying an Ethernet IP address string and an enabled flag; AboutFrag displays only the
 * address.
 */
package eu.evrolor.cerebro.setting.about;

public class EthIpAddressReply {
    public String address;
    public boolean enabled;

    public EthIpAddressReply(final String address, final boolean enabled) {
        this.address = address;
        this.enabled = enabled;
    }
}
