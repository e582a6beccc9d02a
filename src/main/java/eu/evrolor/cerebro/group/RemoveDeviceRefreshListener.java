/*
 * Selects the group row whose Integer position is in the clicked view's tag and redraws the group
 * list. It then calls onRefreshDeleteMode for that group's id and unchecks the master box.
 */
package eu.evrolor.cerebro.group;

import android.view.View;

class RemoveDeviceRefreshListener implements View.OnClickListener {

    final EvrolorGroupAct owner;

    RemoveDeviceRefreshListener(EvrolorGroupAct owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.groupAdapter.selectItemAt((Integer)v.getTag());
        owner.groupAdapter.notifyItemsChanged();
        owner.onRefreshDeleteMode(
            owner.groupAdapter.getGroupIdAt((Integer)v.getTag())
        );
        owner.triggerMasterBox(false);
    }
}
