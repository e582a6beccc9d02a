package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;

class ApClickListener implements View.OnClickListener {

    final ApListHandler handler;
    final String deviceName;

    ApClickListener(ApListHandler handler, String deviceName) {
        this.handler = handler;
        this.deviceName = deviceName;
    }

    @Override
    public void onClick(View arg0) {
        String item = ((TextView) arg0).getText().toString();
        if (handler.frag.apResults.get(deviceName) == null) {
            e.a.a.c_2.a().a(new SsidEvent("Evrolor-" + item.substring(2)));
        } else {
            e.a.a.c_2.a().a(new DeviceMapEvent(handler.frag.apResults.get(deviceName)));
            e.a.a.c_2.a().a(new ApListRequestEvent());
        }
    }
}
