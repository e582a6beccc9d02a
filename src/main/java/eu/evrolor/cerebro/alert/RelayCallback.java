package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class RelayCallback implements c.a.a.a.a.h_2.a_2 {

    final RelayTask owner;

    RelayCallback(RelayTask a) {
        owner = a;
    }

    @Override
    public void onSuccess() {
        owner.activity.removeAlert(owner.item.getName(), owner.item.getValue());
        if (owner.activity.alertList != null && owner.activity.alertList.getCount() != 1) {
            FullAlertPagerActivity.access$8700(owner.activity, owner.item);
        } else {
            owner.activity.handler.post(new FinishTask(this));
        }
    }

    @Override
    public void a() {
        UiHelper.showError(owner.activity.context, owner.activity.getString(R.string.relay_ret_other), false);

        owner.activity.hideLoading();
        owner.activity.actionEnabled = true;
    }
}
