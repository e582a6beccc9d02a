/*
 * Reports per-key delete results to the alert activity. A failure sets the failure flag and tears
 * down the progress UI; a success updates the percentage text for this callback's position.
 */
package eu.evrolor.cerebro.alert;

import app.auth.s3.S3Session;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.util.Locale;

class DeleteProgressCallback implements S3Session.DeleteCallback {
    final AlertActivity activity;
    final int position;

    DeleteProgressCallback(AlertActivity alertActivity, int i) {
        activity = alertActivity;
        position = i;
    }

    @Override
    public void onFailure() {
        activity.deleteFailed = true;
        activity.dismissProgressDialog();
        activity.hideRefreshing();
        UiHelper.showOnUiThread(activity, "An error occurred during the deletion process.");
    }

    @Override
    public void onSuccess() {
        AlertActivity alertActivity = activity;
        Locale locale = Locale.getDefault();
        Object[] args = new Object[1];
        double doubleValue = (double) position;
        double size = (double) activity.keysToDelete.size();
        Double.isNaN(doubleValue);
        Double.isNaN(size);
        // The percentage is position divided by the number of keys to delete; e.g. position 3 of
        // 12 keys gives 25.0, which "%.0f%%" formats as "25%".
        args[0] = doubleValue / size * 100.0d;
        alertActivity.showDeleteProgress(R.string.common_deleting, String.format(locale, "%.0f%%", args));
    }

}
