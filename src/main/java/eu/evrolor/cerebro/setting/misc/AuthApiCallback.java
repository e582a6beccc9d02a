/*
 * Handles the HTTP result of an AuthApiDialog's authorization request, working on the dialog's
 * shared timer, stopped flag and receiver. A failed call, a JSON body with an "error" object, or
 * an unparsable body cancels and clears the timer and shows a result. Otherwise the timer starts
 * and a receiver is registered for the auth broadcast.
 */
package eu.evrolor.cerebro.setting.misc;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.evrolor.icam.util.Logger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONObject;

class AuthApiCallback implements Callback {
    final AuthApiDialog owner;

    AuthApiCallback(AuthApiDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Clearing the timer here stops it from running on after the request has already failed.
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }
        owner.showResult(null);
        Logger.logError("Request auth api fail");
    }

    @Override
    public void onResponse(Response response) {
        // A stopped dialog drops the response, so no timer starts and no receiver is registered.
        if (owner.stopped) {
            Logger.logError("Force stop authorization request");
            return;
        }

        try {
            JSONObject resultObj = new JSONObject(response.body().string());
            if (resultObj.has("error")) {
                JSONObject errObj = resultObj.optJSONObject("error");
                owner.showResult(errObj.optString("message"));

                if (owner.timer != null) {
                    owner.timer.cancel();
                    owner.timer = null;
                }
                Logger.logError("Request auth api fail");
                return;
            }
        } catch (Exception e) {
            if (owner.timer != null) {
                owner.timer.cancel();
                owner.timer = null;
            }
            owner.showResult(null);
            Logger.logError("Request auth api fail");
            return;
        }

        // The timer only starts here, once the request has succeeded.
        if (owner.timer != null)
            owner.timer.start();
        owner.receiver = owner.new AuthApiReceiver();
        IntentFilter filter = new IntentFilter("eu.evrolor.cerebro.intent.auth.api");
        // From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            owner.activity.registerReceiver(owner.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            owner.activity.registerReceiver(owner.receiver, filter);
        Logger.logError("Request auth api success");
    }
}
