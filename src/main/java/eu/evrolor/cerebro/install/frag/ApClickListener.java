/*
 * Turns a tap on an access-point cell into main-thread events: a name with no stored scan results
 * becomes an SsidEvent, while a name with results sends its device map and then asks for the list
 * again.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.TextView;
import app.mainthread.MainThreadProvider;

class ApClickListener implements View.OnClickListener {

    final ApListHandler handler;
    final String deviceName;

    ApClickListener(ApListHandler handler, String deviceName) {
        this.handler = handler;
        this.deviceName = deviceName;
    }

    @Override
    public void onClick(View arg0) {
        // The cell text is "● " plus the name, so substring(2) drops the bullet and the space,
        // e.g. "● Cam1" gives "Evrolor-Cam1".
        String item = ((TextView) arg0).getText().toString();
        if (handler.frag.apResults.get(deviceName) == null) {
            MainThreadProvider.getInstance().post(new SsidEvent("Evrolor-" + item.substring(2)));
        } else {
            MainThreadProvider.getInstance().post(new DeviceMapEvent(handler.frag.apResults.get(deviceName)));
            MainThreadProvider.getInstance().post(new ApListRequestEvent());
        }
    }
}
