/*
 * Runnable that shows the stored message as a short toast on the stored activity.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.widget.Toast;

final class ShowToastTask implements Runnable
{
    final Activity activity;
    final String message;
    ShowToastTask(Activity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
