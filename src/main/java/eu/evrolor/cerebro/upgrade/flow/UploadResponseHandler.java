/*
 * Handles the HTTP reply to the firmware upload. Byte progress goes into an AtomicInteger that
 * UploadTimeoutTimer also reads, to tell a moving upload from a stalled one. A JSON reply with
 * status 0 starts the upgrade countdown; any other status, a cancel or a failure reports the
 * generic firmware error.
 */
package eu.evrolor.cerebro.upgrade.flow;

import android.os.CountDownTimer;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.upgrade.status.UploadingProgressState;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseHandler extends TextHttpResponseHandler {
    final UploadTask owner;
    final AtomicInteger progress;
    final CountDownTimer timer;

    UploadResponseHandler(UploadTask uploadtask, CountDownTimer countdowntimer, AtomicInteger atomicinteger) {
        super();
        owner = uploadtask;
        timer = countdowntimer;
        progress = atomicinteger;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            // optInt falls back to -1 when status is missing or not a number, so such replies
            // count as failure.
            if (jsonobject.optInt("status", -1) == 0) {
                owner.listener.onProgress(new UploadingProgressState(owner.owner.context, 0));
                timer.start();
            } else {
                owner.listener.onError(owner.owner.context.getString(R.string.firmup_error));
            }
        } catch (JSONException jsonexception) {
            // A body that is not JSON only prints a stack trace; no callback is made.
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onProgress(long l, long l1) {
        // For example, 300 of 1200 bytes sent gives 25; the value is stored before it is reported,
        // so the watchdog sees it.
        int i = (int) (((double) l / (double) l1) * 100D);
        if (progress.get() != i) {
            progress.set(i);
            owner.listener.onProgress(new UploadingProgressState(owner.owner.context, i));
        }
    }

    @Override
    public void onCancel() {
        owner.listener.onError(owner.owner.context.getString(R.string.firmup_error));
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        owner.listener.onError(owner.owner.context.getString(R.string.firmup_error));
    }
}
