/*
 * Runnable that shows a short toast built from an error code or the generic error string, plus an
 * optional detail.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.widget.Toast;

import eu.evrolor.cerebro.R;

final class ShowErrorToastTask implements java.lang.Runnable {
    final int errorCode;
    final Activity activity;
    final String detail;

    ShowErrorToastTask(final int errorCode, final Activity activity, final String detail)
    {
        this.errorCode = errorCode;
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void run() {
        Object[] ex = new Object[2];
        ex[0] = this.errorCode == -1?this.activity.getResources().getString(R.string.common_error):Integer.valueOf(this.errorCode);
        // Code 5 with detail timeout gives 5: timeout; code -1 with an empty detail gives only the
        // common error string. detail must not be null, since isEmpty is called on it.
        ex[1] = this.detail.isEmpty()?"":": ".concat(this.detail);
        String error = String.format("%s%s", ex);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, error, 0).show();
    }
}
