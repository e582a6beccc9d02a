package eu.evrolor.cerebro.setting.ai;

import android.content.Context;

import app.util.provider.LongProvider;

import eu.evrolor.cerebro.R;

/** The user types a learned face can have, by position: family, friend, other. */
public class UserTypeProvider implements LongProvider<String[]> {
    private final Context context;

    public UserTypeProvider(Context context) {
        this.context = context;
    }

    @Override
    public String[] get() {
        return context.getResources().getStringArray(R.array.face_user_types);
    }
}
