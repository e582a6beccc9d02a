/*
 * Runnable that turns a JSON object into a JsonAccountConfig for the activity's device, publishes
 * it on settingLiveData and saves it.
 */
package eu.evrolor.cerebro.setting;

import com.google.gson.JsonParser;

import org.json.JSONObject;

import eu.evrolor.cerebro.setting.account.EmptyAccountConfig;
import eu.evrolor.cerebro.setting.account.JsonAccountConfig;

class JsonUploadTask implements Runnable {
    final BatchSettingListener owner;
    final JSONObject json;

    JsonUploadTask(BatchSettingListener owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JsonParser parser = new JsonParser();
            // LiveData.setValue only works on the main thread, so this task must run there.
            owner.activity.settingLiveData.setValue(
                    new JsonAccountConfig(owner.activity, owner.activity.deviceId,
                                          parser.parse(json.toString()).getAsJsonObject()));
            owner.activity.settingLiveData.getValue().save();
        } catch (Exception e) {
            // Any parse or save failure swaps in an EmptyAccountConfig, even after the parsed
            // config was already published.
            owner.activity.settingLiveData.setValue(new EmptyAccountConfig());
        }
    }
}
