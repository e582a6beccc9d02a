package eu.evrolor.cerebro.help;

import android.content.Context;
import android.content.Intent;

import eu.evrolor.cerebro.ManualActivity;

/**
 * The screen that shows the user manual (ManualActivity).
 */
public class HelpFragmentProvider {
    private final Context context;

    public HelpFragmentProvider(Context context) {
        this.context = context;
    }

    public Intent createIntent() {
        return new Intent(context, ManualActivity.class);
    }
}
