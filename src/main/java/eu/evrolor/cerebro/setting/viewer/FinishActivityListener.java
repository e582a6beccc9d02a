/*
 * Back-button handler that finishes PassCodeGrantActivity through the activity field that the
 * activity sets to itself in onCreate.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final PassCodeGrantActivity activity;

    FinishActivityListener(PassCodeGrantActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
