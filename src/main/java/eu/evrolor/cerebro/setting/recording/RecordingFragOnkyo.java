package eu.evrolor.cerebro.setting.recording;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;

import com.evrolor.icam.uiwidget.EvrolorEditText;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.ViewUtils;
import com.squareup.otto.Subscribe;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.binding.CloudSettingBindingBase;
import eu.evrolor.cerebro.binding.GoogleDriveBindingBase;
import eu.evrolor.cerebro.setting.LicenseType;
import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.RecordMode;
import eu.evrolor.cerebro.setting.RecordTrigger;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.StateFlag;
import eu.evrolor.cerebro.setting.StorageState;
import eu.evrolor.cerebro.setting.VideoResolution;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.account.cloud.CloudAccount;
import eu.evrolor.cerebro.setting.cloud.CloudPlanIntent;
import eu.evrolor.cerebro.setting.misc.SettingActivityHolder;
import eu.evrolor.cerebro.setting.misc.SettingPair;
import eu.evrolor.cerebro.setting.status.StatusTextBinder;

import java.util.Locale;

/**
 * The settings' Recording page: recording on/off and its resolution, the time stamp on recordings, the SD card
 * (status, capacity, format), the Google account the recordings go to (pick, remove), where they are uploaded
 * (off, Google Drive or the Evrolor cloud, the NAS; continuously or on events only), the Evrolor cloud plan, and
 * the NAS (CIFS) share: its address, account and size limit, and whether the camera reaches it.
 */
public class RecordingFragOnkyo extends SettingFragment implements CloudAccount, Observer<AccountConfig> {

    static final int REQUEST_GOOGLE_ACCOUNT = 1;

    // views (RecordingFragOnkyo$$ViewInjector)
    Switch mSwitchRecord;
    TextView mSdcardStatusTxt;
    FrameLayout mLayoutSdcardCapacity;
    ProgressBar mSdcardProgress;
    TextView mSdcardCapacityTxt;
    RadioGroup mVideoResolutionGroup;
    RadioButton mBtnRecordResolution360P;
    RadioButton mBtnRecordResolution480P;
    RadioButton mBtnRecordResolution720P;
    RadioButton mBtnRecordResolution1080P;
    TextView mGoogleAccountTitle;
    TextView mGoogleAccountTxt;
    ImageButton mBtnGoogleDriveAccount;
    RadioGroup mGoogleDriveModeGroup;
    RadioButton mBtnGoogleDriveModeDisabled;
    RadioButton mBtnGoogleDriveModeContinuous;
    RadioButton mBtnGoogleDriveModeEventOnly;
    LinearLayout mLayoutSettingCloud;
    TextView mCloudPlanTxt;
    LinearLayout mLayoutUpgradeCloud;
    LinearLayout mLayoutSettingCifs;
    RadioGroup mCifsModeGroup;
    RadioButton mBtnCifsModeDisabled;
    RadioButton mBtnCifsModeContinuous;
    RadioButton mBtnCifsModeEventOnly;
    TextView mCifsMountedStatusTxt;
    TextView mCifsUsernameTxt;
    TextView mCifsUrlTxt;
    TextView mCifsSizeLimitTxt;
    TextView mCifsSizeLimitTitle;
    LinearLayout mlayoutSettingSdcard;
    LinearLayout mlayoutFormatSdCardStatus;

    Activity hostActivity;
    CameraStore.CameraSettings deviceSettings;
    CloudSettingBindingBase cloudBinding;
    GoogleDriveBindingBase googleDriveBinding;
    boolean googleDriveSupported;

    // recording and SD card, as the camera last said
    boolean recording;
    VideoResolution recordingMode = VideoResolution.UNKNOWN;
    StateFlag timestamp = StateFlag.UNKNOWN;
    StorageState storageState = StorageState.UNKNOWN;
    long sdcardTotalSize;
    long sdcardFreeSize;

    // Google Drive and the Evrolor cloud
    String googleAccount = "";
    RecordMode googleDriveMode = RecordMode.UNKNOWN;
    RecordMode pendingGoogleDriveMode = RecordMode.UNKNOWN;
    String pendingGoogleAccount;
    boolean pendingCloudShare;
    PlanType trialState;
    LicenseType cloudStatus;

    // NAS (CIFS)
    boolean cifsMounted;
    RecordTrigger cifsMode = RecordTrigger.UNKNOWN;
    RecordTrigger pendingCifsMode = RecordTrigger.UNKNOWN;
    String cifsUrl = "";
    String cifsUsername = "";
    String cifsSizeLimit = "";
    String pendingCifsUrl = "";
    String pendingCifsUsername = "";
    String pendingCifsSizeLimit = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_recording, container, false);
        ButterKnife.inject(this, view);
        hostActivity = getActivity();
        deviceSettings = CameraStore.getInstance().getCurrentCamera();

        cloudBinding = DataBindingUtil.bind(mLayoutSettingCloud);
        googleDriveBinding = DataBindingUtil.bind(view.findViewById(R.id.settingGoogleAccount_root));
        googleDriveBinding.setGoogleAccountState(getSettingHost().getStatus().getValue());

        DeviceModel2 device = DeviceFactory.createDevice(deviceSettings);
        DeviceFactory.hideUnsupportedView(FeatureType.SUPPORT_FHD, R.id.button_1080p, hostActivity, view, device);
        DeviceFactory.hideUnsupportedView(FeatureType.RECORDING_STAMP, R.id.layoutSettingRecordingTimestamp, hostActivity, view, device);
        DeviceFactory.hideUnsupportedView(FeatureType.EXTERNAL_SDCARD, R.id.layoutSettingSdcard, hostActivity, view, device);
        DeviceFactory.hideUnsupportedView(FeatureType.GOOGLE_DRIVE, R.id.settingGoogleAccount_root, hostActivity, view, device);
        DeviceFactory.hideUnsupportedView(FeatureType.UPLOAD_CIFS, R.id.layoutSettingCifs, hostActivity, view, device);
        DeviceFactory.hideUnsupportedView(FeatureType.UPLOAD_CIFS, R.id.cifs_upload_continuous, hostActivity, view, device);
        DeviceFactory.hideUnsupportedView(FeatureType.UPLOAD_CIFS, R.id.cifs_upload_event_only, hostActivity, view, device);
        googleDriveSupported = DeviceFactory.hasFeature(FeatureType.GOOGLE_DRIVE, device);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getSettingHost().getStatus().observe(getViewLifecycleOwner(), this);
    }

    /** The camera's settings as the host last read them: the Google account and cloud blocks are bound to them. */
    @Override
    public void onChanged(AccountConfig config) {
        cloudBinding.setCloudSetting(config);
        googleDriveBinding.setGoogleAccountState(config);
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
        refreshRecordingGroup();
        refreshTimestampSwitch();
        refreshSdcard();
        refreshGoogleAccount();
        refreshUploadMode();
        refreshCifs();
        MainThreadProvider.getInstance().register(this);
    }

    /** A viewer of the camera changes nothing here. */
    @Override
    public void refresh() {
        ViewUtils.setEnabledRecursive(mVideoResolutionGroup, false);
        ViewUtils.setEnabledRecursive(mGoogleDriveModeGroup, false);
        ViewUtils.setEnabledRecursive(mlayoutSettingSdcard, false);
        ViewUtils.setEnabledRecursive(mLayoutSettingCifs, false);
        mSwitchRecord.setEnabled(false);
        mBtnGoogleDriveAccount.setEnabled(false);
    }

    // ---- CloudAccount: the camera's Evrolor cloud, as the cloud's folder lookup gave it

    @Override
    public PlanType getAccountInfo() {
        return trialState;
    }

    @Override
    public LicenseType type() {
        return cloudStatus;
    }

    // ---- recording

    void onClickRecordingResolutionGroup(RadioButton button) {
        int id = button.getId();
        boolean active = id != R.id.button_recordingOff;
        VideoResolution resolution = recordingMode;
        if (id == R.id.button_360p) {
            resolution = VideoResolution._360P;
        } else if (id == R.id.button_480p) {
            resolution = VideoResolution._480P;
        } else if (id == R.id.button_720p) {
            resolution = VideoResolution._720P;
        } else if (id == R.id.button_1080p) {
            resolution = VideoResolution._1080P;
        }
        if (active == recording && resolution == recordingMode) {
            return;
        }
        MainThreadProvider.getInstance().post(new RecordingStatus(active, resolution));
    }

    void refreshRecordingGroup() {
        if (!recording) {
            mVideoResolutionGroup.check(recordingMode == VideoResolution.UNKNOWN ? View.NO_ID : R.id.button_recordingOff);
            return;
        }
        switch (recordingMode) {
            case _360P:
                mVideoResolutionGroup.check(R.id.button_360p);
                break;
            case _480P:
                mVideoResolutionGroup.check(R.id.button_480p);
                break;
            case _720P:
                mVideoResolutionGroup.check(R.id.button_720p);
                break;
            case _1080P:
                mVideoResolutionGroup.check(R.id.button_1080p);
                break;
            default:
                ViewUtils.clearCheck(mVideoResolutionGroup);
                break;
        }
    }

    @Subscribe
    public void onGetRecordingReply(RecordingState state) {
        recording = state.changed;
        recordingMode = state.state;
        refreshRecordingGroup();
    }

    /** The camera took the recording change, or refused it: the values it holds (the old ones after a refusal). */
    @Subscribe
    public void onSetRecordingReply(RecordingStatusUpdate update) {
        recording = update.success;
        recordingMode = update.detail;
        refreshRecordingGroup();
    }

    void refreshTimestampSwitch() {
        mSwitchRecord.setOnCheckedChangeListener(null);
        mSwitchRecord.setChecked(timestamp == StateFlag.ON);
        mSwitchRecord.setOnCheckedChangeListener(new RecordingSwitchListener(this));
    }

    @Subscribe
    public void onGetTimestampReply(SettingPair pair) {
        timestamp = pair.first;
        refreshTimestampSwitch();
    }

    @Subscribe
    public void onSetTimestampReply(SettingActivityHolder holder) {
        if (holder.settingActivityRef == SettingActivity.ResultCode.SUCCESS) {
            timestamp = mSwitchRecord.isChecked() ? StateFlag.ON : StateFlag.OFF;
        }
        refreshTimestampSwitch();
    }

    // ---- SD card

    void refreshSdcard() {
        int message;
        int color = getResources().getColor(R.color.red);
        switch (storageState) {
            case PLUGGED:
                message = R.string.setting_recording_sdcard_ready;
                color = getResources().getColor(R.color.dark_gray);
                break;
            case UNPLUGGED:
                message = R.string.setting_recording_no_sdcard;
                break;
            case MOUNT_FAIL:
                message = R.string.setting_recording_unsupport_fs;
                break;
            case READ_ONLY:
                message = R.string.setting_recording_fs_error;
                break;
            default:
                message = R.string.common_unknown;
                color = getResources().getColor(R.color.dark_gray);
                break;
        }
        mSdcardStatusTxt.setText(message);
        mSdcardStatusTxt.setTextColor(color);
        if (storageState == StorageState.PLUGGED && sdcardTotalSize > 0) {
            mSdcardProgress.setProgress((int) ((sdcardTotalSize - sdcardFreeSize) * 100 / sdcardTotalSize));
            mSdcardCapacityTxt.setText(getString(R.string.setting_recording_sdcard_capacity,
                    gigabytes(sdcardFreeSize), gigabytes(sdcardTotalSize)));
            mLayoutSdcardCapacity.setVisibility(View.VISIBLE);
        } else {
            mLayoutSdcardCapacity.setVisibility(View.GONE);
        }
    }

    static String gigabytes(long bytes) {
        return String.format(Locale.US, "%.1f GB", bytes / 1e9);
    }

    @Subscribe
    public void onGetSdcardReply(RecordingSegment segment) {
        storageState = segment.source;
        sdcardTotalSize = segment.startTime;
        sdcardFreeSize = segment.endTime;
        refreshSdcard();
    }

    /** Whether the camera can format its SD card. */
    @Subscribe
    public void onGetFormatSdcardReply(RecordingFlag flag) {
        mlayoutFormatSdCardStatus.setVisibility(flag.enabled ? View.VISIBLE : View.GONE);
    }

    void onClickformat_sdcard_btn() {
        UiHelper.showDialog(hostActivity, R.string.setting_recording_format_title,
                R.string.setting_recording_format_confirm, android.R.string.ok, new FormatSdcardConfirmListener(this),
                0, null, android.R.string.cancel, null);
    }

    // ---- Google account and upload mode

    void onClickChooseGoogleAccount() {
        startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                null, null, null, null), REQUEST_GOOGLE_ACCOUNT);
    }

    /** The settings ask for a Google account to be chosen (the batch reply when chooseAccount is set). */
    @Subscribe
    public void onChooseGoogleAccount(ChooseGoogleAccountRequest request) {
        onClickChooseGoogleAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GOOGLE_ACCOUNT) {
            return;
        }
        String account = resultCode == Activity.RESULT_OK && data != null
                ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        if (account == null || account.equals(googleAccount)) {
            pendingGoogleDriveMode = RecordMode.UNKNOWN;
            pendingCloudShare = false;
            refreshUploadMode();
            return;
        }
        pendingGoogleAccount = account;
        MainThreadProvider.getInstance().post(new GoogleDriveRequest(pendingGoogleDriveMode, account));
    }

    void onClickGoogleDriveDelBtn() {
        pendingGoogleAccount = "";
        pendingGoogleDriveMode = RecordMode.OFF;
        pendingCloudShare = false;
        MainThreadProvider.getInstance().post(new GoogleDriveRequest(RecordMode.OFF, ""));
    }

    boolean onLongClickGoogleAccountTitle() {
        return false;
    }

    void onClickGoogleUploadModeGroup(RadioButton button) {
        int id = button.getId();
        RecordMode mode;
        if (id == R.id.google_drive_upload_off) {
            mode = RecordMode.OFF;
        } else if (id == R.id.drive_upload_continuous || id == R.id.soteria_evrolor_cloud_upload_continuous) {
            mode = RecordMode.CONTINUOUS;
        } else {
            mode = RecordMode.EVENT;
        }
        if (mode == googleDriveMode) {
            return;
        }
        pendingGoogleDriveMode = mode;
        pendingCloudShare = id == R.id.soteria_evrolor_cloud_upload_continuous
                || id == R.id.soteria_evrolor_drive_upload_event_only;
        if (mode != RecordMode.OFF && googleAccount.isEmpty()) {
            onClickChooseGoogleAccount();
            return;
        }
        pendingGoogleAccount = null;
        MainThreadProvider.getInstance().post(new GoogleDriveRequest(mode, null));
    }

    @Subscribe
    public void onGetGoogleDriveReply(GoogleDriveReply reply) {
        googleDriveMode = reply.mode;
        googleAccount = reply.driveId;
        refreshGoogleAccount();
        refreshUploadMode();
    }

    /** The camera took the Google Drive change (then the Evrolor cloud folder is shared with the account), or not. */
    @Subscribe
    public void onSetGoogleDriveReply(RecordingCommandEvent event) {
        if (event.source == SettingActivity.ResultCode.SUCCESS) {
            if (pendingGoogleDriveMode != RecordMode.UNKNOWN) {
                googleDriveMode = pendingGoogleDriveMode;
            }
            if (pendingGoogleAccount != null) {
                googleAccount = pendingGoogleAccount;
            }
            if (pendingCloudShare) {
                hostActivity.runOnUiThread(new ApplySettingsTask(this, cloudStatus));
            }
        }
        pendingGoogleDriveMode = RecordMode.UNKNOWN;
        pendingGoogleAccount = null;
        pendingCloudShare = false;
        refreshGoogleAccount();
        refreshUploadMode();
    }

    void refreshGoogleAccount() {
        StatusTextBinder.bindAccountName(mGoogleAccountTxt, googleAccount);
        googleDriveBinding.googleAccountLayout.setVisibility(googleAccount.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The upload mode: one destination at a time. Uploads go to the Google account's Drive, or to the Evrolor cloud
     * when the camera has an Evrolor cloud licence (free or paid); each shows its own pair of buttons.
     */
    void refreshUploadMode() {
        boolean evrolorCloud = cloudStatus == LicenseType.FREE || cloudStatus == LicenseType.PAYMENT;
        int drive = googleDriveSupported && !evrolorCloud ? View.VISIBLE : View.GONE;
        int cloud = googleDriveSupported && evrolorCloud ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.drive_upload_title, R.id.drive_upload_continuous, R.id.drive_upload_event_only}) {
            mGoogleDriveModeGroup.findViewById(id).setVisibility(drive);
        }
        for (int id : new int[]{R.id.soteria_evrolor_cloud_upload_title, R.id.soteria_evrolor_cloud_upload_continuous,
                R.id.soteria_evrolor_drive_upload_event_only}) {
            mGoogleDriveModeGroup.findViewById(id).setVisibility(cloud);
        }
        if (googleDriveMode == RecordMode.CONTINUOUS) {
            mGoogleDriveModeGroup.check(evrolorCloud ? R.id.soteria_evrolor_cloud_upload_continuous
                    : R.id.drive_upload_continuous);
        } else if (googleDriveMode == RecordMode.EVENT) {
            mGoogleDriveModeGroup.check(evrolorCloud ? R.id.soteria_evrolor_drive_upload_event_only
                    : R.id.drive_upload_event_only);
        } else if (cifsMode == RecordTrigger.CONTINUOUS) {
            mGoogleDriveModeGroup.check(R.id.cifs_upload_continuous);
        } else if (cifsMode == RecordTrigger.EVENT) {
            mGoogleDriveModeGroup.check(R.id.cifs_upload_event_only);
        } else if (googleDriveMode == RecordMode.OFF || cifsMode == RecordTrigger.OFF) {
            mGoogleDriveModeGroup.check(R.id.google_drive_upload_off);
        } else {
            ViewUtils.clearCheck(mGoogleDriveModeGroup);
        }
    }

    // ---- Evrolor cloud

    @Subscribe
    public void onGetCloudStatusReply(RecordingOptions options) {
        cloudStatus = options.format;
        trialState = options.quality;
        refreshCloudTrial();
        refreshUploadMode();
    }

    /** The cloud's plan for the camera is known: its text (CloudStatusBinder), and the upgrade unless lifetime. */
    void refreshCloudTrial() {
        if (cloudStatus == null || trialState == null || getView() == null) {
            return;
        }
        cloudBinding.setCloudSettingInfo(this);
        cloudBinding.loadingText.setVisibility(View.GONE);
        cloudBinding.loadedLayout.setVisibility(View.VISIBLE);
        mLayoutUpgradeCloud.setVisibility(new NotLifetimePlan(trialState).get() ? View.VISIBLE : View.GONE);
    }

    void onClickRefreshCloudStatusBtn() {
        cloudBinding.loadingText.setVisibility(View.VISIBLE);
        cloudBinding.loadedLayout.setVisibility(View.GONE);
        MainThreadProvider.getInstance().post(new RefreshCloudStatusRequest());
    }

    void onClickUpgradeCloudPlanBtn() {
        try {
            startActivity(new CloudPlanIntent(deviceSettings.getId(), googleAccount,
                    trialState == PlanType._FreeTrial).build());
        } catch (ActivityNotFoundException e) {
            // no browser
        }
    }

    // ---- NAS (CIFS)

    void onClickCifsModeGroup(RadioButton button) {
        int id = button.getId();
        RecordTrigger trigger = id == R.id.cifs_upload_continuous ? RecordTrigger.CONTINUOUS
                : id == R.id.cifs_upload_event_only ? RecordTrigger.EVENT : RecordTrigger.OFF;
        if (trigger == cifsMode) {
            return;
        }
        pendingCifsMode = trigger;
        pendingCifsUrl = cifsUrl;
        pendingCifsUsername = cifsUsername;
        pendingCifsSizeLimit = cifsSizeLimit;
        MainThreadProvider.getInstance().post(new CifsSettingRequest(trigger, null, null, null, null));
    }

    /** The NAS upload mode the buttons show (UNKNOWN when they show another destination): it stays as it is. */
    void readCifsMode() {
        int checked = mCifsModeGroup.getCheckedRadioButtonId();
        pendingCifsMode = checked == R.id.cifs_upload_continuous ? RecordTrigger.CONTINUOUS
                : checked == R.id.cifs_upload_event_only ? RecordTrigger.EVENT : RecordTrigger.UNKNOWN;
    }

    void onClickCifsNameTxt(TextView view) {
        View account = LayoutInflater.from(hostActivity).inflate(R.layout.layout_cifs_account, null);
        EditText name = account.findViewById(R.id.cifs_name_edit);
        EditText password = account.findViewById(R.id.cifs_password_edit);
        name.setText(cifsUsername);
        UiHelper.showViewDialog(hostActivity, R.string.setting_cifs_account_title, account, -2, -2,
                android.R.string.ok, new CifsNameDialogClickListener(this, name, password), 0, null,
                android.R.string.cancel, null);
    }

    void onClickCifsUrlTxt(TextView view) {
        EditText url = new EditText(hostActivity);
        url.setText(cifsUrl);
        url.setHint(R.string.setting_cifs_url_hint);
        UiHelper.showViewDialog(hostActivity, R.string.setting_cifs_url_title, url, -2, -2,
                android.R.string.ok, new CifsUrlDialogClickListener(this, url), 0, null, android.R.string.cancel, null);
    }

    void onClickCifsSizeLimitTxt(TextView view) {
        EvrolorEditText limit = new EvrolorEditText(hostActivity);
        limit.setText(cifsSizeLimit);
        UiHelper.showViewDialog(hostActivity, R.string.setting_cifs_size_limit_title, limit, -2, -2,
                android.R.string.ok, new CifsUploadLimitDialogListener(this, limit), 0, null,
                android.R.string.cancel, null);
    }

    void onClickRefreshCifsStatusBtn() {
        MainThreadProvider.getInstance().post(new RefreshNasStatusRequest());
    }

    void refreshCifs() {
        mCifsMountedStatusTxt.setText(cifsMounted ? R.string.setting_cifs_status_mounted
                : R.string.setting_cifs_status_not_mounted);
        mCifsUsernameTxt.setText(cifsUsername.isEmpty() ? getString(R.string.setting_cifs_not_set) : cifsUsername);
        mCifsUrlTxt.setText(cifsUrl.isEmpty() ? getString(R.string.setting_cifs_not_set) : cifsUrl);
        mCifsSizeLimitTxt.setText(cifsSizeLimit.isEmpty() ? getString(R.string.setting_cifs_not_set)
                : getString(R.string.setting_cifs_size_limit_mb, cifsSizeLimit));
    }

    @Subscribe
    public void onGetCifsReply(RecordingInfo info) {
        cifsMounted = info.isEnabled;
        cifsMode = info.sourceType;
        cifsUrl = info.path;
        cifsUsername = info.name;
        refreshCifs();
        refreshUploadMode();
    }

    @Subscribe
    public void onSetCifsReply(RecordingCommandReply reply) {
        if (reply.source == SettingActivity.ResultCode.SUCCESS) {
            if (pendingCifsMode != RecordTrigger.UNKNOWN) {
                cifsMode = pendingCifsMode;
            }
            cifsUrl = pendingCifsUrl;
            cifsUsername = pendingCifsUsername;
            cifsSizeLimit = pendingCifsSizeLimit;
        }
        pendingCifsMode = RecordTrigger.UNKNOWN;
        refreshCifs();
        refreshUploadMode();
    }
}
