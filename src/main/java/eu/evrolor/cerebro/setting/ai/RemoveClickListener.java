/*
 * Asks for confirmation before removing a face. The tapped row's tag holds the face name, which is
 * looked up in the cached users table to get its id. The dialog's OK button passes that id to
 * RemoveConfirmListener.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class RemoveClickListener implements View.OnClickListener {

    final AiRecognitionFrag frag;

    RemoveClickListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        try {
            final String e = (String) v.getTag();
            // userId stays -1 when no entry has that name; the dialog is then skipped and an
            // internal-error message is shown.
            int userId = -1;
            JSONArray ft = frag.faceNameTable.getJSONArray("users");

            for(int i = 0; i < ft.length(); i++) {
                JSONObject j = ft.getJSONObject(i);
                if(j.getString("name").equals(e)) {
                    userId = j.getInt("id");
                    break;
                }
            }

            if(userId < 0) {
                UiHelper.showOnUiThread(frag.activity, "internal error");
                return;
            }

            // The name is formatted into the prompt with the default locale, and the cancel button
            // has no listener.
            UiHelper.showDialog(
                    frag.activity,
                    null,
                    String.format(Locale.getDefault(), "Remove user \"%s\"?", e),
                    R.string.common_ok,
                    new RemoveConfirmListener(this, userId),
                    0, null,
                    R.string.common_cancel, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
