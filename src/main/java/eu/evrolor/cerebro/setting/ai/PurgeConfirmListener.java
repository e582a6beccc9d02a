/*
 * OK-button handler of the reset-all dialog. It sends the purge request to the camera chosen by
 * the fragment's deviceId and hands the reply to PurgeCallback, which reaches the fragment through
 * this listener's outer chain.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

import sdk.cloud.api.face.FaceApi;
import com.evrolor.icam.util.CameraStore;

class PurgeConfirmListener implements DialogInterface.OnClickListener {

    final ResetClickListener outer;

    PurgeConfirmListener(ResetClickListener outer) {
        this.outer = outer;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FaceApi.purgeUsers(
                outer.frag.appContext,
                CameraStore.getInstance().getCamera(outer.frag.deviceId),
                new PurgeCallback(this)
        );
    }


}
