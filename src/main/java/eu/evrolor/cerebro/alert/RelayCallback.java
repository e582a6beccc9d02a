/*
 * Handles the result of deleting an alert's stored objects. On success the alert is removed from
 * the activity's records. Its page is then removed, or the activity is closed if the list is
 * missing or holds only this alert. On failure an error is shown and actions are enabled again.
 */
package eu.evrolor.cerebro.alert;

import app.auth.s3.S3Session;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class RelayCallback implements S3Session.DeleteCallback {

    final RelayTask owner;

    RelayCallback(RelayTask a) {
        owner = a;
    }

    @Override
    public void onSuccess() {
        owner.activity.removeAlert(owner.item.getName(), owner.item.getValue());
        if (owner.activity.alertList != null && owner.activity.alertList.getCount() != 1) {
            owner.activity.removePage(owner.item);
        } else {
            owner.activity.handler.post(new FinishTask(this));
        }
    }

    @Override
    public void onFailure() {
        UiHelper.showError(owner.activity.context, owner.activity.getString(R.string.relay_ret_other), false);

        owner.activity.hideLoading();
        owner.activity.actionEnabled = true;
    }
}
