/*
 * Runs on the UI thread after an upgrade step fails: it closes the progress display, then shows a
 * dialog that back and outside touches cannot dismiss, so the user must choose retry or skip.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.R;

class ErrorDialogTask implements Runnable {
    final UpgradeActivityCallback owner;

    final String message;

    ErrorDialogTask(UpgradeActivityCallback upgradeactivitycallback, String s) {
        super();
        owner = upgradeactivitycallback;
        message = s;
    }

    @Override
    public void run() {
        // Dismiss first so the progress display does not stay on top of the error dialog.
        owner.activity.manager.dismiss();
        com.evrolor.icam.uiwidget.Dialogs.ConfirmDialogBuilder confirmdialogbuilder = new com.evrolor.icam.uiwidget.Dialogs.ConfirmDialogBuilder(owner.activity);
        confirmdialogbuilder.setTitle(R.string.firmup_dialog_title);
        confirmdialogbuilder.setMessage(message);
        confirmdialogbuilder.setCancelable(false);
        confirmdialogbuilder.setPositiveButton(owner.activity.getString(R.string.common_retry), new RetryClickListener(this));
        // Skip goes through SkipClickListener2, which finishes the activity with finishOk.
        confirmdialogbuilder.setNegativeButton(owner.activity.getString(R.string.common_skip), new SkipClickListener2(this));
        confirmdialogbuilder.show();
    }
}
