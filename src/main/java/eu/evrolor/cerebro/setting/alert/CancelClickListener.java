/*
 * Cancel-button handler for the AudioFilePicker dialog. It notifies the picker's cancel callback
 * when one is set, then cancels the dialog either way.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AudioFilePicker picker;

    CancelClickListener(AudioFilePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int v) {
        if (picker.cancelListener != null) {
            picker.cancelListener.onCancel();
        }

        dialog.cancel();
    }
}
