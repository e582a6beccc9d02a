package eu.evrolor.cerebro.setting;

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
            c.d.c.g_2 parser = new c.d.c.g_2();
            owner.activity.settingLiveData.b(
                    new JsonAccountConfig(owner.activity, owner.activity.deviceId,
                                          parser.a(json.toString()).d()));
            owner.activity.settingLiveData.a().save();
        } catch (Exception e) {
            owner.activity.settingLiveData.b(new EmptyAccountConfig());
        }
    }
}
