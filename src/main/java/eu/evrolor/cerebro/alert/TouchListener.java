package eu.evrolor.cerebro.alert;

import android.view.MotionEvent;
import android.view.View;

import com.evrolor.icam.util.Logger;

/**
 * Handles taps on the video view.
 */
class TouchListener implements View.OnTouchListener {
    final FullAlertPagerActivity activity;

    TouchListener(FullAlertPagerActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are swallowed until the video is prepared or has finished.
        if (!activity.isPlaying && !activity.isCompleted) {
            return true;
        }

        /** Pass the event on to the view's own handler */
        v.onTouchEvent( event );

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Calls performClick so click handling and accessibility still see the tap.
                v.performClick();
                Logger.buildLogMessage("ACTION_UP");
                // The UI is reset before the panel is toggled.
                activity.resetUiState();
                /** Animate phone alarm panel visibility when user taps on screen. */
                activity.togglePanel(activity.mLayoutPhoneAlarm);

                break;
            default:
                break;
        }

        return true;
    }
}
