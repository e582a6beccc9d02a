package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.ZoneEnhanceState;

import org.json.JSONObject;

/**
 * Groups an enabled flag, a JSON object and a ZoneEnhanceState in public fields that can be
 * replaced after construction.
 */
public class ContactRecord {
    public boolean enabled;
    public JSONObject json;
    public ZoneEnhanceState settings;

    public ContactRecord(boolean z, JSONObject jSONObject, ZoneEnhanceState ZoneEnhanceState) {
        this.enabled = z;
        this.json = jSONObject;
        this.settings = ZoneEnhanceState;
    }
}
