/*
 * Data-free marker event; ApClickListener posts it right after a DeviceMapEvent.
 */
package eu.evrolor.cerebro.install.frag;

public class ApListRequestEvent {
    public ApListRequestEvent() {
    }
}
