/*
 * Settings screen that shows the media server switch and resolution choice, a cloud storage entry,
 * an auth API row, a backlight title and a child Wi-Fi list fragment. Views are bound in
 * onCreateView and unbound in onDestroyView, and the fragment is registered on MainThreadProvider
 * only between onResume and onPause, so the @Subscribe handlers run only while the views exist.
 * Each handler copies its reply into fields such as cloudSupported, cloudStatus, cloudDriveId,
 * mediaServerState and mediaServerResolution, and then redraws the affected views from those
 * fields. Outgoing actions either post objects on the same provider or call
 * CloudDriveHelper.shareCloudFolder with a callback.
 */
package eu.evrolor.cerebro.setting.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import app.aws.VersionComparator;
import app.device.model.Ar3Device;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CloudDriveHelper;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.IntHolder;
import eu.evrolor.cerebro.setting.LicenseType;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.ToggleState;
import eu.evrolor.cerebro.setting.recording.CloudSettingReply;
import eu.evrolor.cerebro.setting.recording.GoogleDriveReply;
import eu.evrolor.cerebro.setting.recording.RecordingOptions;
import eu.evrolor.cerebro.setting.wifilist.JsonArrayHolder;
import eu.evrolor.cerebro.setting.wifilist.WifiListFrag;

import java.util.ArrayList;

@Deprecated
public class MiscFrag extends SettingFragment {
    @InjectView(R.id.RadioGroup_MediaServer)
    RadioGroup mMediaServerGroup;
    @InjectView(R.id.radiobutton_media_server_360)
    RadioButton mBtnMediaServer360;
    @InjectView(R.id.radiobutton_media_server_480)
    RadioButton mBtnMediaServer480;
    @InjectView(R.id.radiobutton_media_server_720)
    RadioButton mBtnMediaServer720;
    @InjectView(R.id.radiobutton_media_server_1080)
    RadioButton mBtnMediaServer1080;
    @InjectView(R.id.switch_media_server_enable)
    Switch mSwitchMediaServerEnable;
    @InjectView(R.id.layoutSettingAcloudOption)
    LinearLayout mAcloudOptionLayout;
    @InjectView(R.id.LayoutSettingMediaServer)
    LinearLayout mLayoutSettingMediaServer;
    @InjectView(R.id.LayoutMediaServerResolution)
    LinearLayout mLayoutMediaServerResolution;
    @InjectView(R.id.layoutSettingAuthAPI)
    LinearLayout mLayoutSettingAuthAPI;
    /**
     * Any value other than ON is drawn as off by updateMediaServerUi. Until a media server reply
     * arrives, the switch therefore shows unchecked and the resolution layout stays hidden.
     */
    private ToggleState mediaServerState = ToggleState.UNKNOWN;
    @InjectView(R.id.cloudStorageEntry) TextView mCloudStorageTxt;
    @InjectView(R.id.txt_setting_misc_Backlight_title)TextView mBacklightTitleTxt;
    /**
     * Set in onCreate from the current camera's getId(). It is then used for the ADD_WIFI feature
     * check and for shareCloudFolder.
     */
    private String modelId = "";
    // 0 = 360p, 1 = 480p, 2 = 720p, 3 = 1080p
    int mediaServerResolution = -1;

    /**
     * Read from the "AP_SETTING" argument in onCreate and handed to the first WifiListFrag only.
     */
    String apSettingArg;

    /**
     * While this is READONLY, updateCloudStorageEntry and onGetCloudStatusReply both disable the
     * cloud storage entry.
     */
    LicenseType cloudStatus = LicenseType.READONLY;
    private String cloudDriveId = "";
    /**
     * Stays false until a CloudSettingReply arrives. While it is false, updateCloudStorageEntry
     * hides the cloud option layout.
     */
    private boolean cloudSupported = false;
    private BroadcastReceiver statusReceiver = new ApSettingReceiver(this);
    /**
     * Kept in a field so that updateMediaServerUi can detach this exact listener and attach it
     * again later.
     */
    RadioGroup.OnCheckedChangeListener resolutionChangeListener = new MediaServerResolutionListener(this);

    /**
     * Index 0 is preselected when cloudStatus is FREE and index 1 for every other status. The
     * cancel button has no listener, so it only closes the dialog.
     */
    final void showCloudStorageDialog() {
        ArrayList<CharSequence> aL = new ArrayList<CharSequence>();
        aL.add(getString(R.string.setting_acloud_title));
        aL.add(getString(R.string.setting_google_drive_title));

        PolicyDialogClickListener policyDialogClickListener = new PolicyDialogClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setSingleChoiceItems(aL.toArray(new CharSequence[aL.size()]),
                this.cloudStatus == LicenseType.FREE ? 0 : 1, policyDialogClickListener);
        builder.show();
    }

    /**
     * The text shows the first title for FREE and the second title for any other status. The entry
     * is clickable only when the status is not READONLY and a drive id is known; for example, FREE
     * with no drive id yet is shown but disabled. This method never makes the layout visible,
     * because only onGetCloudStatusReply does that.
     */
    final void updateCloudStorageEntry() {
        String str;
        if(cloudSupported) {
            if (this.cloudStatus == LicenseType.FREE) {
                str = getString(R.string.setting_acloud_title);
            } else {
                str = getString(R.string.setting_google_drive_title);
            }
            mCloudStorageTxt.setText(str);
            mCloudStorageTxt.setOnClickListener(new FragmentActionClickListener(this));
            if (this.cloudStatus == LicenseType.READONLY || this.cloudDriveId.isEmpty()) {
                mCloudStorageTxt.setEnabled(false);
            } else {
                mCloudStorageTxt.setEnabled(true);
            }
        }else {
            mAcloudOptionLayout.setVisibility(View.GONE);
        }
    }


    /**
     * This method acts only while the switch is checked, so updateMediaServerUi must set the
     * switch before calling it. Values 0 to 3 check 360, 480, 720 and 1080 respectively, and any
     * other value leaves the current selection.
     */
    final void selectMediaServerResolution() {
        if (mSwitchMediaServerEnable.isChecked()) {
            switch(this.mediaServerResolution)
            {
                case 0:
                    this.mBtnMediaServer360.setChecked(true);
                    break;
                case 1:
                    this.mBtnMediaServer480.setChecked(true);
                    break;
                case 2:
                    this.mBtnMediaServer720.setChecked(true);
                    break;
                case 3:
                    this.mBtnMediaServer1080.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Redraws the switch and the resolution controls from mediaServerState and
     * mediaServerResolution, the last state the device confirmed. It is also how a failed change
     * is rolled back.
     */
    private void updateMediaServerUi() {
        mLayoutMediaServerResolution.setVisibility(mediaServerState == ToggleState.ON ? View.VISIBLE : View.GONE);

        // Detach the listener so restoring the state does not trigger a new request
        mMediaServerGroup.setOnCheckedChangeListener(null);
        mSwitchMediaServerEnable.setOnCheckedChangeListener(null);
        mSwitchMediaServerEnable.setChecked(mediaServerState == ToggleState.ON);
        selectMediaServerResolution();
        // The resolution listener goes back on only when ON, so radio changes made while the
        // server is off send nothing.
        mMediaServerGroup.setOnCheckedChangeListener(mediaServerState == ToggleState.ON ? resolutionChangeListener : null);
        // A new switch listener is attached on every call. It is attached last, after the switch
        // is already set, so setChecked above does not fire it.
        mSwitchMediaServerEnable.setOnCheckedChangeListener(new MediaServerSwitchListener(this));
    }

    private void refreshCloudAndMediaUi() {
        updateCloudStorageEntry();
        updateMediaServerUi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the injector's reset. This is still safe for the
        // handlers because onPause has already unregistered them.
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
        // Registration comes before the redraw so that replies arriving from now on update the
        // views. The redraw then shows the state held in the fields, which survives a pause.
        MainThreadProvider.getInstance().register(this);
        refreshCloudAndMediaUi();
    }

    // Restart and music controls are disabled on this screen
    @Override
    public void refresh() {
        // getView() must be non-null here, so this method only works while the view exists. Each
        // button is disabled and its parent is dimmed to 0.4 alpha, which greys out the whole row
        // and not just the button.
        View restartButton = getView().findViewById(R.id.btn_icam_restart);
        restartButton.setEnabled(false);
        ((View) restartButton.getParent()).setAlpha(0.4f);
        View musicButton = getView().findViewById(R.id.btn_music_play);
        musicButton.setEnabled(false);
        ((View) musicButton.getParent()).setAlpha(0.4f);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment must be created with an arguments bundle. getString returns null when the
        // key is absent, and that null then reaches the first WifiListFrag.
        this.apSettingArg = getArguments().getString("AP_SETTING");
        this.modelId = CameraStore.getInstance().getCurrentCamera().getId();
        Logger.buildLogMessage("modelId: " + CameraStore.getInstance().getCurrentCamera().getModelId() + " submodelId: " + CameraStore.getInstance().getCurrentCamera().getSubmodelId());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.layout_setting_misc, container, false);
        // Injection has to run before any bound field is touched below.
        ButterKnife.inject(this, rootView);
        ((TextView)rootView.findViewById(R.id.txt_setting_title)).setText(getResources().getString(R.string.setting_misc_title));

        DeviceModel2 c = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());

        Activity activity = this.getActivity();
        // Hides the 1080 button when the device lacks SUPPORT_FHD. mediaServerResolution 3 then
        // checks a hidden button.
        DeviceFactory.hideUnsupportedView(FeatureType.SUPPORT_FHD, R.id.radiobutton_media_server_1080, activity, rootView, c);

        if (c instanceof Ar3Device)
        {
            mBacklightTitleTxt.setText(activity.getResources().getString(R.string.setting_misc_wdr));
        }
        // The cloud option stays hidden until onGetCloudStatusReply decides whether to show it.
        this.mAcloudOptionLayout.setVisibility(View.GONE);
      	String currentFwVersion = CameraStore.getInstance().getCurrentCamera().getFirmwareVersion();
        // The auth API row is shown only when the firmware version is at or above v4.0.0 in
        // VersionComparator's ordering.
        if(new VersionComparator().compare(currentFwVersion, "v4.0.0") >= 0)
            this.mLayoutSettingAuthAPI.setVisibility(View.VISIBLE);
        else
            this.mLayoutSettingAuthAPI.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // On recreation the child fragment manager restores the existing WifiListFrag with its
        // state. Adding it again would replace that fragment with a fresh one built from the
        // original argument.
        if (savedInstanceState == null) {
            addWifiListFragment(apSettingArg);
        }
    }

    /**
     * The IntHolder is posted first, before the share call starts. A mode of 0 maps to ENABLE and
     * any other value to DISABLE; for example, 1 gives DISABLE. The call uses the current modelId
     * and cloudDriveId and reports through MiscFragCallback.
     */
    protected void setMediaServerEnabled(int mode) {
        MainThreadProvider.getInstance().post(new IntHolder(R.string.common_setting));
        CloudDriveHelper.ShareMode shareMode = mode == 0 ? CloudDriveHelper.ShareMode.ENABLE : CloudDriveHelper.ShareMode.DISABLE;
        CloudDriveHelper.shareCloudFolder(getActivity(), this.modelId, this.cloudDriveId, shareMode, new MiscFragCallback(this));
    }

    @OnClick({R.id.btn_icam_restart})
    public void onClickDeviceRestartBtn() {
        // The screen only posts a new Marker here and does nothing else itself.
        MainThreadProvider.getInstance().post(new Marker());
    }

    @OnClick({R.id.btn_auth_api})
    public void onClickAuthApiBtn() {
        // A new dialog object is built on every click.
        new AuthApiDialog(getActivity()).showDialog();
    }

    @Subscribe
    public void onGetCloudSettingReply(CloudSettingReply result){
        cloudSupported = result.supported;
        updateCloudStorageEntry();
    }

    @Subscribe
    public void onGetCloudStatusReply(RecordingOptions recordingOptions) {
        cloudStatus = recordingOptions.format;
        if (recordingOptions.isEnabled && cloudStatus != LicenseType.PAYMENT) {
            if(cloudSupported)
                mAcloudOptionLayout.setVisibility(View.VISIBLE);
            final String cloudStorageType = (cloudStatus == LicenseType.FREE) ? getString(R.string.setting_acloud_title)
                    : (cloudStatus == LicenseType.DISABLE || cloudStatus == LicenseType.READONLY) ? getString(R.string.setting_google_drive_title)
                    : "";
            mCloudStorageTxt.setText(cloudStorageType);

            if (cloudStatus == LicenseType.READONLY) {
                mCloudStorageTxt.setEnabled(false);
            } else {
                mCloudStorageTxt.setEnabled(true);
            }
        } else {
            mAcloudOptionLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onGetGoogleDriveReply(GoogleDriveReply result)
    {
        cloudDriveId = result.driveId;
        updateCloudStorageEntry();
    }

    @Subscribe
    public void onGetMediaServerSettingReply(BooleanBooleanIntHolder h) {
        Logger.buildLogMessage("r.isMediaServerSupported: " + h.enabled);
        Logger.buildLogMessage("r.isMediaServerEnabled: " + h.verified);
        Logger.buildLogMessage("r.intMediaServerResolution: " + h.level);

        boolean isMediaServerSupported = h.enabled;
        boolean isMediaServerEnabled = h.verified;

        // The resolution is stored even when the device does not support a media server.
        mediaServerResolution = h.level;

        if (isMediaServerSupported) {
            mLayoutSettingMediaServer.setVisibility(View.VISIBLE);
            mediaServerState = isMediaServerEnabled ? ToggleState.ON : ToggleState.OFF;
            updateMediaServerUi();
        } else {
            Logger.logWarn("This Device Not Support Media Server");
            // mediaServerState is left unchanged, so it stays UNKNOWN if no supported reply has
            // arrived before.
            mLayoutSettingMediaServer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onSetMediaServerReply(ActivityResultPayload result) {
        Logger.buildLogMessage("Result: " + result.value);
        // On success, the switch and the checked radio button are copied into the fields so later
        // redraws keep them. An id that matches no case, such as none checked, keeps the old
        // resolution. On failure, the views are rolled back to the last confirmed state.
        if (result.value == SettingActivity.ResultCode.SUCCESS) {
            mediaServerState = mSwitchMediaServerEnable.isChecked() ? ToggleState.ON : ToggleState.OFF;
            switch (this.mMediaServerGroup.getCheckedRadioButtonId()) {
                case R.id.radiobutton_media_server_360:
                    this.mediaServerResolution = 0;
                    return;
                case R.id.radiobutton_media_server_480:
                    this.mediaServerResolution = 1;
                    return;
                case R.id.radiobutton_media_server_720:
                    this.mediaServerResolution = 2;
                    return;
                case R.id.radiobutton_media_server_1080:
                    this.mediaServerResolution = 3;
                    return;
                default:
                    return;
            }
        } else {
            updateMediaServerUi();
        }
    }

    @Subscribe
    public void wifiReply(JsonArrayHolder h) {
    	// The JSON array's text becomes the new AP_SETTING argument and replaces the current Wi-Fi
    	// list.
    	addWifiListFragment(h.array.toString());
    }

    void addWifiListFragment(String content) {
    	// Returns without doing anything when modelId lacks ADD_WIFI, so the container then stays
    	// empty.
    	if (!DeviceFactory.isFeatureSupported(FeatureType.ADD_WIFI, modelId)) {
    		return;
    	}

		Fragment fragment = new WifiListFrag();
		Bundle b = new Bundle();
		b.putString("AP_SETTING", content);
		fragment.setArguments(b);

		FragmentTransaction t = getChildFragmentManager().beginTransaction();
		// Replace keeps at most one list fragment in the container. The commit is safe because
		// this runs from onViewCreated or from a reply while resumed, which is before the state is
		// saved.
		t.replace(R.id.misc_wifiList, fragment);
		t.commit();
    }
}
