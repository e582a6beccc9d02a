/*
 * Closes the snapshot dialog stored on MainMenuActivity, reaching it through
 * SnapshotDismissListener, SnapshotSettingCallback and FeatureCheckCallback in turn.
 */
package eu.evrolor.cerebro;

import android.view.View;

class DismissSnapshotDialogClickListener implements View.OnClickListener {
     final SnapshotDismissListener owner;

     DismissSnapshotDialogClickListener(SnapshotDismissListener owner) {
          this.owner = owner;
     }

     @Override
     public void onClick(View v) {
          owner.parent.parent.activity.dialog.dismiss();
     }
}
