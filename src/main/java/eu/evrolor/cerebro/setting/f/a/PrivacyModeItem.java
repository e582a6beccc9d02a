package eu.evrolor.cerebro.setting.f.a;

import android.view.View;

import androidx.fragment.app.Fragment;

import eu.evrolor.cerebro.R;

/** The Camera page's privacy-mode row: always shown, under the privacy-mode title. */
public class PrivacyModeItem implements PrivacyItem {

    private final Fragment fragment;

    public PrivacyModeItem(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.setting_privacy_mode_title);
    }

    @Override
    public int getType() {
        return View.VISIBLE;
    }
}
