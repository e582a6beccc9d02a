/*
 * Handles the reply to changing an existing user's type from the set-type dialog. On rc 0 it
 * stores the returned user_type in the cached entry with the tag's user id and redraws the list.
 * On failure it logs the body and shows a type-change error. Both paths close the progress
 * indicator.
 */
package eu.evrolor.cerebro.setting.ai;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import eu.evrolor.cerebro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateTypeCallback extends TextHttpResponseHandler {

    final ApplyTypeListener outer;
    final AiRecognitionFrag.UserInfo tag;

    UpdateTypeCallback(ApplyTypeListener outer, AiRecognitionFrag.UserInfo tag) {
        this.outer = outer;
        this.tag = tag;
    }


    @Override
    public void onFailure(int statusCode, Header[] paramAnonymousVarArgs, String body, Throwable error)
    {
        Logger.logError("updateUserType failure !!! error msg -> %s", new Object[]{body});
        UiHelper.showMessageRes(outer.outer.frag.activity, R.string.face_settype_failed_msg);

        outer.outer.frag.dismissProgress();

    }

    @Override
    public void onSuccess(int statusCode, Header[] paramAnonymousVarArgs, String body)
    {
        JSONArray ft;
        JSONObject obj;
        boolean doRefresh = false;

            try {
                obj = new JSONObject(body);

                Logger.formatMessage("updateUserType Success rlt -> %s", new Object[]{body});

                // A missing rc counts as -1, so the cache is left untouched.
                if(obj.optInt("rc", -1) == 0) {
                    ft = outer.outer.frag.faceNameTable.getJSONArray("users");

                    for (int i = 0; i < ft.length(); i++) {
                        JSONObject user = ft.getJSONObject(i);

                        // Matches on the tag's userId, captured when the dialog was applied,
                        // rather than on the fragment's current selection.
                        if (user.optInt("id", -1) != tag.userId) {
                            continue;
                        }

                        // user_type is read with getInt, so a reply without it throws
                        // JSONException and the refresh is skipped.
                        user.put("type", obj.getInt("user_type"));
                        doRefresh = true;
                        break;
                    }
                }

                if(doRefresh)
                    outer.outer.frag.updateFaceRecognitionUI();


            } catch (JSONException e) {
                e.printStackTrace();

            }

            // This call sits outside the try, so the progress indicator closes even after a JSON
            // error.
            outer.outer.frag.dismissProgress();

    }


}
