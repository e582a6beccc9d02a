/*
 * Checks an S3 listing for a key ending in DONE that marks finished face learning. When such a key
 * is found, message 3 is sent to the fragment's handler, carrying the bucket and the matching
 * detected-list.txt key, and the dialog text switches. Otherwise, including when the listing is
 * null, message 2 is queued again after 5 seconds.
 */
package eu.evrolor.cerebro.setting.ai;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

import java.util.List;

class LearnedListCallback implements app.auth.s3.ValueCallback<List<S3ObjectSummary>> {
    @Override
    public void accept(List<S3ObjectSummary> objectSummaries) {
        boolean findJsonFile = false;
        String bucket = "";
        String finishedFilePath = "";

        Logger.buildLogMessage("Get all face learning object list OK ");
        if (objectSummaries == null) {
            fragment.uiHandler.sendEmptyMessageDelayed(2, 5000);

        } else {
            for (S3ObjectSummary summary : objectSummaries) {
                // The first DONE key wins; its bucket and key are kept for the follow-up message.
                if (summary.getKey().endsWith("DONE")) {
                    bucket = summary.getBucketName();
                    finishedFilePath = summary.getKey();
                    findJsonFile = true;
                    break;
                }
            }

            if (findJsonFile) {
                Bundle bundle = new Bundle();
                bundle.putString("bucketName", bucket);
                // Example: "u/abc/DONE" becomes "u/abc/detected-list.txt". replace swaps every
                // occurrence of DONE in the key, not only the suffix.
                bundle.putSerializable("objectKey", finishedFilePath.replace("DONE", "detected-list.txt"));

                Message msg = new Message();
                msg.what = 3;
                msg.setData(bundle);
                fragment.uiHandler.sendMessage(msg);

                ((TextView) ((Dialog) fragment.dialog).findViewById(R.id.faceProcessingMsg)).setText(R.string.face_recognizing_des3);

            } else {
                fragment.uiHandler.sendEmptyMessageDelayed(2, 5000);
            }
        }
    }

    LearnedListCallback(AiRecognitionFrag frag) {
        fragment = frag;
    }

    final AiRecognitionFrag fragment;

}
