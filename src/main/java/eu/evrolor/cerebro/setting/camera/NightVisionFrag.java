/*
 * Shows the camera's infrared switch and, when infrared is on and the light sensor is reported
 * enabled, a three-level sensitivity radio group. State arrives as main-thread bus events: get
 * replies fill infraredState, lightSensorMode and lightSensorEnabled. A sensitivity click is
 * posted as a request, and the set replies store what the widgets show only on success. Every
 * handler ends in updateViews, which redraws the widgets from stored state, so a failed request
 * puts the widgets back. The fragment receives events only between onResume and onPause.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.ViewUtils;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.SensitivityLevel;
import eu.evrolor.cerebro.setting.NightVisionState;
import eu.evrolor.cerebro.setting.misc.ActivityResultCarrier;
import eu.evrolor.cerebro.setting.misc.ActivityResultContainer;
import eu.evrolor.cerebro.setting.misc.NightVisionReply;
import eu.evrolor.cerebro.setting.misc.XcHolder;
import eu.evrolor.cerebro.setting.misc.SettingHolder;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

//@formatter:off
public class NightVisionFrag extends SettingFragment {

	@InjectView(R.id.light_sensor_mode_group)
	RadioGroup mLightSensorModeGroup;
	@InjectView(R.id.button_light_sensor_less_sensitive)
	RadioButton mLightSensorModeLess;
	@InjectView(R.id.setting_light_sensor_sensitive_title)
	TextView mSettingLightSensorSensitiveTitle;
	@InjectView(R.id.button_light_sensor_normal_sensitive)
	RadioButton mLightSensorModeNormal;
	@InjectView(R.id.button_light_sensor_most_sensitive)
	RadioButton mLightSensorModeMost;
	@InjectView(R.id.switch_infrared)
	Switch mSwitchInfrared;

	/**
	 * Last state confirmed by the device; while UNKNOWN the switch shows unchecked and the
	 * sensitivity group stays hidden.
	 */
	private SensitivityLevel lightSensorMode = SensitivityLevel.UNKNOWN;
	private NightVisionState infraredState = NightVisionState.UNKNOWN;
	/**
	 * Taken from the light sensor reply; false hides the sensitivity group even with infrared on.
	 */
	boolean lightSensorEnabled = false;

	private void updateViews() {
		// The listener is removed while setChecked runs so that redrawing from stored state does
		// not reach NightVisionSwitchListener as if the user had toggled the switch; a new one is
		// attached at the end.
		mSwitchInfrared.setOnCheckedChangeListener(null);
		mSwitchInfrared.setChecked(infraredState == NightVisionState.ON);
		if (infraredState == NightVisionState.ON && lightSensorEnabled) {
			mLightSensorModeGroup.setVisibility(View.VISIBLE);
			mSettingLightSensorSensitiveTitle.setVisibility(View.VISIBLE);
			switch (lightSensorMode) {
			case LESS:
				mLightSensorModeLess.setChecked(true);
				break;
			case NORMAL:
				mLightSensorModeNormal.setChecked(true);
				break;
			case MOST:
				mLightSensorModeMost.setChecked(true);
				break;
			case UNKNOWN:
				// UNKNOWN leaves no button checked instead of keeping whichever was checked
				// before.
				ViewUtils.clearCheck(mLightSensorModeGroup);
				break;

			}
		} else {
			mLightSensorModeGroup.setVisibility(View.GONE);
			mSettingLightSensorSensitiveTitle.setVisibility(View.GONE);
		}
		mSwitchInfrared.setOnCheckedChangeListener(new NightVisionSwitchListener(this));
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
		// Replies that arrive while paused are not delivered here; onResume redraws from the
		// cached state instead.
		bus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		final Bus bus = MainThreadProvider.getInstance();
		bus.register(this);
		// Redrawing right after registering shows the cached state at once, and later replies
		// update it.
		updateViews();
	}

	@Override
	public void refresh() {
		// Greys the switch's parent row to 40% opacity and disables the switch; the sensitivity
		// buttons are left as they are.
		final View view = (View) mSwitchInfrared.getParent();
		view.setAlpha(0.4f);
		mSwitchInfrared.setEnabled(false);
	}

	@OnClick({ R.id.button_light_sensor_less_sensitive, R.id.button_light_sensor_normal_sensitive, R.id.button_light_sensor_most_sensitive })
	public void onClickLightSensorModeGroup(RadioButton radio) {
		SensitivityLevel sensitivity;
		final int checkedRadioButtonId = radio.getId();
		// Maps the clicked button's id to a level; for example, the normal button gives NORMAL.
		// Any other id throws, so this method may only be bound to the three sensitivity buttons.
		switch (checkedRadioButtonId) {
		case R.id.button_light_sensor_less_sensitive:
			sensitivity = SensitivityLevel.LESS;
			break;
		case R.id.button_light_sensor_normal_sensitive:
			sensitivity = SensitivityLevel.NORMAL;
			break;
		case R.id.button_light_sensor_most_sensitive:
			sensitivity = SensitivityLevel.MOST;
			break;
		default:
			throw new IllegalArgumentException("Unknown light mode");
		}
		final Bus bus = MainThreadProvider.getInstance();
		// Only a request is posted; lightSensorMode changes when a successful set reply arrives.
		bus.post(new SettingHolder(sensitivity));
	}

	@Subscribe
	public void onGetInfraRedReply(NightVisionReply result) {

		infraredState = result.value;
		updateViews();

	}

	@Subscribe
	public void onGetLightSensorModeSettingReply(XcHolder result) {
		Logger.buildLogMessage("r.LightSensor: " + result.value);
		lightSensorEnabled = result.enabled;
		// Only LESS, NORMAL and MOST replace lightSensorMode; any other value keeps the previous
		// level, while lightSensorEnabled is still taken from the reply.
		switch (result.value) {
		case LESS:
			lightSensorMode = SensitivityLevel.LESS;
			break;
		case NORMAL:
			lightSensorMode = SensitivityLevel.NORMAL;
			break;
		case MOST:
			lightSensorMode = SensitivityLevel.MOST;
			break;
		}
		updateViews();
	}

	@Subscribe
	public void onSetInfraRedReply(ActivityResultCarrier result) {
		// On success the switch's current checked state, as the user left it, becomes
		// infraredState; on failure updateViews resets the switch from the old state.
		if (result.value == SettingActivity.ResultCode.SUCCESS) {

			infraredState = mSwitchInfrared.isChecked() ? NightVisionState.ON : NightVisionState.OFF;
		}
		updateViews();
	}

	@Subscribe
	public void onSetLightSnesorModeReply(ActivityResultContainer result) {
		Logger.buildLogMessage("Result: " + result.value);
		if (result.value == SettingActivity.ResultCode.SUCCESS) {
			// Reads the choice back from the radio group; if no button is checked, the default
			// branch throws.
			switch (mLightSensorModeGroup.getCheckedRadioButtonId()) {
			case R.id.button_light_sensor_less_sensitive:
				lightSensorMode = SensitivityLevel.LESS;
				break;
			case R.id.button_light_sensor_normal_sensitive:
				lightSensorMode = SensitivityLevel.NORMAL;
				break;
			case R.id.button_light_sensor_most_sensitive:
				lightSensorMode = SensitivityLevel.MOST;
				break;
			default:
				throw new IllegalArgumentException("Wrong light sensor mode argument");
			}

		}
		updateViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.component_setting_night_vision, container, false);
		ButterKnife.inject(this, view);
		final DeviceModel2 device = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());
		// Passes the current camera's device model and the NIGHT_VISION feature to
		// DeviceFactory.hideUnsupportedView for the night vision layout before the view is
		// returned.
		DeviceFactory.hideUnsupportedView(FeatureType.NIGHT_VISION, R.id.layoutSettingNightVision, getActivity(), view, device);
		return view;
	}

}
