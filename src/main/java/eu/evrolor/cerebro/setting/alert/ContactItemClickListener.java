package eu.evrolor.cerebro.setting.alert;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the edit dialog for a tapped row. It reads name and number from phoneBook at the tapped
 * position, so list rows must stay in phoneBook order.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final EmergencyContactsFrag frag;

    ContactItemClickListener(EmergencyContactsFrag emergencyContactsFrag) {
        this.frag = emergencyContactsFrag;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.frag.showPhoneBookDialog(i, this.frag.phoneBook.optJSONObject(i).optString("name"), this.frag.phoneBook.optJSONObject(i).optString("number"));
    }
}
