package eu.evrolor.cerebro.install.frag;

import android.util.Log;

import com.evrolor.icam.util.CameraStore;

class LocalInstallResponseHandler extends c.e.a.a.B {

    final SetupDeviceFrag setupFrag;
    final String deviceKey;

    LocalInstallResponseHandler(SetupDeviceFrag setupFrag, String deviceKey) {
        this.setupFrag = setupFrag;
        this.deviceKey = deviceKey;
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String responseBody, Throwable error) {
        error.printStackTrace();
        setupFrag.onStepFailed(2, deviceKey);
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String responseBody) {
        if (!setupFrag.apMode || setupFrag.ethernetMode) {
            setupFrag.pending = true;
            Log.i(SetupDeviceFrag.getTag(), "Install device from local successfully");
            setupFrag.finishSetup();
        } else {
            setupFrag.sendApConfig(deviceKey);
            // Save the timezone
            CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera(setupFrag.accountId);
            camera.setTimezone(setupFrag.zoneId);
        }
    }
}
