/*
 * Event carrying the adapter position of a card whose switch changed.
 */
package eu.evrolor.cerebro.schedule;

public class ItemEnabledEvent {

    public int position;

    public ItemEnabledEvent(int i) {
        position = i;
    }
}
