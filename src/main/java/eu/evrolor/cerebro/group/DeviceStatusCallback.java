/*
 * Receives the group status reply for one camera queried by DeviceStatusRunnable. An rc of 0
 * passes the JSON to the activity's showBatchResults, while other codes and parse errors are
 * dropped. onFinish wakes any thread waiting on the owning DeviceStatusThread's lock, after
 * success or failure alike.
 */
package eu.evrolor.cerebro.group;

import com.loopj.android.http.TextHttpResponseHandler;
import com.evrolor.icam.util.Logger;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceStatusCallback extends TextHttpResponseHandler {
    final DeviceStatusRunnable owner;

    DeviceStatusCallback(DeviceStatusRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        Logger.logError("Get device(%s) group status error !!", owner.deviceId);
    }

    @Override
    public void onFinish() {
        // notifyAll requires holding the lock's monitor, hence the synchronized block.
        synchronized (owner.owner.lock) {
            owner.owner.lock.notifyAll();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        JSONObject json;
        try {
            json = new JSONObject(responseBody);
            // check return code
            int rc = json.optInt("rc", -1);
            switch (rc) {
                case -1:
                    break;
                case 0:
                    owner.owner.owner.showBatchResults(json);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
