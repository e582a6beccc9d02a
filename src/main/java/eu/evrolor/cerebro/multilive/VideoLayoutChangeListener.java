package eu.evrolor.cerebro.multilive;

import android.view.View;

/** A camera's video view got another size: its frames are scaled to it. */
class VideoLayoutChangeListener implements View.OnLayoutChangeListener {
    final RtcVideoFragV2 fragment;

    VideoLayoutChangeListener(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        fragment.mRtcView.updateSize(right - left, bottom - top);
    }
}
