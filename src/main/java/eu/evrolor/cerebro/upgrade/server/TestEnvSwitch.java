/*
 * Reports whether the test environment is selected; DownloadServerSelector uses it to pick a
 * server.
 */
package eu.evrolor.cerebro.upgrade.server;

public interface TestEnvSwitch {
    public boolean isTestEnv();
}
