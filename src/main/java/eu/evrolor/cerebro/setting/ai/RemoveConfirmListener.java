/*
 * OK-button handler of the remove dialog. It sends the remove request for the stored user id to
 * the camera chosen by the fragment's deviceId. RemoveCallback then checks that the reply's rc
 * matches that id.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

import sdk.cloud.api.face.FaceApi;
import com.evrolor.icam.util.CameraStore;

class RemoveConfirmListener implements DialogInterface.OnClickListener {

    final RemoveClickListener outer;
    final int userId;
    RemoveConfirmListener(RemoveClickListener outer, int userId) {
        this.outer = outer;
        this.userId = userId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FaceApi.removeUser(
                outer.frag.appContext,
                CameraStore.getInstance().getCamera(outer.frag.deviceId),
                userId,
                new RemoveCallback(this)
        );
    }


}
