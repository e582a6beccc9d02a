/*
 * Runs the interactive authorization flow for the current camera. showDialog opens a
 * non-cancelable dialog; its Start button calls sendAuthRequest, which posts an encrypted
 * description of the camera. AuthApiCallback then starts a timeout and registers AuthApiReceiver.
 * When the broadcast arrives, the receiver checks it, closes the dialog and opens a permission
 * list. Its Accept and Reject buttons call sendAuthAnswer. The fields timer, receiver and dialog
 * are shared with those helper classes. Each is set to null once released, and the stopped flag,
 * set only by cancelAuth, makes late network replies and broadcasts return early.
 */
package eu.evrolor.cerebro.setting.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrolor.icam.uiwidget.Dialogs;
import com.evrolor.icam.util.AesCipher;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.PushUtils;
import com.evrolor.icam.util.UiHelper;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import eu.evrolor.cerebro.ProductModel;
import eu.evrolor.cerebro.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthApiDialog {

    Activity activity;
    /**
     * Non-null only while registered with the activity. Every unregister site clears it, so no
     * receiver is unregistered twice.
     */
    AuthApiReceiver receiver = null;
    Button positiveButton = null;
    /**
     * Created per request but started only by AuthApiCallback on success; null when no countdown
     * is pending.
     */
    CountDownTimer timer = null;
    private Dialog dialog = null;
    ProgressBar progressBar = null;
    TextView statusText = null;
    /**
     * Set by cancelAuth and reset by each new request; checked by the callback, the receiver and
     * showPermissionList.
     */
    boolean stopped = false;

    public AuthApiDialog(Activity context) {
        activity = context;
    }

    private void createTimer() {
        // The timeout is 300000 ms, which is five minutes, with a tick each 1000 ms. Any timer
        // left from an earlier attempt is replaced by this reference, not cancelled.
        timer = new AuthTimeoutTimer(this, 300000L, 1000L);
    }

    final void sendAuthRequest() {
        // Clearing the flag lets a request made after a cancel be processed by its callbacks.
        stopped = false;
        createTimer();

        String amid = CameraStore.getInstance().getCurrentCamera().getId();
        String uuid = CameraStore.getInstance().getCurrentCamera().getUuid();
        String mac = MiscUtils.formatMacAddress(CameraStore.getInstance().getCurrentCamera().getMacAddress());
        JSONObject jsonObject = new JSONObject();
        String value, encodedValue;
        try {
            jsonObject.put("amid", amid);
            jsonObject.put("mac", mac);
            jsonObject.put("uuid", uuid);

            // The push id and the "android" type are added only when the push type is GCM;
            // otherwise the payload holds just amid, mac and uuid.
            if (PushUtils.getPushType(activity) == PushUtils.PushType.GCM) {
                jsonObject.put("pushId", CameraStore.getInstance().getPushRegistrationId());
                jsonObject.put("pushType", "android");
            }

            Logger.logDebug("Send auth request: " + jsonObject.toString());
            // The JSON is encrypted with the model id as the second argument, then URL-encoded
            // because the result becomes a path segment of the URL.
            value = AesCipher.encrypt(jsonObject.toString(), ProductModel.EVROLOR.modelId);
            encodedValue = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // On a JSON, encryption or encoding failure, no request is sent. The timer is
            // discarded and the default failure text is shown.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            showResult(null);
            Logger.logError("Request auth json/encode error");
            return;
        }

        String url = String.format("https://oauth.vendor.example:8888/auth/v1/owner/authorization/%s", encodedValue);
        OkHttpClient client = NetworkUtils.createHttpClient(10L, 10L, 30L);
        // The call is made only if a client could be built and both the encrypted and encoded
        // values are non-empty. Otherwise the same failure path as above runs.
        if (client != null && !encodedValue.equals("") && !value.equals("")) {
            // A form body with one empty pair is built so the request can be sent as a POST.
            RequestBody body = new FormEncodingBuilder().add("", "").build();
            Request request = new Request.Builder().url(url).post(body).build();
            // enqueue returns at once; AuthApiCallback runs later on a network thread, which is
            // why showResult moves its work onto the UI thread.
            client.newCall(request).enqueue(new AuthApiCallback(this));
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            showResult(null);
        }
    }

    /**
     * Builds the dialog views and keeps references to the progress bar, status text and Start
     * button, which AuthRequestClickListener and AuthFailureRunnable use later.
     */
    public void showDialog() {
        View authApiView = LayoutInflater.from(activity).inflate(R.layout.layout_auth_api_dialog, null);
        progressBar = (ProgressBar) authApiView.findViewById(R.id.progress_bar_auth_api);
        progressBar.setVisibility(View.GONE);
        statusText = (TextView) authApiView.findViewById(R.id.txt_auth_api_request);
        UiHelper.applyTextStyle(statusText, false, 1.0);
        Dialogs.ConfirmDialogBuilder builder = new Dialogs.ConfirmDialogBuilder(activity);
        builder.setTitle("Authorization API");
        builder.setCancelable(false);
        builder.setView(authApiView, -2, -2);
        // The Start button is given no listener here. Its click handler is attached below to the
        // view found after show(), once the dialog window exists.
        builder.setPositiveButton("Start", null);
        builder.setNegativeButton(android.R.string.cancel, new AuthCancelListener(this));
        dialog = builder.show();
        positiveButton = (Button) dialog.getWindow().findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new AuthRequestClickListener(this));
    }

    final void showResult(String message) {
        // UI changes must run on the main thread, and callers include network and timer callbacks.
        activity.runOnUiThread(new AuthFailureRunnable(this, message));
    }

    /**
     * Each set bit of scope adds one entry. For example, scope 5 (bits 0 and 2) lists names[0]
     * then names[2], and bits past the end of the array are ignored.
     */
    private void showPermissionList(String deviceId, String authToken, long authBefore, int scope) {
        ArrayList list = new ArrayList();
        // the permissions asked for: the bits of the scope, in the order of their names
        String[] names = activity.getResources().getStringArray(R.array.auth_api_permissions);
        for (int bit = 0; bit < names.length; bit++) {
            if ((scope & (1 << bit)) != 0) {
                list.add(names[bit]);
            }
        }

        // The list is still built before this check, but nothing is shown if the flow was
        // cancelled meanwhile.
        if (stopped) {
            Logger.logError("Force stop authorization dialog");
        } else {
            activity.runOnUiThread(new PermissionListRunnable(this, list, authBefore, deviceId, authToken));
        }
    }

    /**
     * Called from the permission list's Accept or Reject button with "accept" or "reject". The
     * three values go into the answer URL's path, and the reply is handled by AuthAnswerCallback.
     */
    final void sendAuthAnswer(String deviceId, String token, String answer) {
        String url = String.format("https://oauth.vendor.example:8888/auth/v1/owner/authorization/answer/%s/%s/%s", deviceId, token, answer);
        OkHttpClient client = NetworkUtils.createHttpClient(10L, 10L, 30L);
        if (client != null) {
            RequestBody body = new FormEncodingBuilder().add("", "").build();
            Request request = new Request.Builder().url(url).post(body).build();
            client.newCall(request).enqueue(new AuthAnswerCallback(this));
        } else {
            UiHelper.showError(activity, R.string.setting_misc_authorization_failure, false);
        }
    }

    /**
     * Releases everything in the reverse direction of the flow: the keep-screen-on flag, the
     * dialog, the timer and the receiver. The stopped flag makes any still-pending reply or
     * broadcast return early, and because each field is nulled, a second call does nothing more.
     */
    public void cancelAuth() {
        UiHelper.clearKeepScreenOn(activity);
        stopped = true;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Registered by AuthApiCallback after a successful request. It turns the broadcast's extras
     * into the permission list.
     */
    class AuthApiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (stopped) {
                Logger.logError("Force stop authorization broadcast");
                return;
            }

            // The timeout is cancelled as soon as any broadcast arrives, before its contents are
            // checked.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            String deviceId = intent.getStringExtra("device_id");
            String token = intent.getStringExtra("auth_token");
            String scopes = intent.getStringExtra("scope");
            long authBefore = Long.parseLong(intent.getStringExtra("auth_before"));

            // auth_before is in epoch seconds. With auth_before 1000 and a current time of 1005 s,
            // diff is -5 and the message is ignored as stale, while a diff of 0 still passes.
            long diff = authBefore - (System.currentTimeMillis() / 1000L);
            if (diff < 0L) {
                Logger.logError("Get old auth api message");
                return;
            }

            int scope;

            try {
                JSONArray scopeArray = new JSONArray(scopes);

                // The scope extra is a JSON array, and only its first element is used. For
                // example, "[5]" gives scope 5, while an empty or non-numeric array shows the
                // failure text.
                scope = scopeArray.getInt(0);
            } catch (Exception ex) {
                ex.printStackTrace();
                showResult(null);
                return;
            }

            // A zero scope would give an empty permission list, so such messages are dropped
            // without closing the dialog.
            if (scope == 0 || authBefore == 0L) {
                Logger.logError("Get error scope and authBefore value");
                return;
            }

            // The waiting dialog is closed before the permission list is opened on the UI thread.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            UiHelper.clearKeepScreenOn(activity);
            showPermissionList(deviceId, token, authBefore, scope);
            // Unregistering after one valid message means later broadcasts for this request are
            // not handled.
            if (receiver != null) {
                activity.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }
}
