/*
 * Watches a name field and shows a status view while the typed text exactly matches one of the
 * activity's userNames, and hides it with INVISIBLE otherwise, so the view keeps its layout space.
 * Only afterTextChanged does any work. It ignores the editable argument and re-reads the text from
 * the field, so the check always sees the field's current content.
 */
package eu.evrolor.cerebro.alert;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class DuplicateNameWatcher implements TextWatcher {
    DuplicateNameWatcher(FullAlertPagerActivity a, EditText e, TextView t) {
        this.activity = a;
        this.nameInput = e;
        this.statusView = t;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            String name = this.nameInput.getText().toString();
            boolean duplicate = false;
            for (String n : this.activity.userNames) {
                // The comparison is exact and case-sensitive, so "Ann" does not flag "ann", and an
                // empty field matches only an empty stored name.
                if (n.equals(name)) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate) {
                this.statusView.setVisibility(View.VISIBLE);
            } else {
                this.statusView.setVisibility(View.INVISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

    final FullAlertPagerActivity activity;
    final EditText nameInput;
    final TextView statusView;
}
