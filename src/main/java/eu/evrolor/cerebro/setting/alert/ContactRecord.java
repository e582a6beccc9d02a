package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SwitchState4;

import org.json.JSONObject;

public class ContactRecord {
    public boolean enabled;
    public JSONObject json;
    public SwitchState4 settings;

    public ContactRecord(boolean z, JSONObject jSONObject, SwitchState4 SwitchState4) {
        this.enabled = z;
        this.json = jSONObject;
        this.settings = SwitchState4;
    }
}
