/*
 * Queries group status for one camera by passing its settings as a one-element list to
 * GroupApi.queryGroupStatus, using the context of the owning DeviceStatusThread's activity.
 * deviceId is kept beside the settings so the callback can name the device in its error log.
 */
package eu.evrolor.cerebro.group;

import app.cloud.group.api.GroupApi;
import com.evrolor.icam.util.CameraStore.CameraSettings;

import java.util.ArrayList;
import java.util.List;

class DeviceStatusRunnable implements Runnable {
    final EvrolorGroupAct.DeviceStatusThread owner;
    final CameraSettings device;
    final String deviceId;

    DeviceStatusRunnable(EvrolorGroupAct.DeviceStatusThread owner, CameraSettings device, String deviceId) {
        this.owner = owner;
        this.device = device;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        List<CameraSettings> accounts = new ArrayList<>();
        accounts.add(device);
        // call to execute the service
        GroupApi.queryGroupStatus(
            owner.owner.context,
            accounts,
            new DeviceStatusCallback(this)
        );
    }
}
