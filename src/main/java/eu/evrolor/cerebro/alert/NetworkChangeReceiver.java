package eu.evrolor.cerebro.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrolor.icam.util.DeviceStatusUpdater;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

import eu.evrolor.event.EventBus;
import eu.evrolor.cerebro.EvrolorApplication;
import eu.evrolor.cerebro.upgrade.CheckUpgradeFwService;

public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (context != null) {
			EvrolorApplication application = ((EvrolorApplication) context.getApplicationContext());
			boolean isNetworkActive = NetworkUtils.isNetworkConnected(context);
			if (isNetworkActive == false) {
				Logger.debug("Network disconnect! Reset OnceAlert flag to TRUE");
				application.setResetAlertOnce(true);
				EventBus.getDefault().post(new DeviceStatusUpdater.StatusRefreshEvent());
			} else if (isNetworkActive == true) {
				
				Logger.debug("Network is on! Check firmware upgradeable.");
				Intent intentFw = new Intent(context, CheckUpgradeFwService.class);
				intentFw.setAction(CheckUpgradeFwService.canonicalName);
				context.startService(intentFw);
				
				Logger.debug("Network is on! Update devices status");
				DeviceStatusUpdater.updateAll(context);
			}
		}
	}
}
