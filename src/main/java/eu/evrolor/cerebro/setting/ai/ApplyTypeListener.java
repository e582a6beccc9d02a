/*
 * Applies the user type picked in the type dialog's spinner. When the chosen position differs from
 * the row's current type, it logs the change, shows a progress message and asks the face service
 * to update that user. UpdateTypeCallback handles the reply, and the row's UserInfo tag supplies
 * both the user id and the current type.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import sdk.cloud.api.face.FaceApi;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

class ApplyTypeListener implements DialogInterface.OnClickListener {

    final TypeDialogClickListener outer;
    final Spinner spinner;
    final View view;

    ApplyTypeListener(TypeDialogClickListener outer, Spinner spinner, View view) {
        this.outer = outer;
        this.spinner = spinner;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int newIndex = this.spinner.getSelectedItemPosition();
        final AiRecognitionFrag.UserInfo tag = (AiRecognitionFrag.UserInfo)view.getTag();
        // Spinner positions are used directly as type values, so picking the type the row already
        // has sends no request.
        if(newIndex == tag.userType) {
            return;
        } else {
            Logger.formatMessage(
                    "To update user type with id = %d and new type = %d",
                    new Object[]{tag.userId, newIndex});
            outer.frag.showMessageOnUi(R.string.common_setting);

            // The request goes to the camera registered for the fragment's deviceId.
            FaceApi.updateUserType(
                    outer.frag.appContext,
                    CameraStore.getInstance().getCamera(outer.frag.deviceId),
                    tag.userId,
                    newIndex,
                    new UpdateTypeCallback(this, tag));
        }
    }


}
