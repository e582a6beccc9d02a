package com.evrolor.icam.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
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

    /** The file's MD5 as lower-case hex, or null when it can't be read. */
    public static String computeMd5(File file) {
        try (InputStream in = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"))) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // the digest stream reads it all
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : ((DigestInputStream) in).getMessageDigest().digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
