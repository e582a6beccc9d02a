/*
 * Progress snapshot for a plain loading state: the common loading text, no title, and progress
 * fixed at 0. Unlike the phase states, it carries no percent.
 */
package eu.evrolor.cerebro.upgrade.status;

import android.content.Context;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.helper.progress.ProgressInfo;

public class LoadingProgressState implements ProgressInfo {
    private final Context context;

    public LoadingProgressState(Context context1) {
        context = context1;
    }

    @Override
    public String getMessage() {
        return context.getString(R.string.common_loading);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int progress() {
        return 0;
    }
}
