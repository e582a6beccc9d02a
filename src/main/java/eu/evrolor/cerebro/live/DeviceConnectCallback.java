/*
 * Handles the result of the device connect request over the relay connection. Success is only
 * logged; failure releases the current session and then queues a RetryRegisterRunnable on the
 * activity's looper to run 5000 ms later.
 */
package eu.evrolor.cerebro.live;

import android.util.Log;

import app.aws.RelayConnection;

/**
 * Device Registration response call back.
 */
class DeviceConnectCallback implements RelayConnection.SendCallback {
    final WebRTCActivity activity;

    DeviceConnectCallback(WebRTCActivity paramWebRTCActivity) {
        activity = paramWebRTCActivity;
    }

    @Override
    public void onFailure() {
        Log.w(WebRTCActivity.TAG, "connectDev() onFailure call back!!");
        this.activity.releaseSession();
        this.activity.postDelayedOnLooper(new RetryRegisterRunnable(this), 5000);
    }

    @Override
    public void onSuccess() {
        Log.i(WebRTCActivity.TAG, "Register App successfully");
    }
}
