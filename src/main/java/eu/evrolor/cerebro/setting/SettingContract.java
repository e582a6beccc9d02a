package eu.evrolor.cerebro.setting;

import androidx.lifecycle.LiveData;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public interface SettingContract {

    LiveData<AccountConfig> getStatus();

    SettingActivity.IntervalShotState getSettings();

    void setDeviceInfo(c.a.a.b.a.a_2 request, c.a.a.b.a_2.a_3 callback);

    String getDeviceId();

    boolean isEnabled();

    void setLicenseType(LicenseType type);
}
