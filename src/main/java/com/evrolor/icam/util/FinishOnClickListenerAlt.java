/*
 * Dialog click listener that finishes the held activity whenever any button is clicked; the dialog
 * and button arguments are ignored.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListenerAlt implements DialogInterface.OnClickListener
{
    final Activity activity;
    FinishOnClickListenerAlt(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }

}
