/*
 * Opens the set-type dialog for a face row. It inflates a spinner of user types and preselects the
 * row's current type. ApplyTypeListener is wired to the apply button and DismissListener to
 * cancel.
 */
package eu.evrolor.cerebro.setting.ai;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import eu.evrolor.cerebro.R;

class TypeDialogClickListener implements View.OnClickListener {

    final AiRecognitionFrag frag;

    TypeDialogClickListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        View view = LayoutInflater.from(frag.appContext).inflate(R.layout.dlg_layout_ai__recognition_set_as, null);
        Spinner spinner = view.findViewById(R.id.spUserTypeSelector);
        spinner.setAdapter(new UserTypeAdapter(frag.appContext, new UserTypeProvider(frag.appContext)));
        AiRecognitionFrag.UserInfo tag = (AiRecognitionFrag.UserInfo)v.getTag();
        // Only types 0 to 2 are preselected; a type of -1, or one above 2, leaves the spinner's
        // selection unchanged.
        if(tag.userType >= 0 && tag.userType <= 2) {
            spinner.setSelection(tag.userType);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(frag.activity);
        builder.setView(view);
        builder.setTitle(R.string.face_recognizing_set_type_action);
        // The row view v is passed on so that ApplyTypeListener reads the same UserInfo tag.
        builder.setPositiveButton(R.string.common_apply, new ApplyTypeListener(this, spinner, v));
        builder.setNegativeButton(R.string.common_cancel, new DismissListener(this));
        builder.create().show();

    }
}
