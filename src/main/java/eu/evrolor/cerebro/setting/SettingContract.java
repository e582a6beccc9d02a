/*
 * Contract a settings host exposes: observable account config, current settings and camera
 * identity, plus calls that send CGI device requests and set the license type.
 */
package eu.evrolor.cerebro.setting;

import androidx.lifecycle.LiveData;

import app.cgi.CgiClient;
import app.cgi.request.CgiRequest;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public interface SettingContract {

    LiveData<AccountConfig> getStatus();

    SettingActivity.IntervalShotState getSettings();

    void setDeviceInfo(CgiRequest request, CgiClient.Callback callback);

    String getCameraId();

    boolean isEnabled();

    void setLicenseType(LicenseType type);
}
