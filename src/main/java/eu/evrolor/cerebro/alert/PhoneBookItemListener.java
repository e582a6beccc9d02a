package eu.evrolor.cerebro.alert;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

/**
 * A number chosen in the alert's phone book: the dialer opens with it.
 */
class PhoneBookItemListener implements AdapterView.OnItemClickListener {

    final PhoneBookClickListener owner;
    final List<Map<String, String>> phoneList;
    final Dialog dialog;

    PhoneBookItemListener(PhoneBookClickListener owner, List<Map<String, String>> phoneList, Dialog dialog) {
        this.owner = owner;
        this.phoneList = phoneList;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneList.get(position).get("number")));
        owner.activity.startActivity(intent);
        dialog.dismiss();
    }
}
