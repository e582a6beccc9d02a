/*
 * Event carrying the adapter position of a long-pressed schedule card.
 */
package eu.evrolor.cerebro.schedule;

public class ItemLongClickEvent {
    public int position;

    public ItemLongClickEvent(int i) {
        position = i;
    }
}
