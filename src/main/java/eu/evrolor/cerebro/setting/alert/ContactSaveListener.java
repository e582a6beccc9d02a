/*
 * Save button of the contact edit dialog. If the name or number is empty, it shows a prompt and
 * passes false to setDialogShowing. Otherwise index -1 appends a new contact and any other index
 * overwrites that entry. Both save paths update the fragment's phoneBook JSON array and write its
 * string form to the camera for userId. They also put a matching Contact at the same position in
 * contacts, then refresh and resize the list before passing true.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import org.json.JSONException;
import org.json.JSONObject;

class ContactSaveListener implements DialogInterface.OnClickListener {
    final EmergencyContactsFrag frag;
    final EditText nameEdit;
    final EditText numberEdit;
    final int index;

    ContactSaveListener(EmergencyContactsFrag emergencyContactsFrag, EditText editText, EditText editText2, int i) {
        this.frag = emergencyContactsFrag;
        this.nameEdit = editText;
        this.numberEdit = editText2;
        this.index = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Name is checked first, so when both fields are empty only the name prompt appears.
        if (nameEdit.getText().toString().isEmpty() || numberEdit.getText().toString().isEmpty()) {
            if (nameEdit.getText().toString().isEmpty()) {
                frag.setDialogShowing(dialogInterface, false);
                UiHelper.showMessageRes(frag.getActivity(), R.string.setting_phone_book_prompt_name);
            } else if (numberEdit.getText().toString().isEmpty()) {
                frag.setDialogShowing(dialogInterface, false);
                UiHelper.showMessageRes(frag.getActivity(), R.string.setting_phone_book_prompt_number);
            }
        } else if (index == -1) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("name", nameEdit.getText().toString());
                jSONObject.put("number", numberEdit.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.frag.phoneBook.put(jSONObject);
            // The whole array is serialised again, so after this save the stored string matches
            // phoneBook.
            CameraStore.getInstance().getCamera(this.frag.userId).setPhoneBook(this.frag.phoneBook.toString());
            this.frag.contacts.add(frag.new Contact(nameEdit.getText().toString(), numberEdit.getText().toString()));
            frag.adapter.notifyDataSetChanged();
            frag.fitListViewHeight(frag.mlistviewPhoneBook);
            frag.setDialogShowing(dialogInterface, true);
        } else {
            try {
                // Edits the existing JSON object in place.
                frag.phoneBook.optJSONObject(index).put("name", nameEdit.getText().toString());
                frag.phoneBook.optJSONObject(index).put("number", numberEdit.getText().toString());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            CameraStore.getInstance().getCamera(frag.userId).setPhoneBook(frag.phoneBook.toString());
            // Replaces the Contact at the same index, so position index still refers to one
            // contact in both lists.
            frag.contacts.set(index, frag.new Contact(nameEdit.getText().toString(), numberEdit.getText().toString()));
            frag.adapter.notifyDataSetChanged();
            frag.fitListViewHeight(frag.mlistviewPhoneBook);
            frag.setDialogShowing(dialogInterface, true);
        }
    }
}
