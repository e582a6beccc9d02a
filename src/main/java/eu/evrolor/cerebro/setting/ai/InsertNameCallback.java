/*
 * Handles the face service's reply to inserting a name for the selected face. On rc 0 it finds or
 * adds that name in the fragment's cached users table. It then either sends a user-type update,
 * where SetTypeCallback carries on and starts face learning, or opens face learning itself. rc -3
 * shows the recognition-limit dialog, and any other code, a parse error or an HTTP failure shows
 * an insert error.
 */
package eu.evrolor.cerebro.setting.ai;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.cloud.api.face.FaceApi;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import eu.evrolor.cerebro.R;

class InsertNameCallback extends TextHttpResponseHandler {

    final FaceNameClickListener outer;

        InsertNameCallback(FaceNameClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(int i, Header[] paramAnonymousVarArgs, String body)
        {
            JSONObject obj;

            // The progress indicator closes before parsing, so it goes away even when the body is
            // not valid JSON.
            outer.fragment.dismissProgress();

            try {
                Logger.buildLogMessage("Response: " + body);
                obj = new JSONObject(body);
                int rc = obj.getInt("rc");

                switch(rc) {
                    case 0:
                        try {
                            JSONArray ft = outer.fragment.faceNameTable.getJSONArray("users");
                            boolean newUser = true;
                            // An existing entry with the same name keeps its stored id, so
                            // inserting a duplicate name adds no second row.
                            for(int j = 0; j < ft.length(); j++) {
                                JSONObject user = ft.getJSONObject(j);
                                if(user.getString("name").equals(outer.fragment.selectedFaceId)) {
                                    newUser = false;
                                    outer.fragment.selectedUserType = user.getInt("id");
                                    break;
                                }
                            }

                            if(newUser) {
                                // A new entry takes its id from the response and starts with
                                // learned = 0.
                                outer.fragment.selectedUserType = obj.getInt("id");
                                JSONObject o = new JSONObject();
                                o.put("name", outer.fragment.selectedFaceId);
                                o.put("id", outer.fragment.selectedUserType);
                                o.put("learned", 0);
                                ft.put(o);
                            }

                            if (outer.enabled) {
                                outer.fragment.showMessageOnUi(R.string.common_setting);

                                // The spinner position is sent as the user type. Returning here
                                // leaves face learning to SetTypeCallback, which starts it on
                                // success and on failure alike.
                                final int userType = outer.spinner.getSelectedItemPosition();
                                FaceApi.updateUserType(outer.fragment.appContext, CameraStore.getInstance().getCurrentCamera(), outer.fragment.selectedUserType, userType, new SetTypeCallback(this));
                                return;
                            }
                            // Only a newly added name changes the table, so the list is redrawn
                            // only in that case.
                            if (newUser)
                                outer.fragment.updateFaceRecognitionUI();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reached after the table update, or after an exception inside it, so face
                        // learning starts whenever rc is 0 and no type update was sent.
                        outer.fragment.startFaceLearningActivity();
                        return;
                    case -3:                // Number of recognized faces are limited
                        UiHelper.showDialog(outer.fragment.activity, 0, R.string.face_recognizing_limit);
                        return;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached for unknown rc values and for parse errors outside the rc 0 branch.
            UiHelper.showOnUiThread(outer.fragment.activity, "Error: Name table (insert)");
        }

        @Override
        public void onFailure(int s, Header[] d, String body, Throwable error)
        {
            outer.fragment.dismissProgress();
            UiHelper.showOnUiThread(outer.fragment.activity, "Error: Name table (insert)");
        }

    }
