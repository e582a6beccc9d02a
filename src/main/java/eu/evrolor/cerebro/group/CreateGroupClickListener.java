/*
 * Handles the OK button of the group name dialog. It rejects a blank name, then resolves each
 * selected device id to its stored camera settings and a key attribute. It then asks GroupApi to
 * create the group and shows progress if the request went out. The name is kept in
 * owner.currentGroupName so the reply handler can use it.
 */
package eu.evrolor.cerebro.group;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.cloud.group.api.GroupApi;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.Logger;

import java.util.ArrayList;
import java.util.List;

class CreateGroupClickListener implements DialogInterface.OnClickListener {

    final EvrolorGroupAct owner;
    final EditText nameField;

    CreateGroupClickListener(EvrolorGroupAct owner, EditText nameField) {
        this.owner = owner;
        this.nameField = nameField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // retrieve the group name
        String gName = nameField.getText().toString().trim();
        // The name is trimmed first, so input made only of spaces is also rejected.
        if ("".equals(gName)) {
            Toast.makeText(owner.context, "Invalid group name!!", Toast.LENGTH_SHORT).show();
        } else {
            owner.currentGroupName = String.copyValueOf(gName.toCharArray());
            Logger.logDebug("The new group name => " + gName);
            List<CameraSettings> accounts = new ArrayList<>();
            List<Integer> attrs = new ArrayList<>();
            CameraSettings account;

            // The loop walks backwards so that removing unknown ids does not shift indices still
            // to be visited. Inserting at index 0 keeps the original order: ids [a, x, b] with x
            // unknown give accounts [a, b] and selectedDevices [a, b].
            for (int i = owner.selectedDevices.size() - 1; i >= 0; i--) {
                account = CameraStore.getInstance().getCamera(owner.selectedDevices.get(i));
                if (account != null) {
                    Logger.logDebug("-> " + account.getId());
                    accounts.add(0, account);
                    // Precondition: the id must be in deviceIds, whose positions match
                    // deviceNames. An absent id gives -1, and get(-1) throws.
                    int pos = owner.deviceIds.indexOf(account.getId());
                    attrs.add(0, owner.keyAttrOfDevice(owner.deviceNames.get(pos)));
                } else {
                    owner.selectedDevices.remove(i);
                }
            }

            // call service to create group
            if (GroupApi.createGroup(
                owner.context,
                gName,
                accounts,
                attrs,
                owner.deviceCallback
                )) {
                // Progress is shown only when createGroup returns true.
                owner.showProgress();
            }
        }
    }
}
