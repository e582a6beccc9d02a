/*
 * Receives the result of an access point list request made by the setup fragment. A successful
 * list is logged and handed to handleApList, which looks for the target SSID. A failure logs the
 * error code and schedules the next poll five seconds later, so the polling loop keeps going after
 * a failed request.
 */
package eu.evrolor.cerebro.wifichange;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import org.json.JSONArray;

class ApListCallback extends CameraSettingClient.ApListListener {
    final WifiChangeSetupDevFrag owner;

    ApListCallback(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONArray list) {
        com.evrolor.icam.util.Logger.buildLogMessage("mGetApListTimer Success:" + list);
        this.owner.handleApList(list);
    }

    @Override
    public void onFailure(int errorCode) {
        com.evrolor.icam.util.Logger.buildLogMessage("mGetApListTimer Failure:" + errorCode);
        this.owner.schedulePoll(5000);
    }
}
