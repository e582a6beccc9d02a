package eu.evrolor.cerebro.setting.recording;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.evrolor.cerebro.R;

public class RecordingFragOnkyo$$ViewInjector<T extends RecordingFragOnkyo> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSwitchRecord = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_recording_timestamp, "field 'mSwitchRecord'"), R.id.switch_recording_timestamp, "field 'mSwitchRecord'");
        target.mSdcardStatusTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sdcard_status, "field 'mSdcardStatusTxt'"), R.id.sdcard_status, "field 'mSdcardStatusTxt'");
        target.mLayoutSdcardCapacity = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_sdcard_capacity, "field 'mLayoutSdcardCapacity'"), R.id.layout_sdcard_capacity, "field 'mLayoutSdcardCapacity'");
        target.mSdcardProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.sdcard_progress, "field 'mSdcardProgress'"), R.id.sdcard_progress, "field 'mSdcardProgress'");
        target.mSdcardCapacityTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sdcard_capacity_txt, "field 'mSdcardCapacityTxt'"), R.id.sdcard_capacity_txt, "field 'mSdcardCapacityTxt'");
        target.mVideoResolutionGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.recording_resolution_group, "field 'mVideoResolutionGroup'"), R.id.recording_resolution_group, "field 'mVideoResolutionGroup'");
        View findRequiredView = (View) finder.findRequiredView(source, R.id.button_recordingOff, "method 'onClickRecordingResolutionGroup'");
        findRequiredView.setOnClickListener(new RecordingResolutionChoiceClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.button_360p, "field 'mBtnRecordResolution360P' and method 'onClickRecordingResolutionGroup'");
        target.mBtnRecordResolution360P = (RadioButton) finder.castView(findRequiredView, R.id.button_360p, "field 'mBtnRecordResolution360P'");
        findRequiredView.setOnClickListener(new RecordingResolutionClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.button_480p, "field 'mBtnRecordResolution480P' and method 'onClickRecordingResolutionGroup'");
        target.mBtnRecordResolution480P = (RadioButton) finder.castView(findRequiredView, R.id.button_480p, "field 'mBtnRecordResolution480P'");
        findRequiredView.setOnClickListener(new RecordingResolutionGroupClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.button_720p, "field 'mBtnRecordResolution720P' and method 'onClickRecordingResolutionGroup'");
        target.mBtnRecordResolution720P = (RadioButton) finder.castView(findRequiredView, R.id.button_720p, "field 'mBtnRecordResolution720P'");
        findRequiredView.setOnClickListener(new RecordingResolutionOptionClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.button_1080p, "field 'mBtnRecordResolution1080P' and method 'onClickRecordingResolutionGroup'");
        target.mBtnRecordResolution1080P = (RadioButton) finder.castView(findRequiredView, R.id.button_1080p, "field 'mBtnRecordResolution1080P'");
        findRequiredView.setOnClickListener(new RecordingResolutionRadioClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.google_account, "field 'mGoogleAccountTitle' and method 'onLongClickGoogleAccountTitle'");
        target.mGoogleAccountTitle = (TextView) finder.castView(findRequiredView, R.id.google_account, "field 'mGoogleAccountTitle'");
        findRequiredView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View clicked) {
                return target.onLongClickGoogleAccountTitle();
            }
        });
        target.mGoogleAccountTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_google_account, "field 'mGoogleAccountTxt'"), R.id.txt_google_account, "field 'mGoogleAccountTxt'");
        findRequiredView = (View) finder.findRequiredView(source, R.id.button_choose_account, "field 'mBtnGoogleDriveAccount' and method 'onClickChooseGoogleAccount'");
        target.mBtnGoogleDriveAccount = (ImageButton) finder.castView(findRequiredView, R.id.button_choose_account, "field 'mBtnGoogleDriveAccount'");
        findRequiredView.setOnClickListener(new ChooseGoogleAccountClickListener(this, target));
        findRequiredView = (View) finder.findRequiredView(source, R.id.del_gdrive_btn, "method 'onClickGoogleDriveDelBtn'");
        findRequiredView.setOnClickListener(new GoogleDriveDeleteClickListener(this, target));
        target.mGoogleDriveModeGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.google_drive_upload_group, "field 'mGoogleDriveModeGroup'"), R.id.google_drive_upload_group, "field 'mGoogleDriveModeGroup'");
        findRequiredView = (View) finder.findRequiredView(source, R.id.google_drive_upload_off, "field 'mBtnGoogleDriveModeDisabled', field 'mBtnCifsModeDisabled', method 'onClickGoogleUploadModeGroup', and method 'onClickCifsModeGroup'");
        target.mBtnGoogleDriveModeDisabled = (RadioButton) finder.castView(findRequiredView, R.id.google_drive_upload_off, "field 'mBtnGoogleDriveModeDisabled'");
        target.mBtnCifsModeDisabled = (RadioButton) finder.castView(findRequiredView, R.id.google_drive_upload_off, "field 'mBtnCifsModeDisabled'");
        findRequiredView.setOnClickListener(new CifsAndGoogleUploadModeClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.drive_upload_continuous, "field 'mBtnGoogleDriveModeContinuous' and method 'onClickGoogleUploadModeGroup'");
        target.mBtnGoogleDriveModeContinuous = (RadioButton) finder.castView(findRequiredView, R.id.drive_upload_continuous, "field 'mBtnGoogleDriveModeContinuous'");
        findRequiredView.setOnClickListener(new GoogleUploadModeClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.drive_upload_event_only, "field 'mBtnGoogleDriveModeEventOnly' and method 'onClickGoogleUploadModeGroup'");
        target.mBtnGoogleDriveModeEventOnly = (RadioButton) finder.castView(findRequiredView, R.id.drive_upload_event_only, "field 'mBtnGoogleDriveModeEventOnly'");
        findRequiredView.setOnClickListener(new GoogleUploadModeRadioClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.soteria_evrolor_cloud_upload_continuous, "method 'onClickGoogleUploadModeGroup'");
        findRequiredView.setOnClickListener(new GoogleUploadModeSelectListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.soteria_evrolor_drive_upload_event_only, "method 'onClickGoogleUploadModeGroup'");
        findRequiredView.setOnClickListener(new GoogleUploadModeTapListener(this, target, finder));
        target.mLayoutSettingCloud = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewSettingCloud_root, "field 'mLayoutSettingCloud'"), R.id.viewSettingCloud_root, "field 'mLayoutSettingCloud'");
        target.mCloudPlanTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.viewSettingCloud_plan, "field 'mCloudPlanTxt'"), R.id.viewSettingCloud_plan, "field 'mCloudPlanTxt'");
        target.mLayoutUpgradeCloud = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewSettingCloud_upgrade, "field 'mLayoutUpgradeCloud'"), R.id.viewSettingCloud_upgrade, "field 'mLayoutUpgradeCloud'");
        target.mLayoutSettingCifs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingCifs, "field 'mLayoutSettingCifs'"), R.id.layoutSettingCifs, "field 'mLayoutSettingCifs'");
        target.mCifsModeGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.google_drive_upload_group, "field 'mCifsModeGroup'"), R.id.google_drive_upload_group, "field 'mCifsModeGroup'");
        findRequiredView = (View) finder.findRequiredView(source, R.id.cifs_upload_continuous, "field 'mBtnCifsModeContinuous' and method 'onClickCifsModeGroup'");
        target.mBtnCifsModeContinuous = (RadioButton) finder.castView(findRequiredView, R.id.cifs_upload_continuous, "field 'mBtnCifsModeContinuous'");
        findRequiredView.setOnClickListener(new CifsModeGroupClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.cifs_upload_event_only, "field 'mBtnCifsModeEventOnly' and method 'onClickCifsModeGroup'");
        target.mBtnCifsModeEventOnly = (RadioButton) finder.castView(findRequiredView, R.id.cifs_upload_event_only, "field 'mBtnCifsModeEventOnly'");
        findRequiredView.setOnClickListener(new CifsModeRadioClickListener(this, target, finder));
        target.mCifsMountedStatusTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cifs_status_txt, "field 'mCifsMountedStatusTxt'"), R.id.cifs_status_txt, "field 'mCifsMountedStatusTxt'");
        findRequiredView = (View) finder.findRequiredView(source, R.id.cifs_name_txt, "field 'mCifsUsernameTxt' and method 'onClickCifsNameTxt'");
        target.mCifsUsernameTxt = (TextView) finder.castView(findRequiredView, R.id.cifs_name_txt, "field 'mCifsUsernameTxt'");
        findRequiredView.setOnClickListener(new CifsNameClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.cifs_url_txt, "field 'mCifsUrlTxt' and method 'onClickCifsUrlTxt'");
        target.mCifsUrlTxt = (TextView) finder.castView(findRequiredView, R.id.cifs_url_txt, "field 'mCifsUrlTxt'");
        findRequiredView.setOnClickListener(new CifsUrlClickListener(this, target, finder));
        findRequiredView = (View) finder.findRequiredView(source, R.id.cifs_size_limit_txt, "field 'mCifsSizeLimitTxt' and method 'onClickCifsSizeLimitTxt'");
        target.mCifsSizeLimitTxt = (TextView) finder.castView(findRequiredView, R.id.cifs_size_limit_txt, "field 'mCifsSizeLimitTxt'");
        findRequiredView.setOnClickListener(new CifsSizeLimitClickListener(this, target, finder));
        target.mCifsSizeLimitTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nas_size_title, "field 'mCifsSizeLimitTitle'"), R.id.nas_size_title, "field 'mCifsSizeLimitTitle'");
        target.mlayoutSettingSdcard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingSdcard, "field 'mlayoutSettingSdcard'"), R.id.layoutSettingSdcard, "field 'mlayoutSettingSdcard'");
        target.mlayoutFormatSdCardStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutFormatSdCardStatus, "field 'mlayoutFormatSdCardStatus'"), R.id.layoutFormatSdCardStatus, "field 'mlayoutFormatSdCardStatus'");
        ((View) finder.findRequiredView(source, R.id.viewSettingCloud_refresh, "method 'onClickRefreshCloudStatusBtn'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClickRefreshCloudStatusBtn();
            }
        });
        ((View) finder.findRequiredView(source, R.id.format_sdcard_btn, "method 'onClickformat_sdcard_btn'")).setOnClickListener(new FormatSdcardClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.viewSettingCloud_planUpgradeBtn, "method 'onClickUpgradeCloudPlanBtn'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClickUpgradeCloudPlanBtn();
            }
        });
        ((View) finder.findRequiredView(source, R.id.cifs_refresh_btn, "method 'onClickRefreshCifsStatusBtn'")).setOnClickListener(new RefreshCifsStatusClickListener(this, target));
    }

    public void reset(T target) {
        target.mSwitchRecord = null;
        target.mSdcardStatusTxt = null;
        target.mLayoutSdcardCapacity = null;
        target.mSdcardProgress = null;
        target.mSdcardCapacityTxt = null;
        target.mVideoResolutionGroup = null;
        target.mBtnRecordResolution360P = null;
        target.mBtnRecordResolution480P = null;
        target.mBtnRecordResolution720P = null;
        target.mBtnRecordResolution1080P = null;
        target.mGoogleAccountTitle = null;
        target.mGoogleAccountTxt = null;
        target.mBtnGoogleDriveAccount = null;
        target.mGoogleDriveModeGroup = null;
        target.mBtnGoogleDriveModeDisabled = null;
        target.mBtnGoogleDriveModeContinuous = null;
        target.mBtnGoogleDriveModeEventOnly = null;
        target.mLayoutSettingCloud = null;
        target.mCloudPlanTxt = null;
        target.mLayoutUpgradeCloud = null;
        target.mLayoutSettingCifs = null;
        target.mCifsModeGroup = null;
        target.mBtnCifsModeDisabled = null;
        target.mBtnCifsModeContinuous = null;
        target.mBtnCifsModeEventOnly = null;
        target.mCifsMountedStatusTxt = null;
        target.mCifsUsernameTxt = null;
        target.mCifsUrlTxt = null;
        target.mCifsSizeLimitTxt = null;
        target.mCifsSizeLimitTitle = null;
        target.mlayoutSettingSdcard = null;
        target.mlayoutFormatSdCardStatus = null;
    }
}
