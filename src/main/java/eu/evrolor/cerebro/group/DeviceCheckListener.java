/*
 * Keeps the device adapter's checkedStates array in step with a row checkbox, using the row index
 * from the button's tag. It then sets the master box to whether every row is now checked.
 */
package eu.evrolor.cerebro.group;

import android.widget.CompoundButton;

class DeviceCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EvrolorGroupAct.DeviceAdapter owner;

    DeviceCheckListener(EvrolorGroupAct.DeviceAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The tag must be an Integer index inside checkedStates; otherwise the cast or the array
        // store throws.
        int position = (Integer)button.getTag();
        owner.checkedStates[position] = checked;
        owner.owner.triggerMasterBox(this.owner.isAllChecked());
    }
}
