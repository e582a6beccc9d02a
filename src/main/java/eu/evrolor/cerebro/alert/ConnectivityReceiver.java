/*
 * Reacts to connectivity-change broadcasts. On reconnect it refreshes device status, requests a
 * badge update after a long offline gap, and queues a firmware check when the last one is old. On
 * disconnect it posts an offline status event and releases the status manager. Both branches
 * record the current time in seconds as the last-online timestamp.
 */
package eu.evrolor.cerebro.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.upgrade.CheckFwJobService;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            boolean connected = !intent.getBooleanExtra("noConnectivity", false);
            if (connected) {
                Logger.logDebug("Network is on! Update devices status");
                DeviceStatusManager.getInstance(context).refreshAllDeviceStatus(context);
                long lastOnLineTimestamp = SettingsStore.getInstance(context).getLastOnLineTimestamp();
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                // Timestamps are in seconds, so 1800 is 30 minutes; e.g. last online at 1000 and
                // now 3000 gives 2000 > 1800, which triggers the badge request.
                if (currentTimeMillis - lastOnLineTimestamp > 1800) {
                    PushMsgIntentService.requestBadgeUpdate(context, true);
                }
                SettingsStore.getInstance(context).setLastOnLineTimestamp(currentTimeMillis);
                long lastCheckFWUpgradeTimestamp = SettingsStore.getInstance(context).getLastCheckFWUpgradeTimestamp();
                // 21600 seconds is 6 hours; the check timestamp is only read here, never written.
                if (System.currentTimeMillis() / 1000 - lastCheckFWUpgradeTimestamp > 21600) {
                    CheckFwJobService.enqueue(context, new Intent());
                    return;
                }
                return;
            }
            MainThreadProvider.getInstance().post(new DeviceStatusManager.StatusEvent(-1, true));
            SettingsStore.getInstance(context).setLastOnLineTimestamp(System.currentTimeMillis() / 1000);
            DeviceStatusManager.releaseInstance();
        }
    }
}
