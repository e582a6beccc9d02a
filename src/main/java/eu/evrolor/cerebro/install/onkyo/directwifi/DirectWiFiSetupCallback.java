package eu.evrolor.cerebro.install.onkyo.directwifi;

import com.evrolor.icam.util.CameraStore;

class DirectWiFiSetupCallback extends c.e.a.a.B {

    final DirectWiFiConnectionFrag frag;

    final String devId;

    DirectWiFiSetupCallback(DirectWiFiConnectionFrag frag, String devId) {
        this.frag = frag;
        this.devId = devId;
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String response, Throwable throwable) {
        throwable.printStackTrace();
        DirectWiFiConnectionFrag.access$6200(frag, 2, devId);
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String response) {
        DirectWiFiConnectionFrag.access$5900(frag, this.devId);
        CameraStore.getInstance().getCamera(this.frag.devSkypeId).setTimezone(this.frag.timeZoneId);
    }
}
