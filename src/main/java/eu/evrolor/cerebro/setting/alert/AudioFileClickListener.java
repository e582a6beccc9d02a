/*
 * Item handler for the AudioFilePicker dialog. The clicked index selects a full path from the list
 * the dialog names were built from, that path goes to the picker's file callback if one is set,
 * and then the dialog is cancelled.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

import java.util.List;

class AudioFileClickListener implements DialogInterface.OnClickListener {
    final AudioFilePicker picker;
    final List files;

    AudioFileClickListener(AudioFilePicker picker, List files) {
        this.picker = picker;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        if (picker.fileListener != null) {
            // The index lines up because the picker filled the displayed base names in the same
            // order as this list.
            picker.fileListener.onFileSelected((String) files.get(index));
        }

        dialog.cancel();
    }
}
