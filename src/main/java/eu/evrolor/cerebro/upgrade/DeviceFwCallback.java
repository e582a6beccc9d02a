/*
 * Decides which upgrade path applies once the camera reports its firmware versions, and tells the
 * UpgradeListener. The reported pair holds the running version and the version already stored on
 * the device. Each is compared with the other, or with the server version from FirmwareInfo, using
 * FirmwareChecker's shared comparator. The checks run in a fixed order: a device-side upgrade
 * first, then a stop for devices with the INTERNAL_EMMC feature, then a phone-side upload, and
 * otherwise no upgrade. Any failure to read the versions is reported as an error carrying the
 * device-not-detected message.
 */
package eu.evrolor.cerebro.upgrade;

import android.util.Pair;

import com.evrolor.icam.util.MiscUtils;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.upgrade.flow.DeviceUpgradeStrategy;
import eu.evrolor.cerebro.upgrade.flow.FirmwareUpgrader;
import eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo;
import app.aws.VersionRange;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel;
import app.device.model.FeatureType;

class DeviceFwCallback
        extends CameraSettingClient.FirmwareVersionListener {
    final FirmwareChecker owner;
    final FirmwareInfo info;
    final UpgradeListener listener;

    DeviceFwCallback(FirmwareChecker owner, FirmwareInfo fwInfo, UpgradeListener listener) {
        this.owner = owner;
        this.info = fwInfo;
        this.listener = listener;
    }

    @Override
    public void onVersions(Pair<String, String> firmwareVersions) {
        // Revision suffixes are stripped from both versions before any logging or comparison, so
        // every later check sees the stripped forms.
        String deviceFwVer = MiscUtils.stripRevisionSuffix(firmwareVersions.first);
        String onlineFwVer = MiscUtils.stripRevisionSuffix(firmwareVersions.second);
        this.owner.logger.info("Firmware on device: " + deviceFwVer + " InDeviceStorage: " + onlineFwVer);
        // An empty running version is not written into the camera settings, so whatever value was
        // stored before is kept.
        if (!deviceFwVer.isEmpty()) {
            this.owner.device.setFirmwareVersion(deviceFwVer);
        }
        if (this.isUpgradeableFromDevice(this.info, deviceFwVer, onlineFwVer)) {
            this.owner.logger.info("Camera can upgrade firmware by device side directly");
            this.listener.onUpgradeAvailable(new DeviceUpgradeStrategy(this.owner.context, onlineFwVer, this.owner.prefs, this.owner.logger));
        } else if (DeviceFactory.hasFeature(FeatureType.INTERNAL_EMMC, DeviceFactory.createDevice(this.owner.device))) {
            this.listener.onNoUpgradeNeeded(deviceFwVer);
        } else if (this.checkPhoneUpgrade(deviceFwVer, this.info.version())) {
            this.owner.logger.info("Camera can upgrade firmware by phone side");
            this.listener.onUpgradeAvailable(new FirmwareUpgrader(this.owner.context, this.info, new CameraSettingClient(this.owner.context, this.owner.device.getId()), this.owner.device, this.owner.logger));
        } else {
            this.listener.onNoUpgradeNeeded(deviceFwVer);
        }
    }

    @Override
    public void onFailure(int errorCode) {
        // The error code is ignored, so every failure maps to the same message.
        this.listener.onError(this.owner.context.getString(R.string.home_dev_not_detected));
    }

    private boolean isUpgradeableFromDevice(FirmwareInfo fwInfo, String deviceFw, String onlineFwVer) {
        boolean result = this.isNewerVersion(deviceFw, onlineFwVer);
        VersionRange restrictedRange = new VersionRange("v4.3.3", "v4.3.7");
        // A device-side upgrade is refused when the firmware path contains the ICAMPRO_FHD or
        // ICARE_FHD model code and the range contains either the running or the stored version.
        // For example, a stored v4.3.5 that the range contains gives false even when
        // isNewerVersion returned true.
        if (fwInfo != null && (fwInfo.path().contains(DeviceModel.ICAMPRO_FHD.modelCode) || fwInfo.path().contains(DeviceModel.ICARE_FHD.modelCode)) && (restrictedRange.contains(deviceFw) || restrictedRange.contains(onlineFwVer))) {
            result = false;
        }
        this.owner.logger.info("checking Device currentFW: " + deviceFw + " Downloaded in Device: " + onlineFwVer);
        this.owner.logger.info("isUpgradeableFromDevSdcard: " + result);
        return result;
    }

    private boolean checkPhoneUpgrade(String deviceFw, String onlineFwVer) {
        boolean result = this.isNewerVersion(deviceFw, onlineFwVer);
        this.owner.logger.info("checking DeviceFw: " + deviceFw + " OnlineFwVer: " + onlineFwVer);
        this.owner.logger.info("isUpgradeableFromAppUpload: " + result);
        return result;
    }

    private boolean isNewerVersion(String baseVersion, String onlineVersion) {
        // An empty candidate is never newer and skips the comparator. Otherwise the candidate must
        // rank strictly above the base, so equal versions give false.
        return !onlineVersion.isEmpty() && this.owner.versionComparator.compare(onlineVersion, baseVersion) > 0;
    }
}
