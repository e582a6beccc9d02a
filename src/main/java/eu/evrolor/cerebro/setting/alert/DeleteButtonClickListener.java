package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

/**
 * Per-row delete button. It asks for confirmation; choosing yes hands the row position, parsed
 * from the button's tag, to DeleteContactListener, and choosing no does nothing.
 */
class DeleteButtonClickListener implements View.OnClickListener {
    final PhoneBookAdapter adapter;

    DeleteButtonClickListener(PhoneBookAdapter phoneBookAdapter) {
        this.adapter = phoneBookAdapter;
    }

    @Override
    public void onClick(View view) {
        UiHelper.showDialog(this.adapter.activity, 0, R.string.setting_phone_book_delete, android.R.string.yes, new DeleteContactListener(this, Integer.parseInt(view.getTag().toString())), android.R.string.no, null, 0, null);
    }
}
