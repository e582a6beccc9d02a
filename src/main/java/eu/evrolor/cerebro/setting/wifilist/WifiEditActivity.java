package eu.evrolor.cerebro.setting.wifilist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import eu.evrolor.cerebro.R;

/** Edits one Wi-Fi network of the camera's list (extras pos, wifi_ssid, wifi_pw; the same come back). */
public class WifiEditActivity extends Activity {
    Activity activity;
    int position;
    EditText ssidInput;
    EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_edit);
        activity = this;
        position = getIntent().getIntExtra("pos", 0);
        ssidInput = findViewById(R.id.edit_wifi_ssid);
        passwordInput = findViewById(R.id.edit_wifi_pw);
        ssidInput.setText(getIntent().getStringExtra("wifi_ssid"));
        passwordInput.setText(getIntent().getStringExtra("wifi_pw"));
        findViewById(R.id.btn_apply).setOnClickListener(new SaveWifiListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new CancelEditListener(this));
    }
}
