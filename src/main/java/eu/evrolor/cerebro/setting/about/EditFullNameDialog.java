package eu.evrolor.cerebro.setting.about;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import eu.evrolor.cerebro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Asks for the camera's new name (the one it has to start with) and hands the name typed to the callback. */
public class EditFullNameDialog {
    private final Context context;
    private final String fullName;
    private final Function1<String, Unit> onNameEntered;

    public EditFullNameDialog(Context context, String fullName, Function1<String, Unit> onNameEntered) {
        this.context = context;
        this.fullName = fullName;
        this.onNameEntered = onNameEntered;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_displayname_input, null);
        final EditText editText = (EditText) view.findViewById(R.id.editDisplayName);
        editText.setText(fullName.getBytes().length <= 70 ? fullName : "");
        editText.setSelection(editText.getEditableText().toString().length());
        new AlertDialog.Builder(context).setTitle(R.string.setting_info_dev_display_name).setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNameEntered.invoke(editText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.common_cancel, null).show();
    }
}
