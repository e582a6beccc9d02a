/*
 * Retries app registration: it logs a warning, shows a retry toast on the callback's activity and
 * starts the live session again.
 */
package eu.evrolor.cerebro.live;

import android.util.Log;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

/**
 * アプリ登録リトライ用
 */
class RetryRegisterRunnable implements Runnable {
    /**
     * Held only to reach its activity.
     */
    final DeviceConnectCallback registrar;

    RetryRegisterRunnable(DeviceConnectCallback deviceConnectCallback) {
        this.registrar = deviceConnectCallback;
    }

    @Override
    public void run() {
        Log.w(WebRTCActivity.TAG, "Retry to register App.");
        UiHelper.showToastRes(registrar.activity, R.string.live_retry_reg_app);
        registrar.activity.startLiveSession();
    }
}
