/*
 * Watches the password field and posts a LinkStateEvent after every edit: state 0 while the field
 * has text and state 4 once it is empty. Only afterTextChanged acts; the other two callbacks are
 * empty, and the owner fragment is stored but not consulted.
 */
package eu.evrolor.cerebro.wifichange;

import android.text.Editable;
import android.text.TextWatcher;

import app.mainthread.MainThreadProvider;

class PwdTextWatcher implements TextWatcher {
    final WifiChangeInputPwdFrag owner;

    PwdTextWatcher(WifiChangeInputPwdFrag wifiChangeInputPwdFrag) {
        this.owner = wifiChangeInputPwdFrag;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            MainThreadProvider.getInstance().post(new LinkStateEvent( 0));
        } else {
            MainThreadProvider.getInstance().post(new LinkStateEvent( 4));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
