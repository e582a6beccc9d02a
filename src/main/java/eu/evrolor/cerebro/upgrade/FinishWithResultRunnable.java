/*
 * Runs on the UI thread after a successful upgrade in UpgradeFwActivity. It stores the new version
 * under the "fw_version" extra, sets RESULT_OK (-1) and shows the success dialog, but it does not
 * finish the activity.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.Intent;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class FinishWithResultRunnable
        implements Runnable {
    final UpgradeFwActivity activity;
    final String version;

    FinishWithResultRunnable(UpgradeFwActivity activity, String version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void run() {
        Intent resultData = new Intent();
        resultData.putExtra("fw_version", this.version);
        this.activity.setResult(-1, resultData);
        UiHelper.showDialog(this.activity, R.string.firmup_dialog_title, R.string.firmup_success, true);
    }
}
