/*
 * Supplies the fixed base address of the firmware download server.
 */
package eu.evrolor.cerebro.upgrade.server;

import app.util.provider.LongProvider;

public class DownloadServerUrl implements LongProvider<String> {

    @Override
    public String get() {
        return "http://download.firmware.example/fw/";
    }
}
