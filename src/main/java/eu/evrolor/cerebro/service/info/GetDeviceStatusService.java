/*
 * Handles each incoming intent on the IntentService worker thread by asking the shared
 * DeviceStatusManager instance to refresh device status, but only when NetworkUtils reports a
 * network. Offline, it logs a warning and drops the request, and this class makes no retry.
 */
package eu.evrolor.cerebro.service.info;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

public class GetDeviceStatusService extends IntentService {
    private static final String TAG = "GetDeviceStatusService";
    /**
     * Fully qualified class name kept as a string constant for callers that refer to this service
     * by name.
     */
    public static final String FULL_NAME = "eu.evrolor.cerebro.service.info.GetDeviceStatusService";
    private Context context;

    public GetDeviceStatusService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.formatMessage(TAG, "Start to update all devices status");
        context = getApplicationContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Logger.logWarn(TAG, "Network is down. Don't update device status");
            return;
        }
        DeviceStatusManager.getInstance(context).refreshAllDeviceStatus(context);
    }
}
