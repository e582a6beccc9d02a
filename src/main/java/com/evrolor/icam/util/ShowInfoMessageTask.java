/*
 * Runnable that shows a message in an AppMsg bar with the info background color and a duration of
 * 3000, sliding in from the left and out to the right.
 */
package com.evrolor.icam.util;

import android.app.Activity;

import com.devspark.appmsg.AppMsg;
import eu.evrolor.cerebro.R;

final class ShowInfoMessageTask implements Runnable
{
    final Activity activity;
    final String message;
    ShowInfoMessageTask(Activity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        AppMsg notifyBar = AppMsg.makeText(activity, message, new AppMsg.Style(3000,
                R.color.appmsg_info_bg));
        notifyBar.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        notifyBar.show();
    }

}
