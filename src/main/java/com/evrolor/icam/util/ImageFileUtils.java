package com.evrolor.icam.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the images it saves for a camera.
 */
public class ImageFileUtils {

    /** The picture shown for the camera with this id on the home screen. */
    public static File getSnapshotFile(Context context, String amid) {
        return new File(context.getFilesDir(), "snapshot_" + amid + ".jpg");
    }

    /** The last frame of the camera's live view. */
    public static File getBackgroundFile(Context context, String amid) {
        return new File(context.getFilesDir(), "background_" + amid + ".jpg");
    }
}
