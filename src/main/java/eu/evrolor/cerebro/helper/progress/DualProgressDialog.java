package eu.evrolor.cerebro.helper.progress;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows a long task's steps in a dialog of two kinds: a spinner for a step without a title (loading), a bar with the
 * percentage for the others (download, upload, upgrade).
 */
public class DualProgressDialog implements ProgressView {

    private final Activity activity;
    private ProgressDialog dialog;
    private boolean bar;

    public DualProgressDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show(ProgressInfo info) {
        boolean withBar = !info.getTitle().isEmpty();
        if (dialog != null && dialog.isShowing() && bar == withBar) {
            update(info);
            return;
        }
        dismiss();
        bar = withBar;
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(bar ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(!bar);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setTitle(info.getTitle());
        dialog.setMessage(info.getMessage());
        dialog.setProgress(info.progress());
        dialog.show();
    }

    @Override
    public void update(ProgressInfo info) {
        if (dialog == null || !dialog.isShowing() || bar == info.getTitle().isEmpty()) {
            show(info);
            return;
        }
        dialog.setTitle(info.getTitle());
        dialog.setMessage(info.getMessage());
        dialog.setProgress(info.progress());
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
