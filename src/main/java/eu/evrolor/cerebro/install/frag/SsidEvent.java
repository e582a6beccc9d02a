/*
 * Carries one SSID; ApClickListener builds it from a tapped name.
 */
package eu.evrolor.cerebro.install.frag;

public class SsidEvent {
    public String ssid;

    public SsidEvent(String ssid) {
        this.ssid = ssid;
    }
}
