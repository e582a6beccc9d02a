package eu.evrolor.cerebro.setting.ai;

import org.json.JSONArray;
import org.json.JSONObject;

import app.aws.face.api.FaceRequests;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import c.e.a.a.B;
import d.a.a.a.e_2;
import eu.evrolor.cerebro.R;

class InsertNameCallback extends B {

    final FaceNameClickListener outer;

        InsertNameCallback(FaceNameClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void a(int i, e_2[] paramAnonymousVarArgs, String body)
        {
            JSONObject obj;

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
                            for(int j = 0; j < ft.length(); j++) {
                                JSONObject user = ft.getJSONObject(j);
                                if(user.getString("name").equals(outer.fragment.selectedFaceId)) {
                                    newUser = false;
                                    outer.fragment.selectedUserType = user.getInt("id");
                                    break;
                                }
                            }

                            if(newUser) {
                                outer.fragment.selectedUserType = obj.getInt("id");
                                JSONObject o = new JSONObject();
                                o.put("name", outer.fragment.selectedFaceId);
                                o.put("id", outer.fragment.selectedUserType);
                                o.put("learned", 0);
                                ft.put(o);
                            }

                            if (outer.enabled) {
                                outer.fragment.showMessageOnUi(R.string.common_setting);

                                final int userType = outer.spinner.getSelectedItemPosition();
                                FaceRequests.updateUserType(outer.fragment.appContext, CameraStore.getInstance().getCurrentCamera(), outer.fragment.selectedUserType, userType, new SetTypeCallback(this));
                                return;
                            }
                            if (newUser)
                                outer.fragment.updateFaceRecognitionUI();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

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

            UiHelper.showOnUiThread(outer.fragment.activity, "Error: Name table (insert)");
        }

        @Override
        public void a(int s, e_2[] d, String body, Throwable error)
        {
            outer.fragment.dismissProgress();
            UiHelper.showOnUiThread(outer.fragment.activity, "Error: Name table (insert)");
        }

    }
