/*
 * Click listener that toggles the full-page pager activity's controls whenever the view it is
 * attached to is clicked.
 */
package eu.evrolor.cerebro.alert;

import android.view.View;

class PagerActivityClickListener implements View.OnClickListener {
    final FullAlertPagerActivity activity;

    PagerActivityClickListener(FullAlertPagerActivity fullAlertPagerActivity) {
        activity = fullAlertPagerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleControls();
    }

}
