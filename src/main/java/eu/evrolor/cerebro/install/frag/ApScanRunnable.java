/*
 * Background loop that collects discovery replies from devices in setup mode until the fragment's
 * scanning flag is cleared. It merges the replies into shared fragment state and messages
 * resultHandler whenever a new name appears.
 */
package eu.evrolor.cerebro.install.frag;

import android.os.Message;

import java.util.LinkedHashMap;

import org.json.JSONObject;

class ApScanRunnable implements Runnable {

    final ApListFrag frag;

    ApScanRunnable(ApListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Use LinkedHashMap for the insertion order is kept
        ApListFrag.ApJsonMap apJsonMap = new ApListFrag.ApJsonMap();
        while (frag.scanning) {
            // receiveResponse gives [ip, body] or null, and on null the loop simply polls again.
            String[] response = frag.receiveResponse(frag.broadcastSocket);
            if (response != null) {
                String ip = response[0];
                String content = response[1];
                int setup;
                String skypeId;
                String deviceId;
                String model;

                try {
                    // A body that is not JSON, or that lacks setup, model, skypeId or id, throws
                    // and is skipped by the catch below.
                    JSONObject jsonObject = new JSONObject(content);
                    setup = jsonObject.getInt("setup");
                    model = jsonObject.getString("model");
                    skypeId = jsonObject.getString("skypeId");
                    deviceId = jsonObject.getString("id");

                    if (setup != 0) {
                        // Not in the setup mode
                        continue;
                    }

                    // Entries are keyed by device id, so repeated replies from the same device add
                    // nothing.
                    if (apJsonMap.containsKey(deviceId)) {
                        // Already has the device id in array
                        continue;
                    }

                    jsonObject.put("ip", ip);
                    jsonObject.put("modelId", model);
                    apJsonMap.put(deviceId, jsonObject);
                    // Every skypeId maps to this one shared map, so each entry holds all devices
                    // seen in this scan.
                    frag.apResults.put(skypeId, apJsonMap);

                    if (!frag.apNames.contains(skypeId)) {
                        frag.apNames.add(skypeId);

                        // A message is sent only when a new name is added, and it carries the live
                        // apNames list itself.
                        Message message = Message.obtain(frag.resultHandler);
                        message.obj = frag.apNames;
                        message.sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // cancel the timer
        frag.countdown.cancel();
        // PingRunnable also sends its pings on this socket, so it is closed only after the loop
        // ends and the timer is cancelled.
        frag.broadcastSocket.close();
    }
}
