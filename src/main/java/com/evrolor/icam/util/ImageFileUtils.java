package com.evrolor.icam.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the images it saves for a camera.
 */
public class ImageFileUtils {

    /** The last snapshot of the camera with this id, shown on the home screen. */
    public static File getSnapshotFile(Context context, String amid) {
        return new File(context.getFilesDir(), "snapshot_" + amid + ".jpg");
    }
}
