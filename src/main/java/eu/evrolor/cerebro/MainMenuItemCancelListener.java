/*
 * Dialog button handler that tells the camera settings item captured at construction that its
 * firmware update was skipped. The index of the clicked button is ignored.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

import com.evrolor.icam.util.CameraStore;

class MainMenuItemCancelListener implements DialogInterface.OnClickListener {
    final MainMenuActivity activity;

    final CameraStore.CameraSettings item;

    MainMenuItemCancelListener(MainMenuActivity activity, CameraStore.CameraSettings item) {
        this.activity = activity;

        this.item = item;
    } 
    
    public void onClick(DialogInterface dialog, int which) {
        this.item.skipFirmwareUpdate();
    } 
}
