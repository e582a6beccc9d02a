/*
 * A dialog button handler that opens the download provider's settings from the cloud activity.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    final CloudActivity activity;

    OpenSettingsClickListener(CloudActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Uses the activity as the context for starting the settings screen.
        CloudActivity.openDownloadSettings(activity);
    }
}
