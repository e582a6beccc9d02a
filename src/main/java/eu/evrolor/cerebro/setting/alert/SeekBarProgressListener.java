/*
 * Maps seek bar progress to seconds, offset by minSeconds, and shows the value on every change. It
 * posts the new value only when a user drag ends.
 */
package eu.evrolor.cerebro.setting.alert;

import android.widget.SeekBar;
import app.mainthread.MainThreadProvider;

class SeekBarProgressListener
        implements android.widget.SeekBar.OnSeekBarChangeListener {

    final IntervalShotSubMenuFrag frag;

    SeekBarProgressListener(IntervalShotSubMenuFrag intervalshotsubmenufrag) {
        frag = intervalshotsubmenufrag;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Only user-driven changes mark a pending send; a programmatic setProgress updates only
        // the label.
        if (flag) {
            frag.pendingChange = true;
        }
        frag.showSeconds(frag.minSeconds + i);
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
        if (frag.pendingChange) {
            // For example, minSeconds 5 and progress 10 post the value 15.
            int i = seekbar.getProgress() + frag.minSeconds;
            MainThreadProvider.getInstance().post(new IntPairHolder(1, i));
        }
        frag.pendingChange = false;
    }
}
