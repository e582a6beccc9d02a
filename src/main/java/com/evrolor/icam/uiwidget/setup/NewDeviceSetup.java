package com.evrolor.icam.uiwidget.setup;

import android.content.Context;

import com.evrolor.icam.util.CameraStore;

/**
 * Readies the app for the install wizard when no camera is stored yet.
 */
public class NewDeviceSetup {

    /** Loads the camera store and points it at the first place, where the wizard adds the new camera. */
    public static void prepare(Context context) {
        CameraStore store = CameraStore.getInstance();
        store.init(context);
        store.setLastPosition(0);
    }
}
