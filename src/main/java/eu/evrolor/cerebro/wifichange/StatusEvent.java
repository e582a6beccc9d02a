/*
 * Bus event carrying one integer status code; the setup fragment posts 8.
 */
package eu.evrolor.cerebro.wifichange;

public class StatusEvent {
    public int code;

    public StatusEvent(int _code) {
        this.code = _code;
    }
}
