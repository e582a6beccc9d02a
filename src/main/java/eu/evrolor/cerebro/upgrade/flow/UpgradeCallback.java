/*
 * Receives an upgrade flow's events: progress snapshots, an error message for display, or success.
 */
package eu.evrolor.cerebro.upgrade.flow;

import eu.evrolor.cerebro.helper.progress.ProgressInfo;

public interface UpgradeCallback {
    public void onError(String s);

    public void onProgress(ProgressInfo progressinfo);

    public void onSuccess();
}
