package eu.evrolor.cerebro.upgrade.server;

import app.base.source.LongProvider;

public class DownloadServerUrl implements LongProvider<String> {

    @Override
    public String value() {
        return "http://download.firmware.example/fw/";
    }
}
