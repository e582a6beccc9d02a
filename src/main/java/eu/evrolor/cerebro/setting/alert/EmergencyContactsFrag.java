/*
 * Shows the current camera's emergency phone book on a settings screen. onCreateView binds the
 * views and, only when the camera firmware is at least v3.8.0 and the phone-alarm and call checks
 * pass, calls loadPhoneBook. Otherwise it hides the whole section. loadPhoneBook parses the
 * camera's stored JSON into Contact maps behind a SimpleAdapter list and then sizes the list to
 * its rows. The add button opens a shared name/number dialog, in which position -1 stands for a
 * new entry. phoneBook, contacts and adapter are shared state that only loadPhoneBook creates.
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import app.aws.VersionComparator;
import app.device.model.DeviceFactory;
import app.device.model.FeatureType;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.TextStyler;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

public class EmergencyContactsFrag extends Fragment {

    @InjectView(R.id.phone_book_add)
    TextView mPhoneBookAdd;
    @InjectView(R.id.layoutSettingPhoneBook)
    LinearLayout mLayoutSettingPhoneBook;
    @InjectView(R.id.listview_phone_book)
    ListView mlistviewPhoneBook;

    SimpleAdapter adapter;
    /**
     * Stays null when the phone-book section is hidden, so in that case the add handler falls
     * through to the limit error.
     */
    JSONArray phoneBook = null;
    ArrayList<Contact> contacts;
    String userId = "";

    /**
     * True only when the camera supports the PHONE_ALARM feature and this device can place calls.
     */
    private boolean isPhoneAlarmEnabled(Context context, String userID) {
        boolean isSupport = DeviceFactory.isFeatureSupported(FeatureType.PHONE_ALARM, userID);
        boolean canCall = MiscUtils.canMakeCalls(context);
        return isSupport && canCall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.component_setting_emergency_contacts, container, false);
        ButterKnife.inject(this, rootView);
        // The current camera's id drives both the feature check and which camera's phone book is
        // loaded.
        userId = CameraStore.getInstance().getCurrentCamera().getId();
        // Re-applies the button's existing label through TextStyler with a normal typeface.
        mPhoneBookAdd.setText(TextStyler.styleText(getActivity(), mPhoneBookAdd.getText().toString(), Typeface.NORMAL));
        String camVersion = CameraStore.getInstance().getCamera(userId).getFirmwareVersion();

        //Phone Book
        if (new VersionComparator().compare(camVersion, "v3.8.0") >= 0 && MiscUtils.canMakeCalls(inflater.getContext()) && isPhoneAlarmEnabled(getActivity(), userId)) {
            // Reached only when the version comparison is non-negative, meaning firmware at or
            // above v3.8.0, and both call checks pass.
            loadPhoneBook(getActivity(), userId);

        } else {
            // Any failed condition hides the layout and skips loading, which leaves phoneBook
            // null.
            mLayoutSettingPhoneBook.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * add btn 을 눌었을 때.
     */
    @OnClick(R.id.phone_book_add)
    public void onClickAddLocalPhoneBookBtn() {
        // Caps the book at 10 entries: with 9 stored the dialog opens, and at 10 the limit error
        // shows.
        if (phoneBook != null && phoneBook.length() < 10) {
            // Position -1 with null values opens the dialog with empty fields for a new contact.
            showPhoneBookDialog(-1, null, null);
        } else {
            UiHelper.showError(getActivity(), R.string.setting_phone_book_limit, false);
        }
    }

    private void loadPhoneBook(Activity context, String cameraId) {
        // 데이터 load 후 폰북 창 동적 생성.
        try {
            // If the stored text fails to parse, the code falls back to an empty array so that the
            // loop below and the size check in the add handler still work.
            phoneBook = new JSONArray(CameraStore.getInstance().getCamera(cameraId).getPhoneBook());
        } catch (JSONException e) {
            phoneBook = new JSONArray();
            Logger.logError("The getPhoneBook() is null");
        }

        // Contacts 리스트 목록 생성.
        contacts = new ArrayList<Contact>();
        // The "name" and "number" keys map to text1 and text2, the same keys that Contact puts
        // into each map.
        adapter = new PhoneBookAdapter(this, context, contacts, R.layout.layout_phone_book_adapter, new String[] {"name", "number"}, new int[] {R.id.text1, R.id.text2}, context, cameraId);
        mlistviewPhoneBook.setAdapter(adapter);
        mlistviewPhoneBook.setOnItemClickListener(new ContactItemClickListener(this));

        // Builds one Contact per JSON entry. optString returns an empty string for a missing key.
        for (int i = 0; i < phoneBook.length(); i++) {
            // 연락처(이름, 전화) 추가
            String name = phoneBook.optJSONObject(i).optString("name");
            String number = phoneBook.optJSONObject(i).optString("number");
            contacts.add(new Contact(name, number));
        }
        // The adapter was attached before contacts were filled, so it must be told that its data
        // changed.
        adapter.notifyDataSetChanged();
        // Resizes only after the rows exist, because the height is computed from them.
        fitListViewHeight(mlistviewPhoneBook);
    }

    // ListView 를 Auto Reajust 시켜주는 method.
    void fitListViewHeight(ListView myListView) {
        ListAdapter mAdapter = myListView.getAdapter();
        // With no adapter there are no rows to measure, so the layout is left untouched.
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is inflated and measured at its natural size with unspecified constraints, and
        // the heights are summed.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, myListView);
            mView.measure(0, 0);
            totalHeight += mView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, 3 rows of 100px with a 2px
        // divider give 300 + 2*2 = 304.
        params.height = totalHeight + (myListView.getDividerHeight() * (mAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
        myListView.requestLayout();
    }

    /**
     * Phone Book Dialog 를 보여준다.
     */
    void showPhoneBookDialog(int position, String value, String number) {
        View dialogView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_add_phone_book, null);
        final EditText dialogEditTextPhoneBookValue = (EditText) dialogView.findViewById(R.id.edt_name);
        final EditText dialogEditTextPhoneBookNumber = (EditText) dialogView.findViewById(R.id.edt_number);
        dialogEditTextPhoneBookNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // mutate gives this EditText its own background drawable, so the tint does not spread to
        // other views sharing that drawable.
        dialogEditTextPhoneBookValue.getBackground().mutate().setColorFilter(getResources().getColor(R.color.edit_text_baseline), PorterDuff.Mode.SRC_ATOP);
        dialogEditTextPhoneBookNumber.getBackground().mutate().setColorFilter(getResources().getColor(R.color.edit_text_baseline), PorterDuff.Mode.SRC_ATOP);
        // Prefills only for an existing entry, and only the values that are non-null.
        if (position != -1) {
            if (value != null) {
                dialogEditTextPhoneBookValue.setText(value);
            }
            if (number != null) {
                dialogEditTextPhoneBookNumber.setText(number);
            }
        }
        // OK hands both fields and the position to ContactSaveListener, and cancel goes to
        // ContactDialogCancelListener.
        UiHelper.showViewDialog(getActivity(),
                                R.string.setting_phone_book_title,
                                dialogView,
                                -1,
                                -2,
                                android.R.string.ok,
                                new ContactSaveListener(this, dialogEditTextPhoneBookValue, dialogEditTextPhoneBookNumber, position),
                                R.string.common_cancel,
                                new ContactDialogCancelListener(this),
                                0,
                                null);
    }

    /**
     * Private 접근 제한자를 가지고 있는 변수를 동적으로 접근하기 위한 메쏘드. Reflection 으로 접근하여 설정한다.
     */
    public void setDialogShowing(DialogInterface dialog, boolean flag) {
        Field field = null;
        try {
            // Looks up mShowing only on the dialog's direct superclass. If that class does not
            // declare it, the exception is caught, printed and the flag is left unchanged.
            field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A String map whose keys match the adapter's from array, so that SimpleAdapter can bind name
     * and number.
     */
    class Contact extends HashMap<String, String> {

        Contact(String name, String phone) {
            this.put("name", name);
            this.put("number", phone);
        }
    }
}
