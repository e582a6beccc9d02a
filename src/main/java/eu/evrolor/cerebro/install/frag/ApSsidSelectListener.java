/*
 * Dialog click handler that copies the chosen entry of the fragment's scannedSsids list into its
 * SSID text field, then cancels the dialog.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

class ApSsidSelectListener implements DialogInterface.OnClickListener {

    final InputDeviceApWifiSsidPwdFrag frag;

    ApSsidSelectListener(InputDeviceApWifiSsidPwdFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A negative which, as dialogs pass for their buttons rather than list items, fails this
        // test and raises IllegalArgumentException.
        if (which >= 0 && which <= frag.scannedSsids.size()) {
            frag.mEditWifiSsid.setText(frag.scannedSsids.get(which));
            dialog.cancel();
        } else {
            throw new IllegalArgumentException("Invalid ap index argument: " + which);
        }
    }
}
