/*
 * Finishes the add-face flow after InsertNameCallback has sent a user-type update. On rc 0 it
 * writes the returned user_type into the cached entry whose id equals the fragment's
 * selectedUserType. Success and failure both close the progress indicator, redraw the face list
 * and start face learning, so the result of the type update never stops learning.
 */
package eu.evrolor.cerebro.setting.ai;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evrolor.icam.util.Logger;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

class SetTypeCallback extends TextHttpResponseHandler {

    final InsertNameCallback outer;
    SetTypeCallback(InsertNameCallback outer) {
         this.outer = outer;
    }

    @Override
    public void onSuccess(int i, Header[] paramAnonymousVarArgs, String body)
    {
        JSONArray ft;
        JSONObject obj;
        boolean doRefresh = false;

        outer.outer.fragment.dismissProgress();

        try {
            obj = new JSONObject(body);

            Logger.formatMessage("updateUserType Success rlt -> %s", new Object[]{body});

            // optInt with a default of -1 treats a missing rc as failure instead of throwing.
            if(obj.optInt("rc", -1) == 0) {
                ft = outer.outer.fragment.faceNameTable.getJSONArray("users");

                for (int j = 0; j < ft.length(); j++) {
                    JSONObject user = ft.getJSONObject(j);

                    // selectedUserType holds the user id that InsertNameCallback set from the
                    // table or from the insert reply.
                    if (user.optInt("id", -1) != outer.outer.fragment.selectedUserType) {
                        continue;
                    }

                    user.put("type", obj.getInt("user_type"));
                    doRefresh = true;
                    break;
                }
            }

            if(doRefresh)
                outer.outer.fragment.updateFaceRecognitionUI();


        } catch (JSONException e) {
            e.printStackTrace();

        }
        // These two calls run even after a JSON error, so face learning starts whatever the reply
        // contains.
        outer.outer.fragment.updateFaceRecognitionUI();
        outer.outer.fragment.startFaceLearningActivity();


    }

    @Override
    public void onFailure(int s, Header[] acADependentHeader, String body, Throwable error)
    {
        outer.outer.fragment.dismissProgress();
        outer.outer.fragment.updateFaceRecognitionUI();
        outer.outer.fragment.startFaceLearningActivity();

    }



}
