package com.evrolor.icam.util;

import android.app.Activity;

import com.devspark.appmsg.AppMsg;

/**
 * Shows the message in an AppMsg bar that slides in from the left and out to the right. A new bar
 * is made on every run.
 */
final class ShowAnimatedMessageTask implements Runnable
{
    final Activity activity;
    final String message;
    final int duration;
    final int backgroundColor;
    final int textColor;

    ShowAnimatedMessageTask(Activity activity, String message, int duration, int backgroundColor, int textColor)
    {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void run()
    {
        AppMsg notifyBar = AppMsg.makeText(activity, message, new AppMsg.Style(duration, backgroundColor));
        notifyBar.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        notifyBar.show();
    }
}
