/*
 * Bus event carrying an integer link state; the code shown posts 0 or 4.
 */
package eu.evrolor.cerebro.wifichange;

public class LinkStateEvent {

	public int state;
    public LinkStateEvent(int state) {
        this.state = state;
    }
}
