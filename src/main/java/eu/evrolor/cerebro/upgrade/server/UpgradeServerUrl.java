package eu.evrolor.cerebro.upgrade.server;

import app.base.source.LongProvider;

public class UpgradeServerUrl implements LongProvider<String> {

    @Override
    public String value() {
        return "https://test.firmware.example:13000/device";
    }
}
