/*
 * Shows the ring-lamp mode radio buttons and keeps them in step with the camera. onCreateView
 * binds the views and shows the EVENT option only for newer firmware. A click posts the chosen
 * mode as a ServiceHolder. The get reply sets ringLampMode or hides the row, and the set reply
 * either accepts the checked button or reverts to ringLampMode. Bus events arrive only between
 * onResume and onPause.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;

import app.aws.VersionComparator;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.RecordingMode;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.misc.ActivityResultHandle;
import eu.evrolor.cerebro.setting.misc.BooleanIntHolder;
import eu.evrolor.cerebro.setting.misc.ServiceHolder;

import app.mainthread.MainThreadProvider;
import com.squareup.otto.Subscribe;

public class LampControlFrag extends SettingFragment {

	@InjectView(R.id.RadioGroup_RinglampMode)
	RadioGroup mRingLampModeGroup;

	@InjectView(R.id.radiobutton_ring_lamp_mode_on)
	RadioButton mBtnRingLampModeOn;

	@InjectView(R.id.radiobutton_ring_lamp_mode_off)
	RadioButton mBtnRingLampModeOff;

	@InjectView(R.id.radiobutton_ring_lamp_mode_auto)
	RadioButton mBtnRingLampModeAuto;

	@InjectView(R.id.radiobutton_ring_lamp_mode_event)
	RadioButton mBtnRingLampModeEvent;

	@InjectView(R.id.layoutSettingRingLampMode)
	LinearLayout mLayoutSettingRingLampMode;

	// 當前模式
	private RecordingMode ringLampMode = RecordingMode.UNKNOWN;

	/**
	 * UNKNOWN has no case, so the buttons keep whatever is checked until a reply supplies a real
	 * mode.
	 */
	private void refreshRingLampModeButtons() {
		switch (ringLampMode) {
			case ON:
				mBtnRingLampModeOn.setChecked(true);
				break;

			case OFF:
				mBtnRingLampModeOff.setChecked(true);
				break;

			case AUTO:
				mBtnRingLampModeAuto.setChecked(true);
				break;

			case EVENT:
				mBtnRingLampModeEvent.setChecked(true);
				break;
        }
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MainThreadProvider.getInstance().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
        MainThreadProvider.getInstance().register(this);
        // Registers before redrawing, so the buttons show the last confirmed mode even if no reply
        // has arrived yet.
        refreshRingLampModeButtons();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View lampControlElement = inflater.inflate(R.layout.component_setting_led_lamp_control, container, false);
		ButterKnife.inject(this, lampControlElement);

        // Firmware ranked at or above v4.0.0 by VersionComparator shows the EVENT option. Older
        // firmware removes it from the layout with GONE.
        String ver = CameraStore.getInstance().getCurrentCamera().getFirmwareVersion();
        if (new VersionComparator().compare(ver, "v4.0.0") >= 0) {
            mBtnRingLampModeEvent.setVisibility(View.VISIBLE);
        } else {
            mBtnRingLampModeEvent.setVisibility(View.GONE);
        }
		return lampControlElement;
	}

	/**
	 * All four buttons share this handler. The clicked button's id decides the mode that is
	 * requested.
	 */
	@OnClick({ R.id.radiobutton_ring_lamp_mode_on, R.id.radiobutton_ring_lamp_mode_off, R.id.radiobutton_ring_lamp_mode_auto, R.id.radiobutton_ring_lamp_mode_event })
	public void onClickRingLampModeGroup(RadioButton btnRadio) {
		int id = btnRadio.getId();
		RecordingMode selectedMode = RecordingMode.UNKNOWN;
		// Only the four bound ids are expected here. Any other id throws rather than posting
		// UNKNOWN.
		switch (id) {
			case R.id.radiobutton_ring_lamp_mode_on:
				selectedMode = RecordingMode.ON;
				break;

			case R.id.radiobutton_ring_lamp_mode_off:
				selectedMode = RecordingMode.OFF;
				break;

			case R.id.radiobutton_ring_lamp_mode_auto:
				selectedMode = RecordingMode.AUTO;
				break;

			case R.id.radiobutton_ring_lamp_mode_event:
				selectedMode = RecordingMode.EVENT;
				break;
				
			default:
				throw new IllegalArgumentException("unknown ring lamp mode");
        }
        // Only the request is posted here. ringLampMode stays unchanged until
        // onSetRingLampModeReply reports success.
        MainThreadProvider.getInstance().post(new ServiceHolder(selectedMode));
	}

	@Subscribe
	public void onGetRingLampModeSettingReply(BooleanIntHolder holder) {
		// enabled tells whether the camera supports the mode. level holds the mode code that
		// RecordingMode.fromCode converts.
		boolean enabled = holder.enabled;
		int value = holder.level;

		if (enabled) {
			mLayoutSettingRingLampMode.setVisibility(View.VISIBLE);

			// The reported mode becomes the confirmed mode, and the buttons are redrawn to match
			// it.
			this.ringLampMode = RecordingMode.fromCode(value);
			refreshRingLampModeButtons();
		} else {
			Logger.logWarn("This Device Not Support Ring Lamp Mode");
			// Unsupported cameras have the whole row removed, and ringLampMode keeps its previous
			// value.
			mLayoutSettingRingLampMode.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onSetRingLampModeReply(ActivityResultHandle holder) {
		Logger.logDebug("Result: " + holder.value);
		if (holder.value == SettingActivity.ResultCode.SUCCESS) {
			// On success the checked button becomes the confirmed mode. When nothing is checked,
			// the id matches no case and the mode is kept.
			switch (mRingLampModeGroup.getCheckedRadioButtonId()) {
				case R.id.radiobutton_ring_lamp_mode_on:
					ringLampMode = RecordingMode.ON;
					break;
				case R.id.radiobutton_ring_lamp_mode_off:
					ringLampMode = RecordingMode.OFF;
					break;
				case R.id.radiobutton_ring_lamp_mode_auto:
					ringLampMode = RecordingMode.AUTO;
					break;
				case R.id.radiobutton_ring_lamp_mode_event:
					ringLampMode = RecordingMode.EVENT;
					break;
				default:
					break;
			}
		} else {
			// revert the buttons to the last confirmed mode
			refreshRingLampModeButtons();
		}
	}

	@Override
	public void refresh() {
	}

}
