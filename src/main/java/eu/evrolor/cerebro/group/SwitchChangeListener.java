/*
 * Copies the master switch onto every device row: turning it on or off sets all rows in the device
 * adapter to the same state and redraws the list.
 */
package eu.evrolor.cerebro.group;

import android.widget.CompoundButton;

class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    final EvrolorGroupAct owner;

    SwitchChangeListener(EvrolorGroupAct owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.deviceAdapter.setAllChecked(isChecked);
        owner.deviceAdapter.notifyItemsChanged();
    }
}
