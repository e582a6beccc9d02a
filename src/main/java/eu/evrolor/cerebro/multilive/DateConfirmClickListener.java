package eu.evrolor.cerebro.multilive;

import android.view.View;

/** The date picker's confirm button: play the camera's recording from the time picked. */
class DateConfirmClickListener implements View.OnClickListener {
    final RtcVideoFragV2 fragment;

    DateConfirmClickListener(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onConfirmDateClick();
    }
}
