package eu.evrolor.cerebro.setting.ai;

import android.content.Context;
import android.widget.ArrayAdapter;

/** A spinner of the user types (UserTypeProvider); position = user type. */
public class UserTypeAdapter extends ArrayAdapter<String> {

    public UserTypeAdapter(Context context, UserTypeProvider types) {
        super(context, android.R.layout.simple_spinner_item, types.get());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
