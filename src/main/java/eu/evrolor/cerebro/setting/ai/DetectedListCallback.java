/*
 * Tracks server-side face detection by scanning an S3 object listing and drives the fragment's UI
 * handler from the result. Each listing is searched for keys ending in four digits plus .jpg, and
 * the count is shown as (n/9) in the fragment's dialog. Below nine, message 1 is queued on the
 * handler after 2 seconds. At nine or more, the dialog text changes and message 2 is queued after
 * 5 seconds.
 */
package eu.evrolor.cerebro.setting.ai;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

class DetectedListCallback implements app.auth.s3.ValueCallback<List<S3ObjectSummary>> {
    @Override
    public void accept(List<S3ObjectSummary> objectSummaries) {
        Logger.buildLogMessage("Get all face detected object list OK ");

        // Matches keys whose last segment is exactly four digits and .jpg, e.g. "x/0003.jpg", but
        // not "x/fdetect-0003.jpg", because a slash must come right before the digits.
        Pattern pd = Pattern.compile("/[0-9]{4}\\.jpg$");
        int detectedPhotoNum = 0;

        // A null listing is handled like no progress: message 1 is queued after 2 seconds, the
        // same as the under-nine path below.
        if (objectSummaries == null) {
            fragment.uiHandler.sendEmptyMessageDelayed(1, 2000);
            return;
        }

        for (S3ObjectSummary summary : objectSummaries) {
            // A fdetect-0001.jpg key sets the count straight to 9 and stops the scan, so any
            // numbered photos counted so far no longer matter.
            if (summary.getKey().endsWith("fdetect-0001.jpg")) {
                detectedPhotoNum = 9;
                Logger.buildLogMessage("Server was finished this step, skip to the next one.");
                break;

            } else {
                if (pd.matcher(summary.getKey()).find()) {
                    ++detectedPhotoNum;
                    Logger.buildLogMessage(detectedPhotoNum + " => " + summary.getKey());
                }
            }
        }

        if (detectedPhotoNum > 0 && fragment.dialog != null) {
            ((TextView) ((Dialog) fragment.dialog).findViewById(R.id.faceProgressTxt)).setText(String.format(Locale.getDefault(), "(%d/%d)", detectedPhotoNum, 9));
        }

        // Example: six matching keys show (6/9) and queue message 1 again. Nine or more go to the
        // else branch.
        if (detectedPhotoNum < 9) {
            fragment.uiHandler.sendEmptyMessageDelayed(1, 2000);

        } else {
            if (fragment.dialog != null) {
                // Message 2 is queued only when the dialog exists; without a dialog, only an info
                // message is shown.
                fragment.uiHandler.sendEmptyMessageDelayed(2, 5000);
                ((TextView) ((Dialog) fragment.dialog).findViewById(R.id.faceProgressTxt)).setVisibility(View.GONE);
                ((TextView) ((Dialog) fragment.dialog).findViewById(R.id.faceProcessingMsg)).setText(R.string.face_recognizing_des2);

            } else {
                com.evrolor.icam.util.UiHelper.showInfo(fragment.activity, "Unexpected status about face detecting");
            }
        }
    }

    DetectedListCallback(AiRecognitionFrag frag) {
        fragment = frag;
    }

    final AiRecognitionFrag fragment;

}
