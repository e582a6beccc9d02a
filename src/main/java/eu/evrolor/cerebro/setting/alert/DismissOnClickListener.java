/*
 * Closes the full-size face dialog when its image is tapped. The stored activity is not used by
 * the click.
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final FaceVerifyActivity activity;
    final Dialog dialog;

    DismissOnClickListener(FaceVerifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
