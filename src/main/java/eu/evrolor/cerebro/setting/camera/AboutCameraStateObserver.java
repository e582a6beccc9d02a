/*
 * Receives each new AccountConfig from the observed lifecycle-aware source. It stores the value on
 * the fragment as cameraSettings and then pushes it into the bound setting item, so the fragment
 * field and the displayed binding always hold the same object.
 */
package eu.evrolor.cerebro.setting.camera;

import androidx.lifecycle.Observer;

import eu.evrolor.cerebro.binding.SettingItemBaseBinding;
import eu.evrolor.cerebro.setting.account.AccountConfig;

class AboutCameraStateObserver implements Observer<AccountConfig> {

    final AboutCameraFrag fragment;
    final SettingItemBaseBinding presenter;

    AboutCameraStateObserver(AboutCameraFrag frag, SettingItemBaseBinding presenter) {
        this.fragment = frag;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(AccountConfig data) {
        fragment.cameraSettings = data;
        this.presenter.setSetting(data);
    }
}
