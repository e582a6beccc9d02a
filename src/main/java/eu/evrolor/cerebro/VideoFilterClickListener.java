/*
 * Click handler that opens a single-choice dialog for the cloud viewer's video filter, offering
 * all videos or event videos, along with a cancel button.
 */
package eu.evrolor.cerebro;

import android.app.AlertDialog;
import android.view.View;

class VideoFilterClickListener implements View.OnClickListener{

    final CloudActivity activity;

    VideoFilterClickListener(CloudActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        // Index 1, event videos, is preselected when storageReady is true, and index 0 otherwise.
        // A choice goes to ViewModeDialogClickListener, and cancel uses its own listener.
        builder.setSingleChoiceItems(
                new CharSequence[]{
                        activity.getString(R.string.google_drive_viewer_all_videos),
                        activity.getString(R.string.google_drive_viewer_event_videos)
                },
                activity.storageReady ? 1 : 0,
                new ViewModeDialogClickListener(this)
        ).setNegativeButton(R.string.app_cancel, new NoopDialogClickListener(this  )).show();
    }
}
