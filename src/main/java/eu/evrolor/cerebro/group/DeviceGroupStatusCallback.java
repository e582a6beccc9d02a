package eu.evrolor.cerebro.group;

import c.e.a.a.B;
import com.evrolor.icam.util.Logger;
import d.a.a.a.e_2;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceGroupStatusCallback extends B {

    final DeviceGroupStatusRunnable owner;

    DeviceGroupStatusCallback(DeviceGroupStatusRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(int statusCode, e_2[] headers, String responseBody, Throwable error) {
        Logger.logError("Get device(%s) group status error !!", owner.deviceId);
    }

    @Override
    public void i() {
        synchronized (owner.owner.lock) {
            owner.owner.lock.notifyAll();
        }
    }

    @Override
    public void a(int statusCode, e_2[] headers, String responseBody) {
        JSONObject json;
        try {
            json = new JSONObject(responseBody);
            // check return code
            int rc = json.optInt("rc", -1);
            switch (rc) {
                case -1:
                    break;
                case 0:
                    owner.owner.owner.showGroupsOfDevice(json);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
