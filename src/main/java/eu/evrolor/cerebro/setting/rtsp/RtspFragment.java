/*
 * Shows RTSP streaming settings and sends user actions as events over the MainThreadProvider bus.
 * The fragment registers in onStart and unregisters in onStop, so RtspSettingReply events arrive
 * only while its views are injected; each reply overwrites the cached support flag, URL,
 * credentials and resolution and redraws through updateViews. Refresh and resolution clicks post
 * RtspRefreshRequest and ResolutionChangeRequest instead of changing the cache, so the screen
 * reflects a new value only once a reply comes back.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ShareHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.VideoResolution;
import eu.evrolor.cerebro.setting.recording.RecordingState;
import eu.evrolor.cerebro.setting.recording.RecordingStatusUpdate;
import com.squareup.otto.Subscribe;

public class RtspFragment extends Fragment {
	@InjectView(R.id.text_rtsp_not_support)
	TextView mRtspNotSupportTxt;

	@InjectView(R.id.switch_rtsp_enable)
	Switch mRtspFeatureSwitch;

	@InjectView(R.id.txt_rtsp_url)
	TextView mTxtRtspUrl;

	@InjectView(R.id.txt_rtsp_password)
	TextView mTxtRtspPassword;

	@InjectView(R.id.txt_rtsp_user)
	TextView mTxtRtspUser;

	@InjectView(R.id.btn_360p)
	RadioButton mRadioBtn360p;

	@InjectView(R.id.btn_480p)
	RadioButton mRadioBtn480p;

	@InjectView(R.id.btn_720p)
	RadioButton mRadioBtn720p;

	@InjectView(R.id.btn_1080p)
	RadioButton mRadioBtn1080p;

	@InjectView(R.id.layout_rtsp_info)
	LinearLayout mLayoutRtspInfo;

	/**
	 * These defaults hold until the first RtspSettingReply: unsupported, empty URL and
	 * credentials, UNKNOWN resolution, so the first draw shows the not-supported text.
	 */
	private boolean featureSupported = false;
	boolean recordingEnabled = false;
	private String rtspUrl = "";
	private String rtspUser = "";
	private String rtspPassword = "";
	private VideoResolution resolution = VideoResolution.UNKNOWN;

	/**
	 * Draws the cached state. Example: support true with a null or empty URL shows the switch
	 * unchecked and hides the info layout; a non-empty URL checks the switch, fills the three text
	 * fields and checks the radio button for the resolution, while UNKNOWN checks none and leaves
	 * the previous selection.
	 */
	final void updateViews()
	{
		if (!featureSupported) {
			mRtspFeatureSwitch.setVisibility(View.GONE);
			mLayoutRtspInfo.setVisibility(View.GONE);
			mRtspNotSupportTxt.setVisibility(View.VISIBLE);
		}
		else {
			mRtspFeatureSwitch.setVisibility(View.VISIBLE);
			mLayoutRtspInfo.setVisibility(View.VISIBLE);
			mRtspNotSupportTxt.setVisibility(View.GONE);
			// detach the listener so that restoring the state does not fire it
			mRtspFeatureSwitch.setOnCheckedChangeListener(null);
			// The switch state comes from the URL, not from the reply's enabled flag, which only
			// decides support.
			mRtspFeatureSwitch.setChecked(rtspUrl != null && !rtspUrl.isEmpty());
			mRtspFeatureSwitch.setOnCheckedChangeListener(new RtspSwitchCheckedListener(this));
			if (mRtspFeatureSwitch.isChecked()) {
				mTxtRtspUrl.setText(rtspUrl);
				mTxtRtspUser.setText(rtspUser);
				mTxtRtspPassword.setText(rtspPassword);
				// resolution must be non-null when the URL is set, since switching on a null enum
				// throws NullPointerException.
				switch (resolution) {
					case _360P:
						mRadioBtn360p.setChecked(true);
						break;
					case _480P:
						mRadioBtn480p.setChecked(true);
						break;
					case _720P:
						mRadioBtn720p.setChecked(true);
						break;
					case _1080P:
						mRadioBtn1080p.setChecked(true);
						break;
				}
				mLayoutRtspInfo.setVisibility(View.VISIBLE);
			}
			else {
				mLayoutRtspInfo.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		MainThreadProvider.getInstance().unregister(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		MainThreadProvider.getInstance().register(this);
		// Draws right after registering and before any reply, so a restarted fragment shows its
		// last cached state.
		updateViews();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.component_setting_rtsp, container, false);
        ButterKnife.inject(this, v);

        DeviceModel2 device = DeviceFactory.createDevice(CameraStore.getInstance().getCamera(
                CameraStore.getInstance().getCurrentCamera().getId()));

        // DeviceFactory.hideUnsupportedView gets the 1080p button id and the SUPPORT_FHD feature
        // for the current camera's device model.
        DeviceFactory.hideUnsupportedView(FeatureType.SUPPORT_FHD, R.id.btn_1080p, getActivity(), v, device);

		return v;
	}


	@OnClick(R.id.btn_rtsp_refresh)
	public void onClickRtspRefreshBtn() {
		RtspRefreshRequest request = new RtspRefreshRequest();
		MainThreadProvider.getInstance().post(request);
	}

	@OnClick({R.id.btn_360p, R.id.btn_480p, R.id.btn_720p, R.id.btn_1080p})
	public void onClickRtspResolution(View view) {
		// An id outside the four buttons leaves UNKNOWN, which is still posted.
		VideoResolution res = VideoResolution.UNKNOWN;
		switch (view.getId()) {
			case R.id.btn_360p:
				res = VideoResolution._360P;
				break;
			case R.id.btn_480p:
				res = VideoResolution._480P;
				break;
			case R.id.btn_720p:
				res = VideoResolution._720P;
				break;
			case R.id.btn_1080p:
				res = VideoResolution._1080P;
				break;
		}
		// The cached resolution is not updated here; it changes only when the next
		// RtspSettingReply arrives.
		ResolutionChangeRequest resolutionChangeRequest = new ResolutionChangeRequest(res);
		MainThreadProvider.getInstance().post(resolutionChangeRequest);
	}


	@OnClick(R.id.txt_rtsp_url)
	public void onClickRtspUrl() {
		// Builds three lines: the URL, then the localized username and password labels with their
		// cached values.
		String rtspInfo = String.format("RTSP URL: %s\n%s: %s\n%s: %s\n", rtspUrl,
				getResources().getString(R.string.setting_cifs_account_username), rtspUser,
				getResources().getString(R.string.setting_cifs_account_password), rtspPassword);
		ShareHelper.shareByEmail(getActivity(),"Share RTSP URL", "RTSP URL",
				rtspInfo, false, null);
	}

	@Subscribe
	public void onGetRecordingStatusReply(RecordingState r) {
		// Both recording handlers write recordingEnabled, so whichever event arrives last decides
		// its value.
		recordingEnabled = r.changed;

	}


	@Subscribe
	public void onGetRtspSettingReply(RtspSettingReply rtspSettingReply){
		featureSupported = rtspSettingReply.enabled;
		rtspUrl = rtspSettingReply.url;
		rtspUser = rtspSettingReply.user;
		rtspPassword = rtspSettingReply.password;
		resolution	= rtspSettingReply.resolution;

		updateViews();

	}




	@Subscribe
	public void onSetRecordingReply(RecordingStatusUpdate r) {
		recordingEnabled = r.success;

	}
}
