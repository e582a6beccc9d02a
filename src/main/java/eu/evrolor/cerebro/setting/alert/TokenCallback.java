/*
 * Receives the outcome of a SessionManager session request for FaceVerifyActivity. On success it
 * logs, stores the S3Session in the activity's faceInfo field and then calls loadFaceImages. On
 * failure it logs, hides progress, shows the common error message, sets result code 2 and finishes
 * the activity.
 */
package eu.evrolor.cerebro.setting.alert;

import app.auth.s3.S3Session;
import app.auth.s3.SessionManager;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class TokenCallback implements SessionManager.SessionListener {

  final FaceVerifyActivity activity;

  TokenCallback(FaceVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSession(S3Session session) {
    Logger.buildLogMessage("Get token success!"); //$NON-NLS-1$
    // The session is assigned before loadFaceImages runs, so faceInfo already holds it during that
    // call.
    activity.faceInfo = session;
    activity.loadFaceImages();
  }

  @Override
  public void onFailure() {
    Logger.buildLogMessage("Get token failure!"); //$NON-NLS-1$

    activity.dismissProgress();
    UiHelper.showMessageRes(activity.activity, R.string.common_error);
    activity.setResult(2);
    activity.finish();
  }

}
