/*
 * Handles the confirm button when naming a recording. A non-empty name is joined to the extension
 * of the recorded file. It is then passed, together with the dialog and the original path, to
 * resultCallback, and the dialog is dismissed. An empty name shows an error message and leaves the
 * dialog open.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;
import android.widget.EditText;

import eu.evrolor.cerebro.R;
import com.evrolor.icam.util.UiHelper;

import org.apache.commons.io.FilenameUtils;

class FileNameConfirmListener
        implements View.OnClickListener {

    final AudioCreateDialog owner;
    final EditText input;

    FileNameConfirmListener(
            AudioCreateDialog audiocreatedialog, EditText edittext) {
        owner = audiocreatedialog;
        input = edittext;
    }

    public void onClick(View view) {
        // The check is on the raw text, so only a zero-length entry is rejected.
        if (!input.getText().toString().isEmpty()) {
            String s = owner.recorder.getFilePath();
            // keep the recorded file's extension for the chosen name
            String s1 = FilenameUtils.getExtension(s);
            // For example, a recorder path ending in rec.m4a and the input door produce door.m4a.
            owner.resultCallback.onResult(owner.dialog, s, (new StringBuilder()).append(input.getText().toString()).append(".").append(s1).toString());
            owner.dialog.dismiss();
            return;
        } else {
            UiHelper.showMessageRes(owner.activity, R.string.create_audio_file_name_empty);
            return;
        }
    }
}
