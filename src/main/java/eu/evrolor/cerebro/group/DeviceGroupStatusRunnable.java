/*
 * Starts one group membership query for a single device id, wrapped as a one-element list for
 * GroupApi.queryDeviceGroups. The reply goes to a DeviceGroupStatusCallback, which reaches back
 * through this runnable for the id and the thread's lock.
 */
package eu.evrolor.cerebro.group;

import app.cloud.group.api.GroupApi;

import java.util.ArrayList;
import java.util.List;

class DeviceGroupStatusRunnable implements Runnable {

    final EvrolorGroupAct.GroupStatusThread owner;
    final String deviceId;

    DeviceGroupStatusRunnable(EvrolorGroupAct.GroupStatusThread owner, String deviceId) {
        this.owner = owner;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        List<String> accounts = new ArrayList<>();
        accounts.add(deviceId);
        // call to execute the service
        GroupApi.queryDeviceGroups(
            owner.owner.context,
            accounts,
            new DeviceGroupStatusCallback(this)
        );
    }
}
