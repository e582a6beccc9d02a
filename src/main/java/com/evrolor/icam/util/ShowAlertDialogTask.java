/*
 * Runnable that builds and shows a DialogWidget alert only when run, from values captured at
 * construction. A zero resource id leaves out the neutral or negative button, while the positive
 * button falls back to OK. Title, icon and message are always set, and the dialog can be
 * cancelled.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.evrolor.icam.uiwidget.dialog.DialogWidget;

final class ShowAlertDialogTask implements Runnable
{
    final Activity activity;
    final String title;
    final int iconRes;
    final int messageRes;
    final int positiveButtonTextRes;
    /**
     * Typed as DialogWidget.DialogConfig, not a platform click listener, to match DialogWidget's
     * positive button setter.
     */
    final DialogWidget.DialogConfig positiveListener;
    final int neutralButtonTextRes;
    final DialogInterface.OnClickListener neutralListener;
    final int negativeButtonTextRes;
    final DialogInterface.OnClickListener negativeListener;
    final DialogInterface.OnDismissListener dismissListener;

    ShowAlertDialogTask(final Activity activity,
                        final String title,
                        final int iconRes,
                        final int messageRes,
                        final int positiveButtonTextRes,
                        final DialogWidget.DialogConfig positiveListener,
                        final int neutralButtonTextRes,
                        final DialogInterface.OnClickListener neutralListener,
                        final int negativeButtonTextRes,
                        final DialogInterface.OnClickListener negativeListener,
                        final DialogInterface.OnDismissListener dismissListener)
    {
        this.activity = activity;
        this.title = title;
        this.iconRes = iconRes;
        this.messageRes = messageRes;
        this.positiveButtonTextRes = positiveButtonTextRes;
        this.positiveListener = positiveListener;
        this.neutralButtonTextRes = neutralButtonTextRes;
        this.neutralListener = neutralListener;
        this.negativeButtonTextRes = negativeButtonTextRes;
        this.negativeListener = negativeListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public void run()
    {
        DialogWidget builder = new DialogWidget(activity);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setIcon(iconRes);
        builder.setMessage(messageRes);

        // A zero id gives an OK button with no listener, so the dialog always has a positive
        // button.
        if (positiveButtonTextRes != 0)
        {
            builder.setPositiveButton(positiveButtonTextRes, positiveListener);
        } else {
            builder.setPositiveButton(android.R.string.ok, (DialogWidget.DialogConfig)null);
        }

        // Neutral and negative buttons are added only for non-zero ids.
        if (neutralButtonTextRes != 0)
        {
            builder.setNeutralButton(neutralButtonTextRes, neutralListener);
        }

        if (negativeButtonTextRes != 0)
        {
            builder.setNegativeButton(negativeButtonTextRes, negativeListener);
        }

        // The dismiss listener is optional and set only when given.
        if (dismissListener != null)
        {
            builder.setOnDismissListener(dismissListener);
        }

        // No dialog is shown for an activity that is already finishing.
        if (!activity.isFinishing())
        {
            builder.show();
        }
    }

}
