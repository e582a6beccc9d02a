package com.evrolor.icam.util;

import app.aws.RelayClient;
import app.mainthread.MainThreadProvider;

// The relay's answer to the device list request: its return code goes on the bus as a ResultEvent.
class DeviceGrantListener implements RelayClient.ResultCallback {
    final DeviceStatusManager manager;

    DeviceGrantListener(DeviceStatusManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(int failureCode) {
        MainThreadProvider.getInstance().post(new DeviceStatusManager.ResultEvent(failureCode));
    }

    @Override
    public void onResult(int code, byte[] binary) {
        MainThreadProvider.getInstance().post(new DeviceStatusManager.ResultEvent(code));
    }
}
