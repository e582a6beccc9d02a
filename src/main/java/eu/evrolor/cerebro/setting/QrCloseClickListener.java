/*
 * Click handler that closes the screen by finishing the QrGrantActivity's hostActivity, not the
 * QrGrantActivity object itself.
 */
package eu.evrolor.cerebro.setting;

import android.view.View;

class QrCloseClickListener implements android.view.View.OnClickListener {
    final QrGrantActivity activity;

    QrCloseClickListener(QrGrantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hostActivity.finish();
    }
}
