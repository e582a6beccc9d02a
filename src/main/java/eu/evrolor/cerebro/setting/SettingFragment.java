/*
 * Base class for settings fragments that can refresh. It looks up the hosting activity as a
 * SettingContract and uses that host's isEnabled state to decide whether to refresh after the
 * activity is created.
 */
package eu.evrolor.cerebro.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import eu.evrolor.cerebro.DefaultSettingHost;

public abstract class SettingFragment extends Fragment implements Refreshable {
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // refresh runs only when the host reports isEnabled as false, and any exception it throws
        // is swallowed.
        if (!isHostReady()) {
            try {
                refresh();
            } catch (Exception unused) {
            }
        }
    }

    // Falls back to a default host when the attached one doesn't implement the contract
    public SettingContract getSettingHost() {
        try {
            // A host that does not implement SettingContract fails the cast, which is caught, so a
            // new DefaultSettingHost is returned on each such call.
            return (SettingContract) getActivity();
        } catch (Exception unused) {
            return new DefaultSettingHost();
        }
    }

    protected boolean isHostReady() {
        return getSettingHost().isEnabled();
    }

    @Override
    public abstract void refresh();
}
