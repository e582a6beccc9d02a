/*
 * When a dialog is dismissed, opens a follow-up dialog that shows the snapshot image inside the
 * snapshot_taken_dialog_string text, with an OK button that closes it.
 */
package eu.evrolor.cerebro.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import eu.evrolor.cerebro.R;

import com.evrolor.icam.util.TextStyler;

class SnapshotDialogListener implements DialogInterface.OnDismissListener {
    final SnapshotCallback owner;
    final Drawable snapshot;

    SnapshotDialogListener(SnapshotCallback owner, Drawable snapshot) {
        this.owner = owner;
        this.snapshot = snapshot;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Inflate the snapshot confirmation layout.
        LayoutInflater inflater = LayoutInflater.from(owner.settingActivity.activity);
        View view = inflater.inflate(R.layout.layout_snapshot, null);

        Button bntSnapshotOK = view.findViewById(R.id.btnSnapshotOK);

        TextView textView = view.findViewById(R.id.txt_snapshot);

        // The Drawable given at construction is embedded in the text by
        // TextStyler.formatWithImage.
        textView.setText(TextStyler.formatWithImage(owner.settingActivity.activity, R.string.snapshot_taken_dialog_string, snapshot));

        // Show the layout in a new dialog
        owner.settingActivity.snapshotDialog = new Dialog(owner.settingActivity.activity, R.style.ScheduleAddingDialog);
        owner.settingActivity.snapshotDialog.setContentView(view);
        // DialogDismissClickListener dismisses whatever snapshotDialog holds at click time, so the
        // field assignment above is what ties this button to this dialog; a later snapshot
        // replaces that reference.
        bntSnapshotOK.setOnClickListener(new DialogDismissClickListener(this));
        owner.settingActivity.snapshotDialog.show();
    }
}
