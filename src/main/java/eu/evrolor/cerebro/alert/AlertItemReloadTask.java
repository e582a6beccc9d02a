/*
 * After a delete pass, removes checked images from the alert store, resets the selection and ends
 * progress, then refreshes the list when no images remain.
 */
package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.Logger;

class AlertItemReloadTask implements Runnable {
    final AlertActivity activity;

    AlertItemReloadTask(AlertActivity alertActivity) {
        this.activity = alertActivity;
    }

    @Override
    public void run() {
        // Returns early if the store was already released, so no delete and no UI reset happens.
        if (this.activity.mAlertItemDB == null) {
            Logger.logWarn(AlertActivity.TAG, "mAlertItemDB is released before.");
            return;
        }
        this.activity.mAlertItemDB.deleteCheckedImages();
        this.activity.selectedCount = 0;
        this.activity.allSelected = true;
        this.activity.toggleSelectAll();
        this.activity.endProgress();
        if (this.activity.mAlertItemDB.countImages() == 0) {
            this.activity.selectionMode = false;
            this.activity.refreshAdapter();
            this.activity.startRefresh();
        }
    }
}
