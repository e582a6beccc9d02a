/*
 * Event carrying the adapter position of a tapped schedule card.
 */
package eu.evrolor.cerebro.schedule;

public class ItemClickEvent {

    public int position;

    public ItemClickEvent(int i) {
        position = i;
    }
}
