/*
 * Pairs a count with a JSONArray of items; nothing checks the count against the array length.
 */
package eu.evrolor.cerebro.setting.alert;

import org.json.JSONArray;

public class JsonHolder {
    public int count;
    public JSONArray jsonItems;

    public JsonHolder(int count, JSONArray jsonItems) {
        this.count = count;
        this.jsonItems = jsonItems;
    }
}
