/*
 * Empty marker event with no payload; only its type carries meaning.
 */
package eu.evrolor.cerebro.live;

public class ListItemUpdateEvent {
}
