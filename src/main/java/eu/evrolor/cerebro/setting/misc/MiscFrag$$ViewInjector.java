/*
 * Binds MiscFrag's annotated fields and click handlers to the views of an inflated layout, and
 * clears those fields again. The fragment calls ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView, and ButterKnife dispatches those calls to inject and reset
 * here. The inject method looks up each view by id, casts it to the declared field type and
 * assigns it, and it then attaches listeners to the auth API button and the restart button. The
 * reset method nulls the same twelve fields so the fragment holds no views once its view is
 * destroyed.
 */
package eu.evrolor.cerebro.setting.misc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class MiscFrag$$ViewInjector<T extends MiscFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the quoted field if the id is not in the
        // layout, and castView fails if the view is not of the field's type. A layout change that
        // drops or retypes any of these ids therefore breaks injection as a whole rather than
        // leaving a null field.
        target.mMediaServerGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.RadioGroup_MediaServer, "field 'mMediaServerGroup'"), R.id.RadioGroup_MediaServer, "field 'mMediaServerGroup'");
        target.mBtnMediaServer360 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radiobutton_media_server_360, "field 'mBtnMediaServer360'"), R.id.radiobutton_media_server_360, "field 'mBtnMediaServer360'");
        target.mBtnMediaServer480 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radiobutton_media_server_480, "field 'mBtnMediaServer480'"), R.id.radiobutton_media_server_480, "field 'mBtnMediaServer480'");
        target.mBtnMediaServer720 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radiobutton_media_server_720, "field 'mBtnMediaServer720'"), R.id.radiobutton_media_server_720, "field 'mBtnMediaServer720'");
        target.mBtnMediaServer1080 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radiobutton_media_server_1080, "field 'mBtnMediaServer1080'"), R.id.radiobutton_media_server_1080, "field 'mBtnMediaServer1080'");
        target.mSwitchMediaServerEnable = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_media_server_enable, "field 'mSwitchMediaServerEnable'"), R.id.switch_media_server_enable, "field 'mSwitchMediaServerEnable'");
        target.mAcloudOptionLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingAcloudOption, "field 'mAcloudOptionLayout'"), R.id.layoutSettingAcloudOption, "field 'mAcloudOptionLayout'");
        target.mLayoutSettingMediaServer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.LayoutSettingMediaServer, "field 'mLayoutSettingMediaServer'"), R.id.LayoutSettingMediaServer, "field 'mLayoutSettingMediaServer'");
        target.mLayoutMediaServerResolution = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.LayoutMediaServerResolution, "field 'mLayoutMediaServerResolution'"), R.id.LayoutMediaServerResolution, "field 'mLayoutMediaServerResolution'");
        target.mLayoutSettingAuthAPI = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutSettingAuthAPI, "field 'mLayoutSettingAuthAPI'"), R.id.layoutSettingAuthAPI, "field 'mLayoutSettingAuthAPI'");
        target.mCloudStorageTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cloudStorageEntry, "field 'mCloudStorageTxt'"), R.id.cloudStorageEntry, "field 'mCloudStorageTxt'");
        target.mBacklightTitleTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_setting_misc_Backlight_title, "field 'mBacklightTitleTxt'"), R.id.txt_setting_misc_Backlight_title, "field 'mBacklightTitleTxt'");
        // The quoted method name is only used in the error text if the button is missing. Both
        // listeners receive this injector and the target fragment, so they capture the target for
        // as long as the view keeps them.
        View view = (View) finder.findRequiredView(source, R.id.btn_auth_api, "method 'onClickAuthApiBtn'");
        view.setOnClickListener(new AuthApiButtonClick(this, target));
        // The same local variable is reused for the restart button, so the auth API view is no
        // longer referenced here once the second lookup runs.
        view = (View) finder.findRequiredView(source, R.id.btn_icam_restart, "method 'onClickDeviceRestartBtn'");
        view.setOnClickListener(new DeviceRestartButtonClick(this, target));
    }

    @Override
    public void reset(T target) {
        // Only the twelve view fields are cleared. The click listeners stay attached to their
        // views, which are discarded along with the rest of the destroyed view hierarchy.
        target.mMediaServerGroup = null;
        target.mBtnMediaServer360 = null;
        target.mBtnMediaServer480 = null;
        target.mBtnMediaServer720 = null;
        target.mBtnMediaServer1080 = null;
        target.mSwitchMediaServerEnable = null;
        target.mAcloudOptionLayout = null;
        target.mLayoutSettingMediaServer = null;
        target.mLayoutMediaServerResolution = null;
        target.mLayoutSettingAuthAPI = null;
        target.mCloudStorageTxt = null;
        target.mBacklightTitleTxt = null;
    }
}
