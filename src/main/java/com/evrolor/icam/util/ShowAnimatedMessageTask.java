package com.evrolor.icam.util;

import android.app.Activity;

import com.devspark.appmsg.AppMsg;

final class ShowAnimatedMessageTask implements Runnable
{
    final Activity activity;
    final String message;
    final int textColor;
    final int backgroundColor;
    final int duration;

    ShowAnimatedMessageTask(Activity activity, String message, int textColor, int backgroundColor, int duration)
    {
        this.activity = activity;
        this.message = message;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.duration = duration;
    }

    @Override
    public void run()
    {
        AppMsg notifyBar = AppMsg.makeText(activity, message, new AppMsg.Style(textColor, backgroundColor));
        notifyBar.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        notifyBar.show();
    }
}
