package eu.evrolor.cerebro;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.helper.permission.PermissionHelper;

/**
 * The launcher: asks for the permissions the app needs, starts the push services, then opens the home screen that
 * HomeIntentFactory chooses.
 */
public class MainActivity extends AppCompatActivity {

    static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            // the alert settings' emergency contacts show on a phone that can call
            Manifest.permission.CALL_PHONE
    };

    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the application starts these too, but not on every host (EvrolorApplication.onCreate)
        CameraStore.getInstance().init(getApplicationContext());
        EvrolorApplication.initImageLoader(getApplicationContext());
        permissionHelper = new PermissionHelper(this, new MainPermissionCallback(this));
        permissionHelper.request(PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void startPushServices() {
        PushMsgIntentService.requestGcmRefresh(this);
        new Handler(Looper.getMainLooper()).post(new LaunchActivityRunnable(this));
    }
}
