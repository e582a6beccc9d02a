/*
 * Builds and sends the face recognition request once the session callback fires. onSuccess matches
 * the detected file names against the activity's photo paths and keeps only those whose bitmap is
 * still set. It then fills a JSON request with face, learning and camera fields, shows progress,
 * and runs a SendMessageTask whose success goes to RecognizeSuccessCallback along with the kept
 * count. A session error or any exception sets result 2 and finishes the activity.
 */
package eu.evrolor.cerebro.setting.alert;

import app.session.SendMessageTask;
import app.session.SessionManager;
import app.session.SqsSession;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.UiHelper;

import org.apache.commons.io.FilenameUtils;

import eu.evrolor.cerebro.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Once the SQS session is available, sends the verified face photos for recognition.
 */
class FaceVerifySessionCallback implements SessionManager.SessionCallback {
    @Override
    public void onError() {
        UiHelper.showOnUiThread(activity.activity,
                "Fail to get SQSSession");
        activity.setResult(2);
        activity.finish();
    }

    @Override
    public void onSuccess(final SqsSession session) {
        try {
            // detectedFace must be JSON array text of file names; if parsing fails, control falls
            // to the catch, which sets result 2.
            JSONArray leftList =
                    new JSONArray(activity.detectedFace);
            // keep only detected files whose photo is still present
            JSONArray detectedFileList = new JSONArray();
            for (int i = 0; i < leftList.length(); i++) {
                String leftName = leftList.getString(i);
                // Each name is compared with the file-name part of every photo path, and the index
                // j links that path to its entry in faceBitmaps.
                for (int j = 0; j < activity.photoPaths.size(); ++j) {
                    String rightName = FilenameUtils.getName((String) activity.photoPaths.get(j));
                    // Example: "fdetect-0003.jpg" matches ".../fdetect-0003.jpg" at index 2 and is
                    // kept only if faceBitmaps[2] is non-null. The first match ends the inner
                    // search either way.
                    if (leftName.equals(rightName)) {
                        if (activity.faceBitmaps[j] != null) {
                            detectedFileList.put(leftName);
                        }
                        break;
                    }
                }
            }
            // This kept count is what RecognizeSuccessCallback returns as learnedNumber.
            int learnedNumber = detectedFileList.length();

            JSONObject recognitionRequest = new JSONObject();
            recognitionRequest.put("op", 1);
            recognitionRequest.put("user_id", activity.faceId);
            recognitionRequest.put("name", activity.faceName);
            recognitionRequest.put("learn_id", activity.learningId);
            recognitionRequest.put("files", detectedFileList);
            recognitionRequest.put("amid", user.getId());
            recognitionRequest.put("display_name", user.getDisplayName());
            // The uuid is sent only as its SHA-256 hash.
            recognitionRequest.put("sha256_uuid", MiscUtils.sha256(user.getUuid()));
            // The time is given in whole seconds since the epoch.
            recognitionRequest.put("time", System.currentTimeMillis() / 1000L);

            activity.showProgress(R.string.common_setting);

            SendMessageTask task = new SendMessageTask(session,
                    recognitionRequest,
                    new RecognizeSuccessCallback(this, learnedNumber));
            task.execute();

        } catch (Exception e) {
            e.printStackTrace();
            activity.setResult(2);
            activity.finish();
        }
    }

    FaceVerifySessionCallback(FaceVerifyActivity activity, CameraStore.CameraSettings camera) {
        this.activity = activity;
        user = camera;
    }

    final FaceVerifyActivity activity;
    final CameraStore.CameraSettings user;

}
