/*
 * Marker event with no fields, identified by its type alone.
 */
package eu.evrolor.cerebro.install.frag;

public class SetupFinishedEvent {
}
