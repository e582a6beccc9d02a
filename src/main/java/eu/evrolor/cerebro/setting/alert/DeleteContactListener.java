package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

import com.evrolor.icam.util.CameraStore;

import org.json.JSONArray;

/**
 * Confirmed-delete handler for one phone-book row. It removes the entry at position from both the
 * JSON phone book and the fragment's contacts list, stores the new JSON string on the camera, and
 * refreshes the list.
 */
class DeleteContactListener implements DialogInterface.OnClickListener {
    final DeleteButtonClickListener owner;
    final int position;

    DeleteContactListener(DeleteButtonClickListener deleteButtonClickListener, int i) {
        owner = deleteButtonClickListener;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Copies every entry except position into a new array. For example, three entries with
        // position 1 keep the old indices 0 and 2, which become 0 and 1.
        JSONArray jSONArray = new JSONArray();
        int i2 = 0;
        while (i2 < owner.adapter.frag.phoneBook.length()) {
            if (i2 != position) {
                jSONArray.put(owner.adapter.frag.phoneBook.optJSONObject(i2));
            }
            i2++;
        }
        owner.adapter.frag.phoneBook = jSONArray;
        CameraStore.getInstance().getCamera(owner.adapter.cameraId).setPhoneBook(owner.adapter.frag.phoneBook.toString());
        // Removing at the same position keeps contacts aligned with the rebuilt phoneBook.
        owner.adapter.frag.contacts.remove(position);
        owner.adapter.frag.adapter.notifyDataSetChanged();
        owner.adapter.frag.fitListViewHeight(owner.adapter.frag.mlistviewPhoneBook);
    }
}
