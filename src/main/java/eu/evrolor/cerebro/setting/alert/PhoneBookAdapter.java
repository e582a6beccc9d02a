package eu.evrolor.cerebro.setting.alert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import eu.evrolor.cerebro.R;

import java.util.List;

/**
 * SimpleAdapter for the contacts list that adds a delete action to each row. It keeps the
 * fragment, the activity and the camera id so the listeners it builds can reach them.
 */
class PhoneBookAdapter extends SimpleAdapter {
    final EmergencyContactsFrag frag;
    final Activity activity;
    final String cameraId;

    PhoneBookAdapter(EmergencyContactsFrag emergencyContactsFrag, Context context, List list, int i, String[] strArr, int[] iArr, Activity activity2, String str) {
        super(context, list, i, strArr, iArr);
        this.frag = emergencyContactsFrag;
        this.activity = activity2;
        this.cameraId = str;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        ImageButton imageButton = (ImageButton) view2.findViewById(R.id.imgBtn_delete);
        // Row views are recycled, so the tag is reset on every bind to the current position.
        // DeleteButtonClickListener parses it back to pick the entry to remove.
        imageButton.setTag(Integer.valueOf(i));
        imageButton.setOnClickListener(new DeleteButtonClickListener(this));
        return view2;
    }
}
