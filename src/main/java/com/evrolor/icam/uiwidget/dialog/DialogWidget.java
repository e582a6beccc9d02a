package com.evrolor.icam.uiwidget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TimePicker;

/**
 * A dialog that asks for a time of day. Its one caller (UiHelper.showDismissableDialog, from the
 * alarm clock setting) hands the hour and minute the picker starts at through setIcon and setMessage.
 */
public class DialogWidget {

    /** Receives the time picked when the positive button is pressed. */
    public interface DialogConfig {
        void onTimeSet(int hour, int minute);
    }

    private final AlertDialog.Builder builder;
    private final TimePicker picker;

    public DialogWidget(Activity activity) {
        builder = new AlertDialog.Builder(activity);
        picker = new TimePicker(activity);
        picker.setIs24HourView(true);
        builder.setView(picker);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setIcon(int hour) {
        picker.setHour(hour);
    }

    public void setMessage(int minute) {
        picker.setMinute(minute);
    }

    public void setPositiveButton(int textRes, final DialogConfig config) {
        builder.setPositiveButton(textRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (config != null) {
                    config.onTimeSet(picker.getHour(), picker.getMinute());
                }
            }
        });
    }

    public void setNeutralButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textRes, listener);
    }

    public void setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
    }

    public void show() {
        builder.show();
    }
}
