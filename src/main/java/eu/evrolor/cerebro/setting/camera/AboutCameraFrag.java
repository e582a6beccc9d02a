/*
 * Shows a camera's identity and network details on the settings screen and lets the user open
 * firmware notes, start a firmware upgrade, rename the camera and turn on developer mode. onCreate
 * copies the starting values from the current camera in CameraStore and from the host activity's
 * status. onCreateView injects the widgets, binds the layout and chooses the model label and which
 * address rows show. While the fragment is resumed, Otto events on the MainThreadProvider bus
 * update the labels, and request code 42332 links onClickCheckUpgrade to onActivityResult.
 */
package eu.evrolor.cerebro.setting.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.mainthread.MainThreadProvider;
import app.device.model.Ar3Device;
import app.device.model.Ar4Device;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.ICamProModel;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.binding.SettingItemBaseBinding;
import eu.evrolor.cerebro.debug.DebugHelper;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingContract;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.about.AddressEvent;
import eu.evrolor.cerebro.setting.about.DeviceNameEvent;
import eu.evrolor.cerebro.setting.about.EditFullNameDialog;
import eu.evrolor.cerebro.setting.about.EthIpAddressReply;
import eu.evrolor.cerebro.setting.about.NoOpEvent;
import eu.evrolor.cerebro.setting.about.SettingSectionHolder;
import eu.evrolor.cerebro.setting.about.TokenEvent;
import eu.evrolor.cerebro.setting.about.VersionEvent;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.account.EmptyAccountConfig;
import eu.evrolor.cerebro.setting.alert.BooleanHolder;
import eu.evrolor.cerebro.upgrade.ModelNameSupplier;
import eu.evrolor.cerebro.upgrade.UpgradeFwActivity;

import java.util.Arrays;
import com.squareup.otto.Subscribe;

public class AboutCameraFrag extends SettingFragment {
    @InjectView(eu.evrolor.cerebro.R.id.layoutGatewayAddress)
    LinearLayout mLayoutGatewayAddress;
    @InjectView(eu.evrolor.cerebro.R.id.layoutEthernetIpAddress)
    LinearLayout mLayoutEthernetIpAddress;
    @InjectView(eu.evrolor.cerebro.R.id.layoutWifiIpAddress)
    LinearLayout mlayoutWifiIpAddress;
    @InjectView(eu.evrolor.cerebro.R.id.icam_firmware_version)
    TextView mFwVerTxt;
    @InjectView(eu.evrolor.cerebro.R.id.icam_model)
    TextView mModelIdTxt;
    @InjectView(eu.evrolor.cerebro.R.id.dev_id)
    TextView mDevIdTxt;
    @InjectView(eu.evrolor.cerebro.R.id.full_name)
    TextView mFullNameTxt;
    @InjectView(eu.evrolor.cerebro.R.id.icam_ip_address)
    TextView mIpAddrTxt;
    @InjectView(eu.evrolor.cerebro.R.id.icam_ip_address_ethernet)
    TextView mEthIpAddrTxt;
    @InjectView(eu.evrolor.cerebro.R.id.icam_mac_address)
    TextView mMacAddrTxt;
    @InjectView(eu.evrolor.cerebro.R.id.icam_gateway_address)
    TextView mGatewayAddrTxt;
    @InjectView(eu.evrolor.cerebro.R.id.icam_ip_address_label)
    TextView mIpAddrLabelTxt;
    private DebugHelper debugHelper;
    private LayoutInflater inflater;
    private String modelId = "";
    private String subModelId = "";
    private String fwVersion = "";
    private String fullName = "";
    private String macAddress = "";
    private String ipAddress = "";
    /**
     * Starts as an EmptyAccountConfig so the field is not null before onCreate replaces it with
     * the activity's status value; the layout binding, the device id label and the upgrade intent
     * all read from it.
     */
    AccountConfig cameraSettings = new EmptyAccountConfig();
    private FragmentActivity activity;
    /**
     * Uptime stamps of the last five IP-label taps, oldest at index 0; a zero means no tap is
     * recorded in that slot.
     */
    private long[] clickTimes = new long[5];
    /**
     * Copied into fullName only when onSetFullNameResult reports SUCCESS; this class does not
     * write it after its initializer.
     */
    String pendingFullName = "";


    /**
     * Wraps the whole string in one UnderlineSpan from 0 to its length, so the entire version text
     * is underlined; mFwVerTxt must already be injected.
     */
    private void underlineFwVersion(String version) {
        SpannableString content = new SpannableString(version);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mFwVerTxt.setText(content);
    }

    public AboutCameraFrag() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        // Unregistering on pause and registering on resume keeps the @Subscribe handlers, which
        // all write to injected widgets, from running while the fragment is not resumed.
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
        // The host activity must implement SettingContract, and its status value must be a
        // non-null AccountConfig with a network part, or the cast or the getters below throw. The
        // values read here are snapshots: onCreateView shows them, and afterwards only the bus
        // handlers change them.
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        modelId = CameraStore.getInstance().getCurrentCamera().getModelId();
        subModelId = CameraStore.getInstance().getCurrentCamera().getSubmodelId();
        this.inflater = activity.getLayoutInflater();
        this.debugHelper = new DebugHelper(getActivity());
        cameraSettings = (AccountConfig) ((SettingContract) getActivity()).getStatus().getValue();
        macAddress = cameraSettings.getIcamNetwork().getMacAddress();
        ipAddress = cameraSettings.getIcamNetwork().getIp();
        fwVersion = cameraSettings.getVersion();
        fullName = cameraSettings.getFullName();

    }

    @Override
    public void refresh() {
        // Disables the upgrade button and dims its parent to 40% opacity. getView() must be
        // non-null, so this works only after onCreateView has returned a view.
        View btnCheckUpgrade = getView().findViewById(eu.evrolor.cerebro.R.id.btn_check_upgrade);
        btnCheckUpgrade.setEnabled(false);
        ((View) btnCheckUpgrade.getParent()).setAlpha(0.4f);
    }

    @OnClick(eu.evrolor.cerebro.R.id.dev_id)
    public void onAmidClicked() {
        this.debugHelper.onDeviceIdClicked();
    }

    @OnClick(eu.evrolor.cerebro.R.id.btn_check_upgrade)
    public void onClickCheckUpgrade(View v) {
        // 42332 is the request code that onActivityResult checks to pick up the new firmware
        // version.
        startActivityForResult(UpgradeFwActivity.createIntent(this.activity, cameraSettings.getAmid()), 42332);
    }

    @OnClick(eu.evrolor.cerebro.R.id.full_name)
    public void onClickFullName(View v) {
        // The dialog starts from the current fullName, and AboutCameraVersionCallback gets this
        // fragment as its link back.
        new EditFullNameDialog(v.getContext(), fullName, new AboutCameraVersionCallback(this)).show();
    }

    @OnClick(eu.evrolor.cerebro.R.id.icam_firmware_version)
    public void onClickFwVersion(View v) {
        // An empty string from ModelNameSupplier means the tap does nothing. Otherwise a ts query
        // parameter holding the current epoch millis is appended, so each tap opens a different
        // URL. Any exception from startActivity is caught and dropped.
        String fwUrl = new ModelNameSupplier(this.modelId).get();
        if (fwUrl.length() > 0) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fwUrl + "?ts=" + System.currentTimeMillis())));
            } catch (Exception e) {
            }

        }
    }

    @OnClick({eu.evrolor.cerebro.R.id.icam_ip_address_label, eu.evrolor.cerebro.R.id.icam_ethernetip_address_label})
    public void onClickIpAddrLabel(View v) {
        // Slides the window left by one slot and stores this tap's uptime at index 4. Example:
        // taps at 10000, 10200, 10400, 10600 and 10800 ms leave 10000 at index 0, and 10000 >
        // 10800 - 1000 = 9800, so the branch runs.
        System.arraycopy(this.clickTimes, 1, this.clickTimes, 0, this.clickTimes.length - 1);
        this.clickTimes[this.clickTimes.length - 1] = SystemClock.uptimeMillis();
        // five taps within one second
        if (this.clickTimes[0] > SystemClock.uptimeMillis() - 1000) {
            // Zeroing the window means the next trigger needs five new taps, not just one more.
            // After that a NoOpEvent is posted, developer mode is set on the current camera and a
            // message is shown through UiHelper.
            Arrays.fill(this.clickTimes, 0);
            MainThreadProvider.getInstance().post(new NoOpEvent());
            CameraStore.getInstance().getCurrentCamera().setDeveloperMode(true);
            UiHelper.showOnUiThread(this.activity, "Fire!!!");
        }
    }

    @Subscribe
    public void onGetEthIpAddrReply(EthIpAddressReply reply) {
        mEthIpAddrTxt.setText(reply.address);
    }

    @Subscribe
    public void onGetFullNameEvent(VersionEvent ev) {
        // Stores the name from the event and writes it into cameraSettings, so the settings object
        // and the label agree.
        fullName = ev.value;
        cameraSettings.setFullName(fullName);
        (this.mFullNameTxt).setText(ev.value);
    }

    @Subscribe
    public void onGetFwVerReply(DeviceNameEvent ev) {
        // Keeps the version in fwVersion so a rebuilt view shows it, then displays it underlined.
        fwVersion = ev.value;
        this.underlineFwVersion(fwVersion);
    }

    @Subscribe
    public void onGetGatewayAddrReply(TokenEvent ev) {
        String value = ev.value;
        // A null or empty gateway hides the whole gateway row instead of showing a blank value.
        if (value == null || value.isEmpty()) {
            mLayoutGatewayAddress.setVisibility(View.GONE);
        } else {
            (this.mGatewayAddrTxt).setText(ev.value);
            mLayoutGatewayAddress.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onGetIpAddrEvent(AddressEvent ev) {
        // Kept in ipAddress because onCreateView fills the IP label from this field when the view
        // is rebuilt.
        ipAddress = ev.value;
        (this.mIpAddrTxt).setText(ipAddress);
    }

    @Subscribe
    public void onGetPatioSupportedReply(BooleanHolder pair) {
        // Only a true value changes the label, to Patio; false leaves whatever onCreateView chose.
        if (pair.value) {
            this.mModelIdTxt.setText("Patio");
        }
    }

    @Subscribe
    public void onSetFullNameResult(SettingSectionHolder event) {
        // Any other result section leaves the shown name unchanged.
        if (event.section == SettingActivity.ResultCode.SUCCESS) {
            fullName = pendingFullName;
            this.mFullNameTxt.setText(fullName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The device model for the current camera decides the label and which rows show. A null
        // device stops view creation with an IllegalArgumentException naming the modelId and
        // subModelId read in onCreate.
        DeviceModel2 device = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());

        if (device == null){
            throw new IllegalArgumentException("Invalid modelId: " + this.modelId + " SubmodelId: " + this.subModelId);
        }

        View view = inflater.inflate(eu.evrolor.cerebro.R.layout.component_setting_about_this_camera, container, false);
        // Injection must come before any widget field is used below; the same view is then
        // data-bound to cameraSettings.
        ButterKnife.inject(this, view);
        SettingItemBaseBinding binding = DataBindingUtil.bind(view);
        binding.setSetting(this.cameraSettings);

        ((SettingContract)getActivity()).getStatus().observe(getViewLifecycleOwner(),new AboutCameraStateObserver(this,binding));

        // Status changes go to AboutCameraStateObserver under the view's lifecycle, so the
        // observer detaches when this view is destroyed. The labels from here on are filled from
        // the values copied in onCreate.
        this.mDevIdTxt.setText(this.cameraSettings.getAmid());
        this.mFullNameTxt.setText(fullName);
        this.mIpAddrTxt.setText(ipAddress);
        this.mMacAddrTxt.setText(macAddress);
        // The model label is written up to four times and the last write wins: first the model
        // name plus subModelId, then AR1 or AR4, then the avatar product type, then the Ar3Device
        // check.
        this.mModelIdTxt.setText(device.getModelName() + " " + this.subModelId);
        Log.i("iDev", ""+device);
        // Bit 12 of the hardware version picks AR1 for an ICamProModel and AR4 for an Ar4Device;
        // for example 4096 (0x1000) has the bit set and 4095 does not.
        int iCar = CameraStore.getInstance().getCurrentCamera().getHardwareVersion();
        if (device instanceof ICamProModel && (iCar >> 12 & 0x0001) == 1){
            this.mModelIdTxt.setText("AR1");
        }else if(device instanceof Ar4Device && (iCar >> 12 & 0x0001) == 1){
            this.mModelIdTxt.setText("AR4");
        }

        // Product types that are not listed in the switch leave the label as it is.
        ProductImageResolver.ProductType model = ProductImageResolver.ProductType.fromCode(CameraStore.getInstance().getCurrentCamera().getCustomizedAvatar());

        switch (model) {
            case PURE_AR2:
                this.mModelIdTxt.setText("AR2");
                break;
            case  PURE_AR3S:
                this.mModelIdTxt.setText("AR3S");
                break;
            case PURE_ICAMPRO_DELUXE:
                this.mModelIdTxt.setText("iCamPro Deluxe");
                break;
            case PURE_ISENSOR_PRO:
                this.mModelIdTxt.setText("iSensor Pro");
                break;
        }


        // The MiscUtils bit-nine result is used twice: for the AR5S check and for choosing the IP
        // rows.
        boolean isBit9Set  = MiscUtils.isBitNineSet(CameraStore.getInstance().getCurrentCamera().getHardwareVersion());

        // Check if AR5S
        if (device instanceof Ar3Device && isBit9Set){
            // Only the exact hardware version 22218 shows AR5S; any other Ar3Device with this bit
            // shows AR3S.
            if (iCar == 22218){
                this.mModelIdTxt.setText("AR5S");
            }else{
                this.mModelIdTxt.setText("AR3S");
            }
        }

        this.underlineFwVersion(fwVersion);

        // With the bit set, the Ethernet row shows and the first IP label takes its Wi-Fi wording;
        // without it, the Ethernet row is hidden and the plain IP label is used.
        if (isBit9Set) {
            this.mLayoutEthernetIpAddress.setVisibility(View.VISIBLE);
            this.mIpAddrLabelTxt.setText(getString(eu.evrolor.cerebro.R.string.setting_info_dev_ip_address_wifi));
        } else {
            this.mLayoutEthernetIpAddress.setVisibility(View.GONE);
            this.mIpAddrLabelTxt.setText(getString(eu.evrolor.cerebro.R.string.setting_info_dev_ip_address));
        }

        // The Wi-Fi row is hidden only when the device model name is exactly AR4; an AR4 label set
        // from bit 12 above does not affect this check.
        if ("AR4".equals(device.getModelName())){
            this.mlayoutWifiIpAddress.setVisibility(View.GONE);
        }else{
            this.mlayoutWifiIpAddress.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // btn_ctrl_grant is wired here by hand rather than through the injector, with
        // AboutCameraQrGrantClick holding this fragment.
        view.findViewById(eu.evrolor.cerebro.R.id.btn_ctrl_grant).setOnClickListener(new AboutCameraQrGrantClick(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 42332 that carries data updates the label; the
        // fwVersion field itself is not changed here.
        if (requestCode == 42332 && resultCode == Activity.RESULT_OK && data != null) {
            this.underlineFwVersion(data.getExtras().getString("fw_version"));
        }
    }
}
