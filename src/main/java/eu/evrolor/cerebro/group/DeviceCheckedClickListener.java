/*
 * Toggles a device row's checked state when the row is clicked, using its Integer tag as the
 * index. It updates the master box from isAllChecked and asks the adapter to redraw so the
 * checkbox shows the new state.
 */
package eu.evrolor.cerebro.group;

import android.view.View;

class DeviceCheckedClickListener implements View.OnClickListener {

    final EvrolorGroupAct.DeviceAdapter owner;

    DeviceCheckedClickListener(EvrolorGroupAct.DeviceAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer)v.getTag();
        owner.checkedStates[position] = !owner.checkedStates[position];
        owner.owner.triggerMasterBox(owner.isAllChecked());
        owner.notifyItemsChanged();
    }
}
