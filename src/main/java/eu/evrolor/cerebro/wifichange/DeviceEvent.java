/*
 * Empty event type with no fields; only its type carries meaning.
 */
package eu.evrolor.cerebro.wifichange;

public class DeviceEvent {
}
