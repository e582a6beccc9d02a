/*
 * Shows a 50Hz/60Hz power-frequency choice for the camera, kept in powerFrequency and mirrored
 * into the two radio buttons by updateViews. A get reply on the bus sets the value and hides the
 * whole section when it is UNKNOWN. A click posts the chosen RateOption as a request, and the set
 * reply keeps the clicked choice on success or redraws the old value on failure. The fragment is
 * subscribed to the bus only from onResume to onPause.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.RateOption;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.misc.ActivityResultRecord;
import eu.evrolor.cerebro.setting.misc.LayoutHolder;
import eu.evrolor.cerebro.setting.misc.LcHolder;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PowerFrequencyFrag extends SettingFragment {

	/**
	 * UNKNOWN until a get reply arrives, and while UNKNOWN updateViews leaves both buttons
	 * unchecked.
	 */
	private RateOption powerFrequency = RateOption.UNKNOWN;

	@InjectView(R.id.radiobutton_power_frequency_50Hz)
	RadioButton mBtnPowerFrequency50Hz;
	@InjectView(R.id.radiobutton_power_frequency_60Hz)
	RadioButton mBtnPowerFrequency60Hz;
	@InjectView(R.id.layoutSettingPowerFrequency)
	LinearLayout mLayoutSettingPowerFrequency;

	private void updateViews() {
		// Both buttons are set from the one value, so at most one of them ends up checked.
		mBtnPowerFrequency50Hz.setChecked(powerFrequency == RateOption.FIFTHTY);
		mBtnPowerFrequency60Hz.setChecked(powerFrequency == RateOption.SIXTY);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		final Bus bus = MainThreadProvider.getInstance();
		bus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		final Bus bus = MainThreadProvider.getInstance();
		bus.register(this);
		updateViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.component_power_frequency, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@OnClick({ R.id.radiobutton_power_frequency_60Hz, R.id.radiobutton_power_frequency_50Hz })
	public void onClickPowerFrequencyGroup(RadioButton radio) {
		final Bus bus = MainThreadProvider.getInstance();
		final int id = radio.getId();
		// Any id other than the two frequency buttons throws, so this method must only be bound to
		// them.
		switch (id) {
		case R.id.radiobutton_power_frequency_60Hz:
			bus.post(new LayoutHolder(RateOption.SIXTY));
			break;
		case R.id.radiobutton_power_frequency_50Hz:
			bus.post(new LayoutHolder(RateOption.FIFTHTY));
			break;
		default:
			throw new IllegalArgumentException("unknown choice");
		}
	}

	@Subscribe
	public void onGetPowerFrequencySettingReply(LcHolder result) {
		Logger.buildLogMessage("r.powerFrequencyStatus: " + result.value);
		powerFrequency = result.value;
		// UNKNOWN is taken to mean the device lacks this setting, so the section is hidden and the
		// buttons are not redrawn.
		if (powerFrequency != RateOption.UNKNOWN) {
			mLayoutSettingPowerFrequency.setVisibility(View.VISIBLE);
			updateViews();
		} else {
			Logger.logWarn("This Device Not Support Power Frequency");
			mLayoutSettingPowerFrequency.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onSetPowerFrequencyReply(ActivityResultRecord result) {
		if (result.value == SettingActivity.ResultCode.SUCCESS) {
			// Success keeps the buttons as clicked and stores their value: 50Hz checked gives
			// FIFTHTY, anything else SIXTY. Failure redraws from the unchanged powerFrequency,
			// undoing the click.
			powerFrequency = mBtnPowerFrequency50Hz.isChecked() ? RateOption.FIFTHTY : RateOption.SIXTY;
		} else {
			updateViews();
		}
	}

	/**
	 * Left empty, so unlike the night vision and privacy fragments this one does not grey out or
	 * disable its controls.
	 */
	@Override
	public void refresh() {

	}

}
