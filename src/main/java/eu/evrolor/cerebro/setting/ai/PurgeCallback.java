/*
 * Handles the face service's reply to purging all users. rc 0 empties the fragment's cached users
 * table and redraws the face list; any other rc, or an HTTP failure, shows a generic error.
 */
package eu.evrolor.cerebro.setting.ai;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import eu.evrolor.cerebro.R;

class PurgeCallback extends TextHttpResponseHandler {

    final PurgeConfirmListener outer;

    PurgeCallback(PurgeConfirmListener outer) {
        this.outer = outer;
    }


    @Override
    public void onSuccess(int i, Header[] HEADER, String body) {
        Logger.buildLogMessage("Purge success: " + body);

        JSONObject dbBody;
        try {
            dbBody = new JSONObject(body);
            int rc = dbBody.getInt("rc");

            // rc is checked before the cache is touched, so a refused purge leaves the local table
            // intact.
            if (rc != 0) {
                UiHelper.showMessageRes(outer.outer.frag.activity, R.string.common_error);
                return;
            }

            // The put swaps in a fresh empty array under "users"; the previous array object itself
            // is not modified.
            outer.outer.frag.faceNameTable.put("users", new JSONArray());

            outer.outer.frag.updateFaceRecognitionUI();
        }
        catch (Exception ex)
        {
            // Malformed JSON is only printed, and the user sees no message.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] HEADER, String body, Throwable error)
    {
        Logger.buildLogMessage("Purge fail");
        UiHelper.showMessageRes(outer.outer.frag.activity, R.string.common_error);
    }

}
