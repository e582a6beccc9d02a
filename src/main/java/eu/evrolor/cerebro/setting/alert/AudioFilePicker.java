/*
 * Queries external audio media sorted by title key, keeps the paths whose extension is wav or mp3,
 * and then either reports an empty result or shows a list dialog of file names. A choice or a
 * cancel is routed through AudioFileClickListener and CancelClickListener. These read the
 * package-visible fileListener and cancelListener fields when a button is pressed, so the setters
 * can run any time before that. A callback that is still null is skipped.
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import org.apache.commons.io.FilenameUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioFilePicker {
    private Activity activity;
    private EmptyListCallback emptyListener;
    /**
     * Package-visible so AudioFileClickListener can read it when an item is clicked.
     */
    FileSelectedCallback fileListener;
    /**
     * Package-visible so CancelClickListener can read it when cancel is pressed.
     */
    CancelCallback cancelListener;

    public AudioFilePicker(Activity activity) {
        this.activity = activity;
    }

    // Lists the wav and mp3 files of the external audio store in a dialog.
    @SuppressWarnings("unchecked")
    public void showAudioPicker() {
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.TITLE_KEY);
        List files = new ArrayList();
        while(cursor.moveToNext()) {
            // The extension is the text after the last dot and is compared case-sensitively:
            // "a/song.mp3" gives "mp3" and is kept, while "a/song.MP3" gives "MP3" and is skipped.
            String suffix = FilenameUtils.getExtension(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
            if (suffix.equals("wav") || suffix.equals("mp3")) {
                files.add(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
            }
        }
        cursor.close();
        // With no matching files no dialog appears; only the empty callback, if set, is told.
        if (files.isEmpty()) {
            if (this.emptyListener != null) {
                this.emptyListener.onEmpty();
            }
        } else {
            // Only base names are shown, for example "/music/a.mp3" becomes "a.mp3". The full
            // paths stay in files for the click listener.
            CharSequence[] baseNames = new CharSequence[files.size()];
            for (int i= 0; i < files.size(); i++) {
                baseNames[i] = FilenameUtils.getName((String)files.get(i));
            }
            DialogInterface.OnClickListener onClickListener = new AudioFileClickListener(this, files);
            DialogInterface.OnClickListener onCancelClickListener = new CancelClickListener(this);
            UiHelper.showListDialog(activity, R.string.import_audio_file, baseNames, onClickListener,
                    android.R.string.cancel, onCancelClickListener, 0, null, 0, null);
        }
    }

    public void setFileListener(FileSelectedCallback listener) {
        this.fileListener = listener;
    }

    public void setCancelListener(CancelCallback listener) {
        this.cancelListener = listener;
    }

    public void setEmptyListener(EmptyListCallback listener) {
        this.emptyListener = listener;
    }

    public interface FileSelectedCallback {
        void onFileSelected(String fileName);
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface EmptyListCallback {
        void onEmpty();
    }
}
