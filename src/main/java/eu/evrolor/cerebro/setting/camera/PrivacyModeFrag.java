/*
 * Shows the privacy mode row. Its title and visibility come from a PrivacyModeItem, while a
 * PrivacyModeModel supplies whether scheduling is enabled and the current mode, and also receives
 * the switch's changes. Between onResume and onPause the model is both registered on the
 * main-thread bus and observed by a PrivacyModeObserver. updateViews redraws the row from those
 * two objects.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Switch;
import android.widget.TextView;

import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.PrivacyModeState;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.f.a.PrivacyItem;
import eu.evrolor.cerebro.setting.f.a.PrivacyModeItem;
import eu.evrolor.cerebro.setting.f.a.PrivacyModeModel;

import java.util.Observer;

public class PrivacyModeFrag extends SettingFragment {

	private final PrivacyItem privacyState = new PrivacyModeItem(this);
	private final PrivacyModeModel privacyScheduler = new PrivacyModeModel();

	/**
	 * Added to the model in onResume and removed in onPause, paired with the model's bus
	 * registration.
	 */
	private Observer privacyObserver = new PrivacyModeObserver(this);

	@InjectView(R.id.alert_privacy_mode)
	TextView privacyTitle;

	@InjectView(R.id.switch_privacy_mode)
	Switch switchPrivacyMode;
	@InjectView(R.id.scheduling_privacy_mode)
	TextView privacySchedulingNote;

	@InjectView(R.id.settingMisc_privacyDashLine)
	View privacyModeDashLine;

	final void updateViews() {

		privacyTitle.setText(privacyState.getTitle());
		final int type = privacyState.getType();
		final ViewParent privacySwitch = privacyTitle.getParent();
		((View) privacySwitch).setVisibility(type);
		privacyModeDashLine.setVisibility(type);
		if (type == View.GONE)
			return;

		final boolean isEnabled = privacyScheduler.isEnabled();
		// While a schedule is enabled, the scheduling note takes the switch's place.
		if (isEnabled) {
			switchPrivacyMode.setVisibility(View.GONE);
			privacySchedulingNote.setVisibility(View.VISIBLE);
		} else {
			switchPrivacyMode.setVisibility(View.VISIBLE);
			privacySchedulingNote.setVisibility(View.GONE);
		}
		// Detaching the model as listener before setChecked keeps the redraw from reaching the
		// model as a user change; the same model is attached again afterwards.
		switchPrivacyMode.setOnCheckedChangeListener(null);
		final boolean checked = (privacyScheduler.getMode() == PrivacyModeState.ON);
		switchPrivacyMode.setChecked(checked);
		switchPrivacyMode.setOnCheckedChangeListener(privacyScheduler);

	}

	@Override
	public void onPause() {
		super.onPause();

		privacyScheduler.deleteObserver(privacyObserver);
		MainThreadProvider.getInstance().unregister(privacyScheduler);
	}

	@Override
	public void onResume() {
		super.onResume();
		privacyScheduler.addObserver(privacyObserver);
		MainThreadProvider.getInstance().register(privacyScheduler);
		updateViews();
	}

	@Override
	public void refresh() {

		// Disables the switch and greys its parent row to 40% opacity.
		switchPrivacyMode.setEnabled(false);
		final View privacySwitch = (View) switchPrivacyMode.getParent();
		privacySwitch.setAlpha(0.4f);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.component_setting_privacy_mode, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

}
