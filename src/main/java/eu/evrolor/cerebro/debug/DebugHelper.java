package eu.evrolor.cerebro.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Seven quick taps on the camera's id open the debug screen, when the app carries it.
 */
public class DebugHelper {
    static final int TAPS = 7;
    static final long WITHIN_MS = 3000;

    private final Activity activity;
    private final long[] tapTimes = new long[TAPS];
    private int taps;

    public DebugHelper(Activity activity) {
        this.activity = activity;
    }

    public void onDeviceIdClicked() {
        long now = SystemClock.uptimeMillis();
        tapTimes[taps % TAPS] = now;
        taps++;
        if (taps >= TAPS && now - tapTimes[taps % TAPS] <= WITHIN_MS) {
            taps = 0;
            Intent intent = new Intent().setClassName(activity, "eu.evrolor.cerebro.debug.DebugActivity");
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }
}
