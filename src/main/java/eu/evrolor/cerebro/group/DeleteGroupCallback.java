/*
 * Handles the reply to deleting the selected group. rc 0 removes that group locally and posts
 * ReloadGroupRunnable to redraw the list and reset the screen. rc -1 is ignored, and other codes
 * are logged. onFinish posts DeleteGroupProgressRunnable to clear the loading state whatever the
 * outcome.
 */
package eu.evrolor.cerebro.group;

import com.loopj.android.http.TextHttpResponseHandler;
import com.evrolor.icam.util.Logger;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteGroupCallback extends TextHttpResponseHandler {
    final EvrolorGroupAct owner;

    DeleteGroupCallback(EvrolorGroupAct owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        Logger.logError("Delete group error -> %s", responseBody);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.runOnUiThread(new DeleteGroupProgressRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        JSONObject json;
        try {
            json = new JSONObject(responseBody);
            // Unlike the other handlers, optInt has no default here, so a reply without "rc"
            // yields 0 and is treated as a success.
            int rc = json.optInt("rc");
            switch (rc) {
                case 0:
                    String groupId = owner.groupAdapter.getSelectedGroupId();
                    // The group id is read from the adapter at reply time, so the group selected
                    // when the reply arrives is the one removed.
                    owner.removeGroup(groupId);
                    owner.runOnUiThread(new ReloadGroupRunnable(this));
                    break;
                case -1:
                    break;
                default:
                    Logger.logError("unimplemented return code %d", rc);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
