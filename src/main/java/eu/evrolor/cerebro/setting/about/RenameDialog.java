package eu.evrolor.cerebro.setting.about;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import eu.evrolor.cerebro.R;

/** Asks for a camera's new name, its current one filled in; OK hands the name typed to the callback. */
public class RenameDialog {

    /** Takes the new name. */
    public interface Callback {
        void onRename(String name);
    }

    private final Context context;
    private final String name;
    private final Callback callback;

    public RenameDialog(Context context, String name, Callback callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    public void show() {
        EditText text = new EditText(context);
        text.setText(name);
        new AlertDialog.Builder(context)
                .setTitle(R.string.rename_your_camera)
                .setView(text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onRename(text.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
