package eu.evrolor.cerebro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cgi.CgiClient;
import app.cgi.request.CgiRequest;

import eu.evrolor.cerebro.setting.LicenseType;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingContract;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.account.EmptyAccountConfig;

/** The host of a setting page shown outside the settings screen: no camera, nothing to change. */
public class DefaultSettingHost implements SettingContract {

    @Override
    public LiveData<AccountConfig> getStatus() {
        MutableLiveData<AccountConfig> liveData = new MutableLiveData<AccountConfig>();
        liveData.setValue(new EmptyAccountConfig());
        return liveData;
    }

    @Override
    public SettingActivity.IntervalShotState getSettings() {
        return new SettingActivity.IntervalShotState(false, false, 0);
    }

    @Override
    public void setDeviceInfo(CgiRequest request, CgiClient.Callback callback) {
    }

    @Override
    public String getCameraId() {
        return "";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setLicenseType(LicenseType type) {
    }
}
