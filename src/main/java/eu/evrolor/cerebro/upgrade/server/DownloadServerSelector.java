package eu.evrolor.cerebro.upgrade.server;

import app.base.source.LongProvider;

public class DownloadServerSelector implements LongProvider<String> {
    private final TestEnvSwitch testEnv;

    public DownloadServerSelector(TestEnvSwitch testenvswitch) {
        testEnv = testenvswitch;
    }

    @Override
    public String value() {
        if (testEnv.isTestEnv()) {
            return new UpgradeServerUrl().value();
        }

        return new DownloadServerUrl().value();
    }
}
