/*
 * Starts learning more images for an existing face when its row is tapped. The row's tag holds the
 * face name. The name is looked up in the cached users table to set the fragment's selected face
 * id and type and to read its learned count. Learning starts only while that count is below the
 * table's max_learned limit.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import org.json.JSONArray;
import org.json.JSONObject;

class RecognizeClickListener implements View.OnClickListener {

    final AiRecognitionFrag frag;

    RecognizeClickListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        try {
            int maxLearned = frag.faceNameTable.getInt("max_learned");
            JSONArray ft = frag.faceNameTable.getJSONArray("users");
            int learned = 0;

            frag.selectedFaceId = (String) v.getTag();
            // -1 marks that no entry was found; if no name matches, the check below reports an
            // internal error.
            frag.selectedUserType = -1;
            for(int i = 0; i < ft.length(); i++) {
                JSONObject j = ft.getJSONObject(i);
                if(j.getString("name").equals(frag.selectedFaceId)) {
                    learned = j.getInt("learned");
                    frag.selectedUserType = j.getInt("id");
                    break;
                }
            }

            if(frag.selectedUserType < 0) {
                UiHelper.showOnUiThread(frag.activity, "internal error");
                return;
            }
            // With max_learned 5, a face with learned 5 gets the limit dialog, while learned 4
            // starts learning.
            if(learned >= maxLearned) {
                UiHelper.showDialog(
                        frag.activity,
                        0,
                        R.string.face_recognizing_limit);
            } else {
                frag.startFaceLearningActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
