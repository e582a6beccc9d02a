/*
 * Supplies the fixed address of the test firmware server, which DownloadServerSelector chooses in
 * test mode.
 */
package eu.evrolor.cerebro.upgrade.server;

import app.util.provider.LongProvider;

public class UpgradeServerUrl implements LongProvider<String> {

    @Override
    public String get() {
        return "https://test.firmware.example:13000/device";
    }
}
