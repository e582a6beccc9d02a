/*
 * Runnable that builds a confirm dialog from captured values when run: title, message, list items,
 * adapter, custom view with its offsets and up to three buttons. The positive button falls back to
 * OK when its resource id is zero, and the others appear only for non-zero ids. After showing, it
 * calls the optional show listener with the created dialog. Any exception during building or
 * showing is printed and stops there.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;

import com.evrolor.icam.uiwidget.Dialogs;

final class ShowDialogTask implements Runnable
{
    final Activity activity;
    final String title;
    final String message;
    final CharSequence[] items;
    final DialogInterface.OnClickListener itemListener;
    final BaseAdapter adapter;
    final View view;
    final int viewLeft;
    final int viewTop;
    final int positiveButtonTextRes;
    final DialogInterface.OnClickListener positiveListener;
    final int neutralButtonTextRes;
    final DialogInterface.OnClickListener neutralListener;
    final int negativeButtonTextRes;
    final DialogInterface.OnClickListener negativeListener;
    final DialogInterface.OnShowListener showListener;

    ShowDialogTask(Activity activity,
                   String title,
                   String message,
                   CharSequence[] items,
                   DialogInterface.OnClickListener itemListener,
                   BaseAdapter adapter,
                   View view,
                   int viewLeft,
                   int viewTop,
                   int positiveButtonTextRes,
                   DialogInterface.OnClickListener positiveListener,
                   int neutralButtonTextRes,
                   DialogInterface.OnClickListener neutralListener,
                   int negativeButtonTextRes,
                   DialogInterface.OnClickListener negativeListener,
                   DialogInterface.OnShowListener showListener)
    {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.items = items;
        this.itemListener = itemListener;
        this.adapter = adapter;
        this.view = view;
        this.viewLeft = viewLeft;
        this.viewTop = viewTop;
        this.positiveButtonTextRes = positiveButtonTextRes;
        this.positiveListener = positiveListener;
        this.neutralButtonTextRes = neutralButtonTextRes;
        this.neutralListener = neutralListener;
        this.negativeButtonTextRes = negativeButtonTextRes;
        this.negativeListener = negativeListener;
        this.showListener = showListener;
    }

    @Override
    public void run()
    {
        try
        {
            Dialogs.ConfirmDialogBuilder builder = new Dialogs.ConfirmDialogBuilder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            // Built non-cancelable, unlike ShowAlertDialogTask, so the dialog is closed through
            // its buttons or items.
            builder.setCancelable(false);

            // Items, adapter and view are always passed to the builder, whatever their values.
            builder.setItems(items, itemListener);

            builder.setAdapter(adapter);

            builder.setView(view, viewLeft, viewTop);

            if (positiveButtonTextRes != 0)
            {
                builder.setPositiveButton(positiveButtonTextRes, positiveListener);
            } else {
                // OK with no listener when no positive text resource is given.
                builder.setPositiveButton(android.R.string.ok, null);
            }

            if (neutralButtonTextRes != 0)
            {
                builder.setNeutralButton(neutralButtonTextRes, neutralListener);
            }

            if (negativeButtonTextRes != 0)
            {
                builder.setNegativeButton(negativeButtonTextRes, negativeListener);
            }

            if (!activity.isFinishing())
            {
                // The dialog returned by show goes straight to showListener, so the callback runs
                // right after show and only when the dialog was shown.
                Dialog dialog = builder.show();

                if (showListener != null)
                {
                    showListener.onShow(dialog);
                }
            }
        } catch (Exception ex)
        {
            // Failures are printed and swallowed so they never leave run.
            ex.printStackTrace();
        }
    }

}
