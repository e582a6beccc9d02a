/*
 * Settings page that shows app and camera details: app version, camera ID, display name, model
 * label, MAC and IP addresses, gateway and firmware version. onCreate caches the current camera's
 * identity from CameraStore. onCreateView inflates the layout, injects the view fields and fills
 * them from those cached strings. While resumed, the fragment is registered on the main-thread
 * provider, so its @Subscribe methods update both fields and views as replies arrive. A
 * display-name edit goes through a dialog and pendingFullName, and is committed only when a
 * SUCCESS result event comes back; a firmware upgrade reports its new version through
 * onActivityResult.
 */
package eu.evrolor.cerebro.setting.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.device.model.Ar3Device;
import app.device.model.Ar4Device;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.ICamProModel;
import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.evrolor.icam.util.AppVersion;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.FeedbackException;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.debug.DebugHelper;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.alert.BooleanHolder;
import eu.evrolor.cerebro.upgrade.ModelNameSupplier;
import eu.evrolor.cerebro.upgrade.UpgradeFwActivity;

import java.util.Arrays;

import org.acra.ACRA;

@Deprecated()
public class AboutFrag extends SettingFragment {
    /**
     * Assigned in onCreate and used by the click handlers for inflating, dialogs, intents and
     * toasts.
     */
    FragmentActivity activity;

    @InjectView(R.id.btn_ctrl_grant)
    ImageButton mQrGrantBtn;
    @InjectView(R.id.full_name)
    TextView mFullNameTxt;
    @InjectView(R.id.app_version)
    TextView mAppVerTxt;
    @InjectView(R.id.icam_firmware_version)
    TextView mFwVerTxt;
    @InjectView(R.id.icam_model)
    TextView mModelIdTxt;
    @InjectView(R.id.dev_id)
    TextView mDevIdTxt;
    @InjectView(R.id.icam_ip_address)
    TextView mIpAddrTxt;
    @InjectView(R.id.icam_ip_address_label)
    TextView mIpAddrLabelTxt;
    @InjectView(R.id.layoutGatewayAddress)
    LinearLayout mLayoutGatewayAddress;
    @InjectView(R.id.icam_gateway_address)
    TextView mGatewayAddrTxt;
    @InjectView(R.id.layoutEthernetIpAddress)
    LinearLayout mLayoutEthernetIpAddress;
    @InjectView(R.id.layoutWifiIpAddress)
    LinearLayout mlayoutWifiIpAddress;
    @InjectView(R.id.icam_ip_address_ethernet)
    TextView mEthIpAddrTxt;
    @InjectView(R.id.icam_mac_address)
    TextView mMacAddrTxt;

    private LayoutInflater inflater;
    /**
     * These strings start empty so onCreateView can fill the views before any reply event has
     * arrived.
     */
    private String modelId = "";
    private String subModelId = "";
    private String fwVersion = "";
    private String devId = "";
    private String fullName = "";
    /**
     * Holds a requested display name until a SUCCESS result arrives; it is package-visible, so
     * same-package classes such as the dialog's confirm listener can write it.
     */
    String pendingFullName = "";
    private String ipAddress = "";
    /**
     * Uptime stamps of the last five IP-label taps, oldest at index 0.
     */
    private long[] clickTimes = new long[5];

    private DebugHelper debugHelper;

    /**
     * ButterKnife.reset nulls every injected view field, so no handler that touches those fields
     * may run after this point.
     */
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        devId = CameraStore.getInstance().getCurrentCamera().getId();
        modelId = CameraStore.getInstance().getCurrentCamera().getModelId();
        subModelId = CameraStore.getInstance().getCurrentCamera().getSubmodelId();
        inflater = activity.getLayoutInflater();
        debugHelper = new DebugHelper(getActivity());
    }

    /**
     * Disables the upgrade button and dims its parent to 40% opacity; getView must be non-null, so
     * this works only after onCreateView.
     */
    @Override
    public void refresh() {
        final View refBtn = getView().findViewById(R.id.btn_check_upgrade);

        refBtn.setEnabled(false);
        ((View) refBtn.getParent()).setAlpha(0.4f);
    }

    @OnClick(R.id.dev_id)
    public void onAmidClicked() {
        debugHelper.onDeviceIdClicked();
    }

    @OnClick(R.id.btn_check_upgrade)
    public void onClickCheckUpgrade(final View view) {
        // The request code 42332 must match the check in onActivityResult, or the returned
        // firmware version is not shown.
        startActivityForResult(UpgradeFwActivity.createIntent(activity, devId), 42332);
    }

    @OnClick(R.id.icam_feedback)
    public void onClickFeedback(final View view) {
        ACRA.getErrorReporter().handleSilentException(new FeedbackException());
    }

    @OnClick(R.id.full_name)
    public void onClickFullName(final View view) {
        final View newView = inflater.inflate(R.layout.layout_displayname_input, null);
        final EditText editText = (EditText) newView.findViewById(R.id.editDisplayName);

        if (fullName == null)
            return;
        // Byte length uses the default charset, UTF-8 on Android: 20 ASCII letters are 20 bytes
        // and are kept, while 30 three-byte characters are 90 bytes and the field starts empty.
        String newDisplayName = (fullName.getBytes().length <= 70) ? fullName : "";
        editText.setText(newDisplayName);
        editText.setSelection(editText.getEditableText().toString().length()); // 新增光标
        new AlertDialog.Builder(activity).setTitle(R.string.setting_info_dev_display_name).setView(newView)
                .setPositiveButton(android.R.string.ok, new NameConfirmListener(this, editText))
                .setNegativeButton(R.string.common_cancel, null).show();
    }

    @OnClick(R.id.icam_firmware_version)
    public void onClickFwVersion(final View view) {
        // The link comes from ModelNameSupplier for the cached modelId; an empty result means
        // nothing is opened.
        final String link_address = new ModelNameSupplier(modelId).get();
        if (!(link_address.length() > 0))
            return;
        try {
            // Appending the current milliseconds as ts makes each tap produce a different URL.
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link_address + "?ts="
                    + System.currentTimeMillis()));
            startActivity(intent);
        } catch (final Exception e) {
        }
    }

    @OnClick({R.id.icam_ip_address_label, R.id.icam_ethernetip_address_label})
    public void onClickIpAddrLabel(final View view) {
        // Shifts the stamps left by one and appends the current tap; for example, taps at 5000,
        // 5200, 5400, 5600 and 5800 leave index 0 at 5000.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

        // True when the oldest of the five stamps lies within the last second, so five taps inside
        // 1000 ms switch the current camera into developer mode.
        if (clickTimes[0] > SystemClock.uptimeMillis() - 1000) {
            // Zeroing all stamps means a further trigger needs five new taps.
            Arrays.fill(clickTimes, 0);
            MainThreadProvider.getInstance().post(new NoOpEvent());

            CameraStore.getInstance().getCurrentCamera().setDeveloperMode(true);
            UiHelper.showOnUiThread(activity, "Fire!!!");
        }
    }

    @OnClick(R.id.btn_ctrl_grant)
    public void onClickQrGrant(final View view) {
        UiHelper.showDialog(activity, 0, R.string.setting_info_qr_ctrl_grant_notification, android.R.string.ok,
                new QrGrantDialogListener(this), 0, null, android.R.string.no, null);
    }

    @Subscribe
    public void onGetEthIpAddrReply(final EthIpAddressReply event) {
        mEthIpAddrTxt.setText(event.address);
    }

    @Subscribe
    public void onGetFullNameEvent(final VersionEvent event) {
        fullName = event.value;
        mFullNameTxt.setText(fullName);
    }

    @Subscribe
    public void onGetFwVerReply(final DeviceNameEvent event) {
        fwVersion = event.value;
        showFirmwareVersion(fwVersion);
    }

    @Subscribe
    public void onGetGatewayAddrReply(final TokenEvent event) {

        // A null or empty value hides the whole gateway row instead of showing a blank address.
        if (event.value == null || event.value.isEmpty()) {
            mLayoutGatewayAddress.setVisibility(View.GONE);
        } else {
            mGatewayAddrTxt.setText(event.value);
            mLayoutGatewayAddress.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onGetIpAddrEvent(final AddressEvent event) {
        ipAddress = event.value;
        mIpAddrTxt.setText(ipAddress);
    }

    @Subscribe
    public void onGetPatioSupportedReply(final BooleanHolder reply) {
        // Only a true reply changes the model label; false leaves the label as it is.
        if (reply.value)
            mModelIdTxt.setText("Patio");
    }

    @Subscribe
    public void onSetFullNameResult(final SettingSectionHolder event) {
        // The requested name is shown only on SUCCESS; any other section value leaves both the
        // field and the view unchanged.
        if (event.section == SettingActivity.ResultCode.SUCCESS) {
            fullName = pendingFullName;
            mFullNameTxt.setText(fullName);
        }
    }

    /**
     * Underlines the entire text; an empty string gives a zero-length span and shows nothing.
     */
    private void showFirmwareVersion(String version) {
        SpannableString spannableString = new SpannableString(version);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        mFwVerTxt.setText(spannableString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null model from DeviceFactory aborts view creation, with the cached model and submodel
        // IDs in the message.
        DeviceModel2 deviceModel = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());
        if(deviceModel == null)
            throw new IllegalArgumentException("Invalid modelId: "+modelId+" SubmodelId: "+subModelId);
        // 引入布局
        View view = inflater.inflate(R.layout.layout_setting_about, container, false);
        // Injection must come before any m-prefixed field is used below, because until then those
        // fields are null.
        ButterKnife.inject(this, view);
        TextView titleTextView=(TextView)view.findViewById(R.id.txt_setting_title);

        titleTextView.setText(getResources().getString(R.string.setting_info_title));
        mAppVerTxt.setText(new AppVersion().get());
        mDevIdTxt.setText(devId);
        mFullNameTxt.setText(fullName);
        mIpAddrTxt.setText(ipAddress);
        mMacAddrTxt.setText(MiscUtils.formatMacAddress(CameraStore.getInstance().getCurrentCamera().getMacAddress()));
        // This default label is the model name followed by the submodel ID; the checks below may
        // replace it, and the last one that matches wins.
        mModelIdTxt.setText(deviceModel.getModelName()+" "+subModelId);

        int upgradeInt = CameraStore.getInstance().getCurrentCamera().getHardwareVersion();
        // Tests bit 12 of the hardware version; for example, 0x1000 gives (0x1000>>12)&1 = 1,
        // while 0x0FFF gives 0.
        if(deviceModel instanceof ICamProModel && ((upgradeInt>>12)&0x01)==1){
            mModelIdTxt.setText("AR1");
        }else if(deviceModel instanceof Ar4Device && ((upgradeInt>>12)&0x01)==1){
            mModelIdTxt.setText("AR4");
        }

        boolean isNineBitSet = MiscUtils.isBitNineSet(CameraStore.getInstance().getCurrentCamera().getHardwareVersion());

        if (deviceModel instanceof Ar3Device && isNineBitSet)
            mModelIdTxt.setText("AR3S");

        // The customized avatar code is checked last, so a listed product type overrides every
        // label set above; the default branch keeps the earlier label.
        switch(ProductImageResolver.ProductType.fromCode(CameraStore.getInstance().getCurrentCamera().getCustomizedAvatar())) {
            case PURE_AR2:
                mModelIdTxt.setText("AR2");
                break;
            case PURE_AR3S:
                mModelIdTxt.setText("AR3S");
                break;
            case PURE_ICAMPRO_DELUXE:
                mModelIdTxt.setText("iCamPro Deluxe");
                break;
            case PURE_ISENSOR_PRO:
                mModelIdTxt.setText("iSensor Pro");
                break;
            default:
                break;
        }

        showFirmwareVersion(fwVersion);

        // The same bit-nine test that can change the model label also shows the ethernet IP row
        // and switches the IP label to its Wi-Fi wording.
        if (isNineBitSet) {
            mLayoutEthernetIpAddress.setVisibility(View.VISIBLE);
            mIpAddrLabelTxt.setText(getString(R.string.setting_info_dev_ip_address_wifi));
        } else {
            mLayoutEthernetIpAddress.setVisibility(View.GONE);
            mIpAddrLabelTxt.setText(getString(R.string.setting_info_dev_ip_address));
        }

        // The Wi-Fi IP row is hidden only when the device model's name equals this exact string;
        // case and spacing must match.
        if ("AR4".equals(deviceModel.getModelName()))
                mlayoutWifiIpAddress.setVisibility(View.GONE);
        else
                mlayoutWifiIpAddress.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the displayed text changes here; the fwVersion field keeps its earlier value, and
        // that value is what onCreateView shows when the view is rebuilt.
        if (requestCode == 42332 && resultCode == Activity.RESULT_OK && data != null) {
            showFirmwareVersion(data.getExtras().getString("fw_version"));
        }
    }
}
