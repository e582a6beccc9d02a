/*
 * Shows the pairing progress dialog on the UI thread. On first use it creates a non-cancelable,
 * indeterminate dialog; after that it sets the pairing message again and re-shows the existing
 * dialog.
 */
package eu.evrolor.cerebro.actions;

import android.app.ProgressDialog;

import eu.evrolor.cerebro.R;

class ShowProgressTask implements Runnable {
    final PAIR_DEVICE device;

    ShowProgressTask(PAIR_DEVICE a) {
        device = a;
    }

    @Override
    public void run() {
        if (device.progressDialog == null) {
            device.progressDialog = ProgressDialog.show(device, "", device.getResources().getString(R.string.action_pairing), true);
            device.progressDialog.setCancelable(false);
        } else {
            device.progressDialog.setMessage(device.getResources().getString(R.string.action_pairing));
            device.progressDialog.show();
        }
    }
}
