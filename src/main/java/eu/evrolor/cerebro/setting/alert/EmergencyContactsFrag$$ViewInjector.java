/*
 * Binds the fragment's phone-book views: inject looks up three required views in source by id,
 * casts each into the matching target field, and gives the add button a click listener built from
 * this injector and the target. reset nulls the same three fields.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class EmergencyContactsFrag$$ViewInjector<T extends EmergencyContactsFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method so that the failure
        // message from findRequiredView identifies them if the id is missing.
        view = finder.findRequiredView(source, R.id.phone_book_add, "field 'mPhoneBookAdd' and method 'onClickAddLocalPhoneBookBtn'");
        target.mPhoneBookAdd = finder.castView(view, R.id.phone_book_add, "field 'mPhoneBookAdd'");
        view.setOnClickListener(
                new AddPhoneBookClickListener(this, target));

        view = finder.findRequiredView(source, R.id.layoutSettingPhoneBook, "field 'mLayoutSettingPhoneBook'");
        target.mLayoutSettingPhoneBook = finder.castView(view, R.id.layoutSettingPhoneBook, "field 'mLayoutSettingPhoneBook'");
        view = finder.findRequiredView(source, R.id.listview_phone_book, "field 'mlistviewPhoneBook'");
        target.mlistviewPhoneBook = finder.castView(view, R.id.listview_phone_book, "field 'mlistviewPhoneBook'");
    }

    @Override
    public void reset(T target) {
        target.mPhoneBookAdd = null;
        target.mLayoutSettingPhoneBook = null;
        target.mlistviewPhoneBook = null;
    }
}
