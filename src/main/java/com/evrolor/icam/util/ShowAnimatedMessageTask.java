package com.evrolor.icam.util;

import android.app.Activity;

import app.ui.notify.NotifyBar;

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
        NotifyBar notifyBar = NotifyBar.make(activity, message, new NotifyBar.Style(textColor, backgroundColor, duration));
        notifyBar.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        notifyBar.show();
    }
}
