package eu.evrolor.cerebro.upgrade.firmware;

import json.JsonObject;

public class ParsedFirmwareInfo implements FirmwareInfo {
    private final JsonObject json;

    public ParsedFirmwareInfo(JsonObject json) {
        this.json = json;
    }

    @Override
    public String md5() {
        try {
            return json.get("md5").asString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String path() {
        try {
            return json.get("path").asString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String version() {
        try {
            return json.get("version").asString();
        } catch (Exception e) {
            return "v0.0.0";
        }
    }
}
