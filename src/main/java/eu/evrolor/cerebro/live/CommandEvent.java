/*
 * Pairs an integer command code with a value so they can be posted together as an event.
 */
package eu.evrolor.cerebro.live;

public class CommandEvent {
    public int code = 0;
    public int value = 0;

    CommandEvent(int code, int value){
        this.code= code;
        this.value = value;
    }
}
