package eu.evrolor.cerebro.setting.alert;

import android.widget.SeekBar;

class SeekBarProgressListener
        implements android.widget.SeekBar.OnSeekBarChangeListener {

    final IntervalShotSubMenuFrag frag;

    SeekBarProgressListener(IntervalShotSubMenuFrag intervalshotsubmenufrag) {
        frag = intervalshotsubmenufrag;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        if (flag) {
            frag.pendingChange = true;
        }
        frag.showSeconds(frag.minSeconds + i);
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
        if (frag.pendingChange) {
            int i = seekbar.getProgress() + frag.minSeconds;
            e.a.a.c_2.a().a(new IntPairHolder(1, i));
        }
        frag.pendingChange = false;
    }
}
