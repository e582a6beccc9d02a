/*
 * Opens the non-cancelable permission list dialog on the UI thread. It shows the permission names
 * built from the scope bits, with Accept and Reject buttons. It keeps the device id, token and
 * deadline so that both button listeners can read them from this one object.
 */
package eu.evrolor.cerebro.setting.misc;

import android.app.Dialog;
import android.widget.ListView;

import com.evrolor.icam.uiwidget.Dialogs;

import eu.evrolor.cerebro.R;

import java.util.ArrayList;

class PermissionListRunnable implements Runnable {
    final AuthApiDialog owner;
    /**
     * Holds the permission display names in scope bit order, as built by showPermissionList.
     */
    final ArrayList permissions;
    /**
     * The answer deadline, in epoch seconds, which both buttons check before sending.
     */
    final long authBefore;
    final String deviceId;
    final String authToken;

    PermissionListRunnable(AuthApiDialog owner, ArrayList list, long authBefore, String deviceId, String authToken) {
        this.owner = owner;
        this.permissions = list;
        this.authBefore = authBefore;
        this.deviceId = deviceId;
        this.authToken = authToken;
    }

    @Override
    public void run() {
        Dialogs.ConfirmDialogBuilder builder = new Dialogs.ConfirmDialogBuilder(owner.activity);
        builder.setTitle("Permission List");
        // The items get no click listener, so the list is read-only and only the two buttons act.
        builder.setItems((CharSequence[]) permissions.toArray(new String[permissions.size()]), null);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.common_accept, new AcceptClickListener(this));
        builder.setNegativeButton(R.string.common_reject, new RejectClickListener(this));

        Dialog dialog = builder.show();
        // The list is looked up after show(), once the view exists. The divider, selector and item
        // click handler are removed so rows look like plain text and do nothing when tapped.
        ListView listView = (ListView) dialog.findViewById(R.id.list);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setOnItemClickListener(null);
    }
}
