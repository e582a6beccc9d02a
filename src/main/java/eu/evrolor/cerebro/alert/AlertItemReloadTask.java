package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.Logger;

class AlertItemReloadTask implements Runnable {
    final AlertActivity activity;

    AlertItemReloadTask(AlertActivity alertActivity) {
        this.activity = alertActivity;
    }

    @Override
    public void run() {
        if (this.activity.alertDb == null) {
            Logger.logWarn(AlertActivity.TAG, "mAlertItemDB is released before.");
            return;
        }
        this.activity.alertDb.deleteCheckedImages();
        this.activity.selectedCount = 0;
        this.activity.allSelected = true;
        this.activity.toggleSelectAll();
        this.activity.finishLoading();
        if (this.activity.alertDb.countImages() == 0) {
            this.activity.selectionMode = false;
            this.activity.refreshSelectionUi();
            this.activity.refreshAlertList();
        }
    }
}
