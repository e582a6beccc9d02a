/*
 * Handles clicks on the group screen's action button. Without a network it only shows a toast.
 * Otherwise owner.mode picks the next step: open the group name dialog, add the selected devices,
 * or remove them.
 */
package eu.evrolor.cerebro.group;

import android.view.View;
import android.widget.Toast;

import com.evrolor.icam.util.NetworkUtils;

class ActionClickListener implements View.OnClickListener {

    final EvrolorGroupAct owner;

    ActionClickListener(EvrolorGroupAct owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // check network first
        if (!NetworkUtils.isNetworkAvailable(owner.context)) {
            // display toast
            Toast.makeText(owner.context, "Network does not connect!!", Toast.LENGTH_SHORT).show();
        } else {
            // Any mode value other than NEW, ADD or DELETE leaves the click without effect.
            switch (owner.mode) {
                case NEW:
                    owner.showGroupNameDialog();
                    break;
                case ADD:
                    owner.addDevicesToGroup();
                    break;
                case DELETE:
                    owner.removeDevicesFromGroup();
                    break;
            }
        }
    }
}
