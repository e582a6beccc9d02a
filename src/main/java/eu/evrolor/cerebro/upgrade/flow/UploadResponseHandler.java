package eu.evrolor.cerebro.upgrade.flow;

import android.os.CountDownTimer;

import c.e.a.a.B;

import d.a.a.a.e_2;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.upgrade.status.UploadingProgressState;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseHandler extends B {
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
    public void a(int i, e_2[] headers, String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.optInt("status", -1) == 0) {
                owner.listener.onProgress(new UploadingProgressState(owner.owner.context, 0));
                timer.start();
            } else {
                owner.listener.onError(owner.owner.context.getString(R.string.firmup_error));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void b(long l, long l1) {
        int i = (int) (((double) l / (double) l1) * 100D);
        if (progress.get() != i) {
            progress.set(i);
            owner.listener.onProgress(new UploadingProgressState(owner.owner.context, i));
        }
    }

    @Override
    public void h() {
        owner.listener.onError(owner.owner.context.getString(R.string.firmup_error));
    }

    @Override
    public void a(int i, e_2[] headers, String s, Throwable throwable) {
        owner.listener.onError(owner.owner.context.getString(R.string.firmup_error));
    }
}
