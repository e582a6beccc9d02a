package eu.evrolor.cerebro.install;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Links a camera's Google Drive uploads to the user's Google account: the system's chooser of the Google accounts on
 * the phone, then the account chosen goes to the camera's Drive settings ("gdu" account). Ends with RESULT_OK once
 * the camera has it, else RESULT_CANCELED.
 */
public class DriveLoginActivity extends AppCompatActivity {

    private static final String KEY_AMID = "KEY_AMID";
    private static final int REQUEST_ACCOUNT = 1;

    public static Intent createIntent(Context context, String amid) {
        return new Intent(context, DriveLoginActivity.class).putExtra(KEY_AMID, amid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    null, null, null, null), REQUEST_ACCOUNT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String account = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (requestCode != REQUEST_ACCOUNT || resultCode != RESULT_OK || account == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        JSONObject gdu = new JSONObject();
        try {
            gdu.put("account", account);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        CameraSettingClient client = new CameraSettingClient(getApplicationContext(), getIntent().getStringExtra(KEY_AMID));
        client.setGoogleDrive(gdu, new LinkResult());
        client.refresh();
    }

    private class LinkResult extends CameraSettingClient.SetGoogleDriveSettingListener {
        @Override
        public void onSuccess() {
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(int errorCode) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
