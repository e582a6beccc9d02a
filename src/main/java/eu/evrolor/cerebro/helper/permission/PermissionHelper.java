package eu.evrolor.cerebro.helper.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the permissions the app needs and tells the callback what was decided.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String[] permissions);
    }

    private static final int REQUEST_CODE = 1001;

    private final Activity activity;
    private final PermissionCallback callback;
    private String[] pending = new String[0];

    public PermissionHelper(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void request(String[] permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            pending = missing.toArray(new String[0]);
            ActivityCompat.requestPermissions(activity, pending, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (permissions.length == 0 || grantResults.length == 0) {
            callback.onDenied(pending);
            return;
        }
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied.toArray(new String[0]));
        }
    }
}
