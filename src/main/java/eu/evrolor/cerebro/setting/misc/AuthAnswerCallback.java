/*
 * Handles the server's reply after an accept or reject answer has been posted for an authorization
 * request. A network failure or an unreadable body shows the fixed failure string. A JSON body
 * with an "error" object shows that object's message. Any other body is taken as success and shows
 * nothing.
 */
package eu.evrolor.cerebro.setting.misc;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import eu.evrolor.cerebro.R;

import java.io.IOException;

import org.json.JSONObject;

class AuthAnswerCallback implements Callback {
    final AuthApiDialog owner;

    AuthAnswerCallback(AuthApiDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        UiHelper.showError(owner.activity, R.string.setting_misc_authorization_failure, false);
    }

    @Override
    public void onResponse(Response response) {
        try {
            JSONObject resultObj = new JSONObject(response.body().string());
            // A well-formed body without "error" falls through silently. A body with "error" but
            // no "message" shows the empty string that optString returns.
            if (resultObj.has("error")) {
                JSONObject errObj = resultObj.optJSONObject("error");
                UiHelper.showError(owner.activity, errObj.optString("message"), false);
            }
        } catch (Exception e) {
            // This runs for any exception, such as a body that is not valid JSON or a null body.
            UiHelper.showError(owner.activity, R.string.setting_misc_authorization_failure, false);
            Logger.logError("Authorization API policy failed");
        }
    }
}
