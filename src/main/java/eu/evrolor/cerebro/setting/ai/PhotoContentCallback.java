/*
 * Receives the text of the detected-photo list and posts a FaceLearnRequest through the
 * main-thread provider. The request combines the camera id, the fragment's selected face id, user
 * type and learning code, the content as received, and nine S3F photo paths. Any exception shows a
 * generic error and sends message 6 to the fragment's handler.
 */
package eu.evrolor.cerebro.setting.ai;

import app.auth.s3.SessionManager;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.alert.FaceLearnRequest;

import java.util.ArrayList;
import app.mainthread.MainThreadProvider;

class PhotoContentCallback implements app.auth.s3.ValueCallback<String> {
    @Override
    public void accept(String content) {
        Logger.buildLogMessage("Get the content of detected photo list");
        Logger.buildLogMessage("Content: " + content);

        try {
            ArrayList photoPaths = new ArrayList<>();
            // The session key is built from the camera's uuid and id, and it forms the first path
            // segment of every photo path.
            String uuid = SessionManager.buildSessionKey(user.getUuid(), user.getId());

            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0001.jpg");
            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0002.jpg");
            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0003.jpg");
            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0004.jpg");
            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0005.jpg");
            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0006.jpg");
            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0007.jpg");
            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0008.jpg");
            photoPaths.add("S3F://" + uuid + "/" + fragment.learningCode + "/fdetect-0009.jpg");

            MainThreadProvider.getInstance().post(new FaceLearnRequest(
                    user.getId(),
                    fragment.selectedFaceId,
                    fragment.selectedUserType,
                    fragment.learningCode,
                    content,
                    photoPaths
            ));

        } catch (Exception e) {
            UiHelper.showInfo(fragment.activity, fragment.getResources().getString(R.string.common_error));
            fragment.uiHandler.sendEmptyMessage(6);
        }
    }

    PhotoContentCallback(AiRecognitionFrag frag, com.evrolor.icam.util.CameraStore.CameraSettings settings) {
        fragment = frag;
        user = settings;
    }

    final AiRecognitionFrag fragment;
    final com.evrolor.icam.util.CameraStore.CameraSettings user;

}
