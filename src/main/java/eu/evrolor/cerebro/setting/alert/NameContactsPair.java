package eu.evrolor.cerebro.setting.alert;

import org.json.JSONArray;

/**
 * Pairs a fixed name with a JSON array of contacts that can be replaced after construction.
 */
public class NameContactsPair {
    public final String name;
    public JSONArray contacts;

    public NameContactsPair(String str, JSONArray jSONArray) {
        this.name = str;
        this.contacts = jSONArray;
    }
}
