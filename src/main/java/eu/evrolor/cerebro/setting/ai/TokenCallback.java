/*
 * Receives the outcome of a session request. On success, it stores the S3Session on the fragment
 * and then sends the saved message id to the handler, so the code that handles that message can
 * read the session. On failure, it shows the alert_empty_token message on the fragment's activity.
 */
package eu.evrolor.cerebro.setting.ai;

import android.os.Handler;

import app.auth.s3.S3Session;
import app.auth.s3.SessionManager;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class TokenCallback implements SessionManager.SessionListener {
    final AiRecognitionFrag frag;
    final Handler handler;
    final int messageId;

    TokenCallback(AiRecognitionFrag aiRecognitionFrag, Handler handler, int i) {
        this.frag = aiRecognitionFrag;
        this.handler = handler;
        this.messageId = i;
    }

    @Override
    public void onSession(S3Session s3Session) {
        this.frag.s3Session = s3Session;
        this.handler.sendEmptyMessage(this.messageId);
    }

    @Override
    public void onFailure() {
        UiHelper.showMessageRes(this.frag.activity, R.string.alert_empty_token);
    }
}
