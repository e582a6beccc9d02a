/*
 * On each click, resets the group screen for a new group by calling the activity's
 * resetForNewGroup.
 */
package eu.evrolor.cerebro.group;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final EvrolorGroupAct owner;

    ReloadClickListener(EvrolorGroupAct owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resetForNewGroup();
    }
}
