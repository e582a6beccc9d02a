package eu.evrolor.cerebro.multilive;

import app.aws.VersionComparator;

import eu.evrolor.cerebro.setting.CameraSettingClient;

/** The camera found on the LAN: from firmware 4 on its live view goes through its LAN host. */
class SettingClientStateListener extends CameraSettingClient.StateListener {
    final RtcVideoFragV2 fragment;

    SettingClientStateListener(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceFound(String host, String version) {
        if (new VersionComparator().compare(version, "v4.0.0") >= 0) {
            fragment.fileFilter = host;
            fragment.firmwareVersion = version;
        }
    }
}
