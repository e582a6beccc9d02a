/*
 * Shows a hint view while the typed name already exists in the fragment's cached users table and
 * hides it otherwise. The check runs again after every edit.
 */
package eu.evrolor.cerebro.setting.ai;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

class NameWatcher implements TextWatcher {

    final AiRecognitionFrag frag;
    final EditText nameField;
    final TextView hintView;

    NameWatcher(AiRecognitionFrag frag, EditText editText, TextView textView) {
        this.frag = frag;
        this.nameField = editText;
        this.hintView = textView;
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are empty.
     */
    public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}

    public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}

    public void afterTextChanged(Editable edit) {
        try {
            JSONArray ft = frag.faceNameTable.getJSONArray("users");
            // Reads the field rather than the Editable argument. The comparison is exact and
            // case-sensitive, so "Ann" and "ann" do not match.
            String text = nameField.getText().toString();
            boolean match = false;
            for (int i = 0; i < ft.length(); i++) {
                JSONObject user = ft.getJSONObject(i);
                if (user.getString("name").equals(text) ){
                    match = true;
                    break;
                }
            }
            if (match) {
                hintView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the hint's space in the layout.
                hintView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
