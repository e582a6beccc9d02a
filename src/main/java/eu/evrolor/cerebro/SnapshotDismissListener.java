/*
 * Builds and shows the snapshot-taken dialog once the progress dialog it is attached to is
 * dismissed. It inflates the snapshot layout and writes the message with the given drawable
 * embedded through TextStyler. It stores a new Dialog in the activity's dialog field and wires the
 * OK button to DismissSnapshotDialogClickListener, which closes the dialog through that field.
 */
package eu.evrolor.cerebro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrolor.icam.util.TextStyler;

class SnapshotDismissListener implements DialogInterface.OnDismissListener {
     final Drawable snapshot;
     final SnapshotSettingCallback parent;

     SnapshotDismissListener(SnapshotSettingCallback parent, Drawable snapshot) {
          this.parent = parent;
          this.snapshot = snapshot;
     }

     @Override
     public void onDismiss(DialogInterface dialog) {
          MainMenuActivity activity = parent.parent.activity;
          View view = LayoutInflater.from(activity.activity).inflate(R.layout.layout_snapshot, null);
          Button ok = (Button) view.findViewById(R.id.btnSnapshotOK);
          TextView txtView = (TextView) view.findViewById(R.id.txt_snapshot);
          txtView.setText(TextStyler.formatWithImage(activity.activity, R.string.snapshot_taken_dialog_string, snapshot));
          // The dialog is stored on the activity before it is shown, so the OK listener, which
          // reads activity.dialog, closes this instance.
          activity.dialog = new Dialog(activity.activity, R.style.ScheduleAddingDialog);
          activity.dialog.setContentView(view);
          // The listener goes on the button inside the inflated view, which setContentView has
          // just attached to the dialog.
          ok.setOnClickListener(new DismissSnapshotDialogClickListener(this));
          activity.dialog.show();
     }
}
