/*
 * On click, reads the current camera's phone book JSON. If the book is empty or does not parse, it
 * opens the system dialer with an empty tel: URI. Otherwise it turns each entry into a name and
 * number row, shows the rows in a dialog built with ConfirmDialogBuilder, and passes row clicks to
 * PhoneBookItemListener together with the row list and the dialog.
 */
package eu.evrolor.cerebro.alert;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evrolor.icam.uiwidget.Dialogs.ConfirmDialogBuilder;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class PhoneBookClickListener implements View.OnClickListener {

    final FullAlertPagerActivity activity;

    PhoneBookClickListener(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JSONArray phoneBook;
        try {
            phoneBook = new JSONArray(CameraStore.getInstance().getCamera(this.activity.cameraId).getPhoneBook());
        } catch (JSONException e) {
            phoneBook = new JSONArray();
            e.printStackTrace();
            Logger.logError("The getPhoneBook() is null");
        }

        // An empty book opens the dialer with no number instead of showing an empty dialog.
        if(phoneBook.length() == 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:"));
            this.activity.startActivity(intent);
            Logger.logError("Please add phone number in setting");
            return;
        }

        View layout = LayoutInflater.
                from(this.activity.context).
                inflate(R.layout.layout_phone_book_list, null);
        final ListView listView = (ListView) layout.findViewById(R.id.listview_phone_book_num);
        final List<Map<String, String>> phoneList = new ArrayList<>();
        // The name and number keys are bound to text_phone_name and text_phone_number. Each
        // PhoneEntry added below must be a Map, since that is the list's element type.
        final SimpleAdapter listAdapter = new SimpleAdapter(
                this.activity.context, phoneList, R.layout.layout_phone_book_item,
                new String[]{"name", "number"},
                new int[]{R.id.text_phone_name, R.id.text_phone_number});

        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this.activity.context);
        builder.setTitle(R.string.setting_phone_book_title);
        builder.setCancelable(true);
        builder.setView(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // optString yields empty strings for missing fields. Rows are added to the list before the
        // adapter is attached, and notifyDataSetChanged then makes the view read them.
        for (int index = 0; index < phoneBook.length(); index++) {
            String name = phoneBook.optJSONObject(index).optString("name");
            String number = phoneBook.optJSONObject(index).optString("number");
            phoneList.add(this.activity.new PhoneEntry(name, number));
        }

        final Dialog dialog = builder.create();

        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        // The item listener gets this listener, the same list that backs the adapter, and the
        // dialog.
        listView.setOnItemClickListener(new PhoneBookItemListener(this, phoneList, dialog));
        dialog.show();
    }
}
