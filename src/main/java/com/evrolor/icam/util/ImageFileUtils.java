package com.evrolor.icam.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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

    /** The file's MD5 in hex, or "" when it can't be read. */
    public static String computeMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                md.update(buffer, 0, n);
            }
            return MiscUtils.toHex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
