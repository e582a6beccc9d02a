package eu.evrolor.cerebro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Refreshes the home screen's alert badge when a push changes the badge number of the camera shown (PushMsgIntentService.broadcastBadgeNumber). */
class BadgeNumberReceiver extends BroadcastReceiver {
    static final String ACTION = "eu.evrolor.cerebro.alert.badgenum.notify-action";

    final MainMenuActivity activity;

    BadgeNumberReceiver(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.currentDeviceId().equals(intent.getStringExtra("eu.evrolor.cerebro.alert.badgenum.notify-devID"))) {
            activity.refreshButtons();
        }
    }
}
