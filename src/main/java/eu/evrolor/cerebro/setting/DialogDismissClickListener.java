/*
 * Click handler that dismisses whatever dialog is stored in SettingActivity's snapshotDialog
 * field, reached through the SnapshotDialogListener and its SnapshotCallback owner.
 */
package eu.evrolor.cerebro.setting;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final SnapshotDialogListener owner;

    DialogDismissClickListener(SnapshotDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.owner.settingActivity.snapshotDialog.dismiss();
    }
}
