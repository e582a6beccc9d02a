package eu.evrolor.cerebro;

import android.app.Activity;
import android.content.Intent;

import com.evrolor.icam.util.ImageFileUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

// Lets the user pick a picture for a camera's page on the home screen (from the home screen or the settings' Camera
// page), and keeps a copy of it for that camera.
public class ImagePicker {
    static final int REQUEST_PICK_IMAGE = 1;

    final Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void pickImage(String mimeType, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), REQUEST_PICK_IMAGE);
    }

    // True when a picture was picked and copied for the camera.
    public boolean onResult(int requestCode, int resultCode, Intent data, String deviceId) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return false;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            FileUtils.copyInputStreamToFile(in, ImageFileUtils.getSnapshotFile(activity, deviceId));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
