package eu.evrolor.cerebro.setting;

import androidx.fragment.app.FragmentActivity;

/** The camera's settings screen. */
public class SettingActivity extends FragmentActivity {

    public enum ResultCode {SUCCESS, FAIL}
}
