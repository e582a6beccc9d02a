/*
 * Data-free marker event; only its type carries meaning.
 */
package eu.evrolor.cerebro.install.frag;

public class RefreshEvent {
    public RefreshEvent() {
    }
}
