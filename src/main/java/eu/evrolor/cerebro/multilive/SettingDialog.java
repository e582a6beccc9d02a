/*
 * Shows the per-camera live settings dialog, deciding from a DialogState and the camera which
 * sections appear. Button taps become events posted through MainThreadProvider. Callers must call
 * setup before the dialog starts, because onStart injects the views and immediately runs
 * updateVisibility, which reads both the state and the camera. Each tap posts an event carrying
 * the camera id and then cancels the dialog. Views are bound in onStart and released in onStop, so
 * the view fields are valid only while the dialog is started.
 */
package eu.evrolor.cerebro.multilive;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import eu.evrolor.cerebro.R;

public class SettingDialog extends Dialog {
	@InjectView(R.id.noSettingLayout) LinearLayout mNoSettingLayout;
	@InjectView(R.id.mainSettingLayout) LinearLayout mMainSettingLayout;
	@InjectView(R.id.zoneSettingLayout) LinearLayout mZoneSettingLayout;
	@InjectView(R.id.motionTrackingSettingLayout) LinearLayout mMotionTrackingSettingLayout;
	@InjectView(R.id.twowayAudioSettingLayout) LinearLayout mTwowayAudioSettingLayout;
	@InjectView(R.id.recordSettingLayout) LinearLayout mRecordSettingLayout;
	@InjectView(R.id.switchMotionTracking) Switch mSwitchMotionTracking;
	@InjectView(R.id.switchTwowayAudio) Switch mSwitchTwowayAudio;
	@InjectView(R.id.switchPhoneRecording) Switch mSwitchPhoneRecording;
	@InjectView(R.id.textMotionTracking) TextView mTextMotionTracking;
	@InjectView(R.id.buttonOriginPoint) Button mButtonOriginPoint;
	@InjectView(R.id.buttonActivityZone) Button mButtonActivityZoneSetting;
	@InjectView(R.id.buttonBlockoutZone) Button mButtonBlockoutZoneSetting;
	@InjectView(R.id.layoutHomeActionGP) LinearLayout mLayoutHomeActionGP;
	@InjectView(R.id.buttonbackOriginPoint) Button mButtonbackOriginPoint;
	/**
	 * Set only through setup; if setup was not called, updateVisibility throws a
	 * NullPointerException on its first read of this field during onStart.
	 */
	private SettingDialog.DialogState settings;
	CameraStore.CameraSettings camera;
	public SettingDialog(Context context) {
		super(context, R.style.LiveSettiingDialog);
	}

	/**
	 * Each click handler posts its event with the current camera's id, then cancels the dialog, so
	 * a single tap both acts and closes it.
	 */
	@OnClick(R.id.buttonOriginPoint) public void onClickOriginPoint(View view) {
		MainThreadProvider.getInstance().post(new RoleTag(camera.getId()));
		cancel();
	}

	@OnClick(R.id.buttonPatrol) public void onClickPatrol(View view) {
		MainThreadProvider.getInstance().post(new PatrolEvent(camera.getId()));
		cancel();
	}

	@OnClick(R.id.buttonActivityZone) public void onClickActivityZoneSetting(View view) {
		// The boolean is the only difference between the activity-zone handler (false) and the
		// blockout-zone handler (true).
		MainThreadProvider.getInstance().post(new ZoneSettingValue(camera.getId(), false));
		cancel();
	}

	@OnClick(R.id.buttonBlockoutZone) public void onClickBlockoutZoneSetting(View view) {
		MainThreadProvider.getInstance().post(new ZoneSettingValue(camera.getId(), true));
		cancel();
	}

	@OnClick(R.id.buttonbackOriginPoint) public void onClickBackOriginPointSetting(View view) {
		MainThreadProvider.getInstance().post(new StringHolder(camera.getId()));
		cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_live_setting_dialog);
	}

	/**
	 * Binding on every start, paired with the reset in onStop, lets the dialog be shown again
	 * after it stops. It also recomputes visibility from the current state each time.
	 */
	@Override protected void onStart() {
		super.onStart();
		ButterKnife.inject(this);
		updateVisibility();
	}

	@Override protected void onStop() {
		super.onStop();
		ButterKnife.reset(this);
	}
	/**
	 * Returns this so it can be chained before show; it must run before the dialog starts.
	 */
	public SettingDialog setup(CameraStore.CameraSettings cam, DialogState state) {
		this.camera = cam;
		this.settings = state;
		return this;
	}

	/**
	 * The two flags record whether any main-setting row or the zone section was shown; if neither
	 * was, the no-setting message appears instead.
	 */
	private void updateVisibility() {
		boolean displayMainSetting = false;
		boolean displayZoneSetting = false;

		// Two-way audio
		Logger.logDebug("supportTwowayAudio: " + settings.twowayAudioSupported);
		Logger.logDebug("switchOnTwowayAudio: " + settings.twowayAudioOn);
		if (!settings.twowayAudioSupported) {
			mTwowayAudioSettingLayout.setVisibility(View.GONE);
		}
		else {
			displayMainSetting = true;
			// The listener is detached before setChecked so that syncing the switch to the stored
			// state does not fire the change handler, then attached again.
			mSwitchTwowayAudio.setOnCheckedChangeListener(null);
			mSwitchTwowayAudio.setChecked(settings.twowayAudioOn);
			mSwitchTwowayAudio.setOnCheckedChangeListener(new TwowayAudioSwitchListener(this));
			mTwowayAudioSettingLayout.setVisibility(View.VISIBLE);
		}

		// Motion Tracking
		if (!settings.motionTrackingSupported) {
			mMotionTrackingSettingLayout.setVisibility(View.GONE);
		}
		else {
			displayMainSetting = true;
			// When motion tracking is already on, a text replaces the switch, so the switch
			// appears only while tracking is off and is then always set unchecked.
			if (settings.motionTrackingOn) {
				mTextMotionTracking.setVisibility(View.VISIBLE);
				mSwitchMotionTracking.setVisibility(View.GONE);
			}
			else {
				mTextMotionTracking.setVisibility(View.GONE);
				mSwitchMotionTracking.setVisibility(View.VISIBLE);
				mSwitchMotionTracking.setOnCheckedChangeListener(null);
				mSwitchMotionTracking.setChecked(settings.motionTrackingOn);
				mSwitchMotionTracking.setOnCheckedChangeListener(new MotionSwitchListener(this));
			}
		}

		// Recording Setting
		mRecordSettingLayout.setVisibility(View.GONE);

		// Show Main Setting Layout
		if (displayMainSetting) {
			// Recording is hidden whatever recordingSupported says, so the main section depends
			// only on two-way audio and motion tracking support.
			mMainSettingLayout.setVisibility(View.VISIBLE);
		}
		else {
			mMainSettingLayout.setVisibility(View.GONE);
		}

		// Zone Setting
		if (camera.isViewer()) {
			// Viewer cameras never get the zone section, even when the zone features are
			// supported.
			mZoneSettingLayout.setVisibility(View.GONE);
		}
		else {
			if (!settings.homeActionSupported && !settings.zoneSupported) {
				mZoneSettingLayout.setVisibility(View.GONE);
			} else {
				displayZoneSetting = true;
				if (settings.homeActionSupported) {
					mLayoutHomeActionGP.setVisibility(View.VISIBLE);
				} else {
					mLayoutHomeActionGP.setVisibility(View.GONE);
				}
				if (settings.zoneSupported) {
					mButtonActivityZoneSetting.setVisibility(View.VISIBLE);
					mButtonBlockoutZoneSetting.setVisibility(View.VISIBLE);
					// When zones are not editable only one zone button stays. With
					// activityZoneEnabled true, the activity button is hidden and blockout
					// remains, while false hides blockout and keeps activity.
					if (!settings.zoneEditable) {
						if (settings.activityZoneEnabled) {
							mButtonActivityZoneSetting.setVisibility(View.GONE);
						}
						else {
							mButtonBlockoutZoneSetting.setVisibility(View.GONE);
						}
					}
				}
				else {
					mButtonActivityZoneSetting.setVisibility(View.GONE);
					mButtonBlockoutZoneSetting.setVisibility(View.GONE);
				}
				mZoneSettingLayout.setVisibility(View.VISIBLE);
			}
		}

		// Example: a viewer camera without two-way audio or motion tracking leaves both flags
		// false, so only the no-setting layout is visible.
		if (!displayMainSetting && !displayZoneSetting) {
			mNoSettingLayout.setVisibility(View.VISIBLE);
		}
		else {
			mNoSettingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Plain flags for what the camera supports and what is switched on; patrolSupported,
	 * recordingSupported, originPointSupported and videoRecordingOn are not read by
	 * updateVisibility.
	 */
	public static class DialogState {
		public boolean twowayAudioSupported = false;
		public boolean twowayAudioOn = false;
		public boolean motionTrackingSupported = false;
		/**
		 * The only flag defaulting to true, so once tracking is supported a fresh state shows the
		 * motion tracking text rather than the switch.
		 */
		public boolean motionTrackingOn = true;
		public boolean homeActionSupported = false;
		public boolean zoneSupported = false;
		public boolean zoneEditable = false;
		public boolean patrolSupported = false;
		public boolean recordingSupported = false;
		public boolean activityZoneEnabled = false;
		public boolean originPointSupported = false;
		public boolean videoRecordingOn = false;
	}
}
