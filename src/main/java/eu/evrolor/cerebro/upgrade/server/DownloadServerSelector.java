/*
 * Picks the firmware server base address: the test server when the test-environment switch is on,
 * otherwise the download server. The switch is read on each get().
 */
package eu.evrolor.cerebro.upgrade.server;

import app.util.provider.LongProvider;

public class DownloadServerSelector implements LongProvider<String> {
    private final TestEnvSwitch testEnv;

    public DownloadServerSelector(TestEnvSwitch testenvswitch) {
        testEnv = testenvswitch;
    }

    @Override
    public String get() {
        if (testEnv.isTestEnv()) {
            return new UpgradeServerUrl().get();
        }

        return new DownloadServerUrl().get();
    }
}
