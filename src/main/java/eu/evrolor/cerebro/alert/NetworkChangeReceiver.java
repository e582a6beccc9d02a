/*
 * Reacts to connectivity changes: when NetworkUtils reports no network it sets the application's
 * alert-once flag, which GcmIntentService passes to setOnlyAlertOnce, and posts a
 * DeviceStatusUpdater.StatusRefreshEvent through MainThreadProvider. When the network is available
 * it starts CheckUpgradeFwService and calls DeviceStatusUpdater.updateAll.
 */
package eu.evrolor.cerebro.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrolor.icam.util.DeviceStatusUpdater;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

import eu.evrolor.cerebro.EvrolorApplication;
import eu.evrolor.cerebro.upgrade.CheckUpgradeFwService;
import app.mainthread.MainThreadProvider;

public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (context != null) {
			// The cast requires the application object to be an EvrolorApplication.
			EvrolorApplication application = ((EvrolorApplication) context.getApplicationContext());
			boolean isNetworkActive = NetworkUtils.isNetworkAvailable(context);
			if (isNetworkActive == false) {
				Logger.logDebug("Network disconnect! Reset OnceAlert flag to TRUE");
				application.setResetAlertOnce(true);
				MainThreadProvider.getInstance().post(new DeviceStatusUpdater.StatusRefreshEvent());
			} else if (isNetworkActive == true) {
				
				Logger.logDebug("Network is on! Check firmware upgradeable.");
				Intent intentFw = new Intent(context, CheckUpgradeFwService.class);
				intentFw.setAction(CheckUpgradeFwService.canonicalName);
				context.startService(intentFw);
				
				Logger.logDebug("Network is on! Update devices status");
				DeviceStatusUpdater.updateAll(context);
			}
		}
	}
}
