/*
 * Deletes the objects described by the activity's prepared delete request through its S3 session.
 * RelayCallback handles the outcome for this alert record.
 */
package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.PushUtils;

class RelayTask implements Runnable {
    final FullAlertPagerActivity activity;
    final PushUtils.PushRecord item;

    RelayTask(FullAlertPagerActivity a, PushUtils.PushRecord b) {
        activity = a;
        item = b;
    }

    @Override
    public void run() {
        activity.s3Session.deleteObjects(activity.deleteRequest, new RelayCallback(this));
    }
}
