/*
 * Success handler for the recognition send. It dismisses progress, shows a success message, and
 * finishes the activity with result 1 and an intent holding faceName and the learnedNumber counted
 * by FaceVerifySessionCallback.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.Intent;
import android.os.Bundle;

import com.evrolor.icam.util.UiHelper;

class RecognizeSuccessCallback implements app.auth.s3.ValueCallback<Boolean> {
    @Override
    public void accept(Boolean result) {
        // The Boolean value is not read, so any reply ends the screen as a success.
        outer.activity.dismissProgress();

        UiHelper.showOnUiThread(outer.activity.activity, "Recognize successfully");
        Bundle bundle = new Bundle();
        bundle.putString("faceName", outer.activity.faceName);
        bundle.putInt("learnedNumber", learnedNumber);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        outer.activity.setResult(1, intent);
        outer.activity.finish();
    }

    RecognizeSuccessCallback(FaceVerifySessionCallback sessionCallback, int learnedNumber) {
        outer = sessionCallback;
        this.learnedNumber = learnedNumber;
    }

    final FaceVerifySessionCallback outer;
    final int learnedNumber;

}
