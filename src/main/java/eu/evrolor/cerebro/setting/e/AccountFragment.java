package eu.evrolor.cerebro.setting.e;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.status.StatusTextBinder;

/** The settings' Account page: the camera's name and the Google account its recordings go to. */
public class AccountFragment extends SettingFragment implements Observer<AccountConfig> {
    private TextView nameText;
    private TextView driveAccountText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_account, container, false);
        nameText = view.findViewById(R.id.setting_account_name);
        driveAccountText = view.findViewById(R.id.setting_account_drive);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getSettingHost().getStatus().observe(getViewLifecycleOwner(), this);
    }

    @Override
    public void onChanged(AccountConfig config) {
        nameText.setText(config.getFullName().isEmpty() ? getSettingHost().getCameraId() : config.getFullName());
        StatusTextBinder.bindAccountName(driveAccountText, config.getGduAccount().getAccountName());
    }

    @Override
    public void refresh() {
    }
}
