package com.evrolor.icam.uiwidget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the cursor of an input field at the end of its text when the text is set for the user.
 */
public class EditTextWatcher implements TextWatcher {
    private final EvrolorEditText editText;

    public EditTextWatcher(EvrolorEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.getSelectionEnd() != s.length()) {
            editText.setSelection(s.length());
        }
    }
}
