/*
 * Passes the application context to DeviceStatusUpdater.updateAll on the IntentService worker
 * thread, but only when NetworkUtils reports a network; otherwise it logs a warning and returns.
 */
package eu.evrolor.cerebro;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrolor.icam.util.DeviceStatusUpdater;
import com.evrolor.icam.util.NetworkUtils;

public class GetDeviceStatusService extends IntentService {
	private static final String tag = GetDeviceStatusService.class.getSimpleName();
	public static final String className = GetDeviceStatusService.class.getCanonicalName();

	private Context appContext;

	/**
	 * The no-argument constructor lets the system create the service, and it names the worker
	 * thread after the simple class name.
	 */
	public GetDeviceStatusService() {
		super(tag);
	}

	public GetDeviceStatusService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i(tag, "Start to update all devices status");
		appContext = getApplicationContext();
		if (!NetworkUtils.isNetworkAvailable(appContext)) {
			Log.w(tag, "Network is down. Don't update device status");
		} else {
			DeviceStatusUpdater.updateAll(appContext);
		}
	}
}
