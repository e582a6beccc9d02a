/*
 * Event object that carries one device id in a public field.
 */
package eu.evrolor.cerebro.multilive;

public class DeviceIdEvent {
    public String deviceId;
    public DeviceIdEvent(String id){
        super();
        deviceId = id;
    }
}
