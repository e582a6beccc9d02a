/*
 * Replaces the viewer text with a prepared styled string when run; the SPANNABLE buffer type keeps
 * the string's spans on the displayed text so they can be changed later.
 */
package eu.evrolor.cerebro.live;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

class SetDisplayTextRunnable implements Runnable {
    final WebRTCActivity.RelayChannelHandler owner;
    final SpannableStringBuilder text;
    SetDisplayTextRunnable(WebRTCActivity.RelayChannelHandler owner, SpannableStringBuilder text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.owner.mDisplayerViewerTxt.setText(text, TextView.BufferType.SPANNABLE);
    }
}
