/*
 * Progress snapshot for sending the firmware to the device, built from the upload's byte percent
 * or set to 0 when a phase begins.
 */
package eu.evrolor.cerebro.upgrade.status;

import android.content.Context;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.helper.progress.ProgressInfo;

public class UploadingProgressState implements ProgressInfo {
    private final Context context;
    private final int percent;

    public UploadingProgressState(Context context1, int i) {
        context = context1;
        percent = i;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.firmup_dialog_title);
    }

    @Override
    public String getMessage() {
        return context.getString(R.string.firmup_uploading_to_dev);
    }

    @Override
    public int progress() {
        // Clamps into 0..100: -1 reads as 0 and 150 as 100.
        if (percent < 0) {
            return 0;
        }
        if (percent > 100) {
            return 100;
        }
        return percent;
    }

    @Override
    public String toString() {
        // Prints the raw stored percent rather than the clamped progress() value.
        return getTitle() + " " + getMessage() + " " + percent;
    }
}
