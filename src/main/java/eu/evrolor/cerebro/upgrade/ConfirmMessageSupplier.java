/*
 * Builds the upgrade confirmation text as the localized firmup_confirm string followed by the
 * version in parentheses, e.g. "<firmup_confirm text> (v2.1)"; both upgrade dialogs use it.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.Context;

import app.util.provider.LongProvider;

import eu.evrolor.cerebro.R;

public class ConfirmMessageSupplier
        implements LongProvider<String> {
    private final Context context;
    private final String version;

    public ConfirmMessageSupplier(Context context, String version) {
        this.context = context;
        this.version = version;
    }

    @Override
    public String get() {
        return String.format("%s (%s)", this.context.getString(R.string.firmup_confirm), this.version);
    }
}
