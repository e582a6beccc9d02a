package eu.evrolor.cerebro.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.MainMenuActivity;

/**
 * After a camera is installed: makes it the camera shown, and opens the main menu on it.
 */
public class PostInstallationActivity extends Activity {
    private static final String EXTRA_CAMERA_ID = "EXTRA_CAMERA_ID";

    public static Intent createIntent(Context context, String cameraId) {
        Intent intent = new Intent(context, PostInstallationActivity.class);
        intent.putExtra(EXTRA_CAMERA_ID, cameraId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraStore store = CameraStore.getInstance();
        int position = store.getInstalledIds().indexOf(getIntent().getStringExtra(EXTRA_CAMERA_ID));
        if (position >= 0) {
            store.setLastPosition(position);
        }
        Intent intent = new Intent();
        intent.setClass(this, MainMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
