/*
 * Wraps the given map by reference, so later changes to it show through.
 */
package eu.evrolor.cerebro.install.frag;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DeviceMapEvent {
    public LinkedHashMap<String, JSONObject> devices;

    public DeviceMapEvent(LinkedHashMap<String, JSONObject> refDevices) {
        devices = refDevices;
    }
}
