package eu.evrolor.cerebro.group;

import java.util.List;

/**
 * Fills the device list with ungrouped devices, then redraws the group list.
 */
class LoadGroupsRunnable implements Runnable {

    final EvrolorGroupAct owner;

    LoadGroupsRunnable(EvrolorGroupAct owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // load ungrouped devices first
        List<String> unGroupedDevices = owner.getUngroupedDevices();
        owner.deviceAdapter.setItems(unGroupedDevices);
        // notify to display the ui with the ungrouped devices first
        owner.refreshGroupItems();
    }
}
