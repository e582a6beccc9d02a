/*
 * Exposes the md5, path and version fields of a JSON object. A missing key, or a value getAsString
 * rejects, falls back to "" for md5 and path and to "v0.0.0" for version, so the empty object
 * FirmwareInfoFetcher returns on failure yields all three defaults.
 */
package eu.evrolor.cerebro.upgrade.firmware;

import com.google.gson.JsonObject;

public class ParsedFirmwareInfo implements FirmwareInfo {
    private final JsonObject json;

    public ParsedFirmwareInfo(JsonObject json) {
        this.json = json;
    }

    @Override
    public String md5() {
        try {
            return json.get("md5").getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String path() {
        try {
            return json.get("path").getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String version() {
        try {
            return json.get("version").getAsString();
        } catch (Exception e) {
            return "v0.0.0";
        }
    }
}
