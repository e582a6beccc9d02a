/*
 * Dialog click listener that finishes the held activity on any button, ignoring which button and
 * which dialog fired.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener
{
    final Activity activity;
    FinishOnClickListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }

}
