/*
 * Handles the face service's reply to removing one user. The reply's rc must equal the removed
 * user's id. In that case the entry is filtered out of the cached users table and the face list is
 * redrawn; otherwise, or on HTTP failure, a generic error is shown.
 */
package eu.evrolor.cerebro.setting.ai;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import eu.evrolor.cerebro.R;

class RemoveCallback extends TextHttpResponseHandler {

    final RemoveConfirmListener outer;

    RemoveCallback(RemoveConfirmListener outer) {
        this.outer = outer;
    }


    @Override
    public void onSuccess(int statusCode, Header[] HEADER, String body) {
        Logger.buildLogMessage("Remove success: " + body);

        JSONObject dbBody;
        try {
            dbBody = new JSONObject(body);
            int rc = dbBody.getInt("rc");

            // Removing user 7 succeeds only when rc is 7; an rc of 0 is treated as an error here.
            if(rc != this.outer.userId) {
                UiHelper.showMessageRes(outer.outer.frag.activity, R.string.common_error);
                return;
            }

            JSONArray ft = outer.outer.frag.faceNameTable.getJSONArray("users");

            // Every entry whose id differs from rc is copied into a new array, which then replaces
            // the cached one, so all entries with that id are dropped.
            JSONArray nt = new JSONArray();
            for(int i = 0; i < ft.length(); i++) {
                JSONObject o = ft.getJSONObject(i);
                if (o.getInt("id") != rc) {
                    nt.put(o);
                }
            }

            outer.outer.frag.faceNameTable.put("users", nt);

            outer.outer.frag.updateFaceRecognitionUI();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] HEADER, String body, Throwable error)
    {
        Logger.buildLogMessage("Remove fail");
        UiHelper.showMessageRes(outer.outer.frag.activity, R.string.common_error);
    }


}
