/*
 * Timer task that retries a push subscription for one device. Each run calls handleSubscribe with
 * the stored intent until maxCount runs have happened, then cancels and removes the device's timer
 * from the shared subscriptionTimers map.
 */
package eu.evrolor.cerebro.alert;

import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

class PushRetryTask extends TimerTask {
    int count = 0;
    final Intent intent;
    String key;
    final int maxCount;
    final String name;
    final PushMsgIntentService service;

    PushRetryTask(PushMsgIntentService pushMsgIntentService, String deviceName, int i, Intent retryIntent) {
        service = pushMsgIntentService;
        name = deviceName;
        maxCount = i;
        intent = retryIntent;
        key = name;
    }

    @Override
    public void run() {
        // With maxCount 3, runs one to three subscribe and the fourth run cancels the timer.
        if (count >= maxCount) {
            if (PushMsgIntentService.subscriptionTimers.containsKey(key)) {
                ((Timer) PushMsgIntentService.subscriptionTimers.get(key)).cancel();
                PushMsgIntentService.subscriptionTimers.remove(key);
            }
            return;
        }
        PushMsgIntentService.handleSubscribe(service, intent);
        count++;
    }

}
