/*
 * Gathers static helpers for an activity's screen: orientation locking, window brightness and
 * keep-awake flags, text sizing with a bundled font, right-to-left detection, notification icon
 * scaling, and dialogs and toasts. Text size comes from a unit equal to the shortest screen side
 * divided by 22, so text scales with the display. Dialog and toast helpers post their work to the
 * UI thread through small task classes. A title or message resource id of 0 leaves that text null.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.evrolor.icam.uiwidget.dialog.DialogWidget;

import eu.evrolor.cerebro.R;

import java.util.Locale;

public class UiHelper {
    private static final String TAG = "Q";

    // Locks the requested orientation to the current configuration orientation and display rotation.
    public static void applyAutoRotation(Activity activity) {
        try {
            int orientation = activity.getResources().getConfiguration().orientation;
            // Rotation 0 requests 1 when the configuration orientation is 1, and 0 otherwise.
            // Rotation 1 requests 9 or 0, rotation 2 requests 9 or 8, and any other rotation
            // requests 1 or 8. For example, rotation 2 with orientation 1 requests 9. Any
            // exception is ignored.
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case 0:
                    activity.setRequestedOrientation(orientation == 1 ? 1 : 0);
                    break;
                case 1:
                    activity.setRequestedOrientation(orientation == 1 ? 9 : 0);
                    break;
                case 2:
                    activity.setRequestedOrientation(orientation == 1 ? 9 : 8);
                    break;
                default:
                    activity.setRequestedOrientation(orientation == 1 ? 1 : 8);
                    break;
            }
        }
        catch (Exception ignore) {
        }
    }


    public static void applyTextStyle(TextView textView) {
        applyTextStyle(textView, false);
    }

    public static void applyTextStyle(TextView textView, boolean bold) {
        applyTextStyle(textView, bold, 1.0D);
    }

    /**
     * sizeFactor multiplies the unit size. A factor of 0 or below leaves the current text size and
     * changes only the typeface.
     */
    public static void applyTextStyle(TextView textView, boolean bold, double sizeFactor) {
        Context context = textView.getContext();
        if (sizeFactor > 0.0D) {
            int i = getUnitSize(context);
            double d = i;
            Double.isNaN(d);
            // A 1080 px shortest side gives a unit of 49 (1080 / 22 truncated). Factor 1.0 gives
            // 49, and factor 0.5 rounds 24.5 up to 25. The result is kept at 1 or more, so a tiny
            // factor never sets size 0.
            d = Math.round(sizeFactor * d);
            textView.setTextSize(0, Math.max((int) d, 1));
        }
        // When the font asset cannot be loaded, getTypeface returns null and the view keeps its
        // current typeface.
        Typeface typeface = getTypeface(context, bold);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Adds padding to both horizontal sides of the scroll view's first child, on top of its
     * existing padding. The scroll view must already have a child, because getChildAt(0) is used
     * directly, and calling this twice adds the padding twice.
     */
    public static void applyScrollPadding(HorizontalScrollView scrollView, int padding) {
        View child = scrollView.getChildAt(0);
        int i = child.getPaddingLeft();
        int j = child.getPaddingRight();
        child.setPadding(padding + i, child.getPaddingTop(), padding + j, child.getPaddingBottom());
        // The listener receives the added padding and the left and right padding from before this
        // call.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new HorizontalAutoScroller(scrollView, padding, i, j));
    }

    public static void clearKeepScreenOn(Activity activity) {
        try {
            activity.getWindow().clearFlags(128);
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static float getScreenBrightness(Activity activity) {
        // Returns the window's own brightness override, which setScreenBrightness and
        // setFullBrightness write; it does not read the system setting.
        return activity.getWindow().getAttributes().screenBrightness;
    }

    private static int getShortestSide(Context context) {
        Point size = getScreenSize(context);
        return Math.min(size.x, size.y);
    }

    public static Typeface getTypeface(Context context, boolean bold) {
        // Each call loads the face from the app's assets again; nothing is cached.
        String path = bold ? "font/GOTHICB.TTF" : "font/GOTHIC.TTF";

        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            Log.w(TAG, "typeface not found: " + path);
            return null;
        }
    }

    public static int getUnitSize(Context context) {
        // Integer division truncates, so a 720 px side gives 32 and a 1080 px side gives 49.
        return getShortestSide(context) / 22;
    }

    /**
     * Logs the default locale at debug level on every call before checking it.
     */
    public static boolean isCurrentLocaleRtl() {
        Logger.logDebug("The currently displayed language is :" + Locale.getDefault(), new Object[0]);
        return isRtlLocale(Locale.getDefault());
    }

    public static boolean isRtlEnabled(Context context) {
        try {
            // Reads the boolean supportsRtl from the application's manifest meta-data. A missing
            // bundle or a failed lookup is caught and yields false.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getBoolean("supportsRtl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isRtlLayout(Context context) {
        // The non-short-circuit & evaluates both sides every time, so the log line and the package
        // lookup always run, even for a left-to-right locale.
        return isCurrentLocaleRtl() & isRtlEnabled(context);
    }

    public static boolean isRtlLocale(Locale locale) {
        // Looks at the first character of the locale's display name, which is written in the
        // default display language. An empty display name would throw from charAt(0).
        byte directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        // Directionality values 1 and 2 are the Character classes for right-to-left text and
        // right-to-left Arabic text.
        return directionality == 1 || directionality == 2;
    }

    /**
     * Decodes a drawable and scales it, without filtering, to the platform's large notification
     * icon size.
     */
    public static Bitmap loadScaledBitmap(Resources resources, int drawableRes) {
        Bitmap original = BitmapFactory.decodeResource(resources, drawableRes);
        int i = (int) resources.getDimension(android.R.dimen.notification_large_icon_height);
        int j = (int) resources.getDimension(android.R.dimen.notification_large_icon_width);
        int width = j;
        // A non-positive platform dimension falls back to 64 dp, which is 192 px at density 3.
        // Width and height fall back separately.
        if (j <= 0) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0F, resources.getDisplayMetrics());
        }
        // j is reused from here on to hold the height taken from i.
        j = i;
        if (i <= 0) {
            j = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0F, resources.getDisplayMetrics());
        }
        return Bitmap.createScaledBitmap(original, width,j, false);
    }

    public static void resetOrientation(Activity activity) {
        try {
            // Any failure while clearing the requested orientation is silently ignored.
            activity.setRequestedOrientation(-1);
        } catch (Exception e) {
            return;
        }
    }

    private static Point getScreenSize(Context context) {
        // The default display's size, in pixels.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Adds the window flag that clearKeepScreenOn removes. Failures are printed, not thrown.
     */
    public static void keepScreenOn(Activity activity) {
        try {
            activity.getWindow().addFlags(128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFullBrightness(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = 1.0F;
        window.setAttributes(attributes);
    }

    public static void setScreenBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Only the upper bound is clamped, so 1.5 becomes 1.0, while smaller values, including
        // negative ones, are stored as given.
        if (brightness > 1.0D) {
            brightness = 1.0F;
        }
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
    }

    public static void showDialog(Activity activity, int textRes, int msgRid) {
        // Passes resource id 0 and a null listener for all three buttons.
        showDialog(activity, textRes, msgRid, 0, null, 0, null, 0, null);
    }

    public static void showDialog(Activity activity, int textRes, int msgRid, boolean finishOnOk) {
        DialogInterface.OnClickListener l = null;
        if (finishOnOk) {
            // With finishOnOk, the OK button gets a listener built on the activity; otherwise OK
            // has no listener.
            l = new FinishOnClickListener(activity);
        }
        showDialog(activity, textRes, msgRid, android.R.string.ok, l, 0, null, 0, null);
    }

    public static void showDialog(Activity activity, String title, String msg) {
        // Passes -3, -3 as the view position, as every dialog without a custom view does.
        showAdapterDialog(activity, title, msg, 0, null, 0, null, 0, null, null, null, null, null, -3, -3);
    }

    public static void showDialog(Activity activity, String title, String msg, boolean finishOnOk) {
        DialogInterface.OnClickListener l = null;
        if (finishOnOk) {
            l = new FinishOnClickListenerAlt(activity);
        }
        showAdapterDialog(activity, title, msg, android.R.string.ok, l, 0, null, 0, null, null, null, null, null, -3, -3);
    }

    public static void showDialog(Activity activity, int titleRes, int msgRes, int positiveRes, DialogInterface.OnClickListener listener1,
                                  int neutralRes, DialogInterface.OnClickListener listener2, int negativeRes, DialogInterface.OnClickListener listener3) {
        String title = null;
        String msg = null;
        Resources res = activity.getResources();
        // The title and message stay null when their ids are 0.
        if (titleRes != 0) {
            title = res.getString(titleRes);
        }
        if (msgRes != 0) {
            msg = res.getString(msgRes);
        }
        showAdapterDialog(activity, title, msg, positiveRes, listener1, neutralRes, listener2, negativeRes, listener3, null, null, null, null, -3, -3);
    }

    public static void showDialog(Activity activity, String title, String msg, int positiveRes, DialogInterface.OnClickListener listener1,
                                  int neutralRes, DialogInterface.OnClickListener listener2, int negativeRes, DialogInterface.OnClickListener listener3) {
        showAdapterDialog(activity, title, msg, positiveRes, listener1, neutralRes, listener2, negativeRes, listener3, null, null, null, null, -3, -3);
    }

    public static void showListDialog(Activity activity, int titleRes, CharSequence[] items, DialogInterface.OnClickListener listener1) {
        // Uses the system cancel string as the only button after the item list.
        showListDialog(activity, titleRes, items, listener1, android.R.string.cancel, null, 0, null, 0, null);
    }

    public static void showListDialog(Activity activity, int titleRes, CharSequence[] adapter, DialogInterface.OnClickListener listener1, int positiveRes,
                                      DialogInterface.OnClickListener listener2, int neutralRes, DialogInterface.OnClickListener listener3, int negativeRes, DialogInterface.OnClickListener listener4) {
        String title = null;
        String msg = null;
        Resources res = activity.getResources();
        if (titleRes != 0) {
            title = res.getString(titleRes);
        }
        // The item listener (listener1) goes with the item array, and listener2 to listener4 go to
        // the buttons. The message is always null.
        showAdapterDialog(activity, title, msg, positiveRes, listener2, neutralRes, listener3, negativeRes, listener4, adapter, listener1, null, null, -3, -3);
    }

    public static void showViewDialog(Activity activity, int titleRes, View view, int x, int y, int positiveRes, DialogInterface.OnClickListener listener1,
                                      int neutralRes, DialogInterface.OnClickListener listener2, int negativeRes, DialogInterface.OnClickListener listener3) {
        String title = null;
        Resources res = activity.getResources();
        if (titleRes != 0) {
            title = res.getString(titleRes);
        }
        // The custom view takes the place of the message, which is null, and x and y are passed as
        // its position.
        showAdapterDialog(activity, title, null, positiveRes, listener1, neutralRes, listener2, negativeRes, listener3, null, null, null, view, x, y);
    }

    public static void showViewDialog(Activity activity, int titleRes, View view, int x, int y, int positiveRes, DialogInterface.OnClickListener listener1,
                                      int neutralRes, DialogInterface.OnClickListener listener2, int negativeRes, DialogInterface.OnClickListener listener3, DialogInterface.OnShowListener listener4) {
        String title = null;
        Resources res = activity.getResources();
        if (titleRes != 0) {
            title = res.getString(titleRes);
        }
        // This call carries the extra show listener, so it goes directly to the sixteen-argument
        // showAdapterDialog.
        showAdapterDialog(activity, title, null, positiveRes, listener1, neutralRes, listener2, negativeRes, listener3, null, null, listener4, null, view, x, y);
    }

    public static void showAdapterDialog(Activity activity, String title, String message, int positiveRes, DialogInterface.OnClickListener positiveListener, int neutralRes, DialogInterface.OnClickListener neutralListener, int negativeRes, DialogInterface.OnClickListener negativeListener, CharSequence[] items, DialogInterface.OnClickListener itemListener, BaseAdapter adapter, View view, int viewLeft, int viewTop) {
        // Passes null as the show listener to the full overload.
        showAdapterDialog(activity, title, message, positiveRes, positiveListener, neutralRes, neutralListener, negativeRes, negativeListener, items, itemListener, null, adapter, view, viewLeft, viewTop);
    }


    public static void showAdapterDialog(Activity activity, String title, String message, int positiveRes, DialogInterface.OnClickListener positiveListener, int neutralRes, DialogInterface.OnClickListener neutralListener, int negativeRes, DialogInterface.OnClickListener negativeListener, CharSequence[] items, DialogInterface.OnClickListener itemListener, DialogInterface.OnShowListener showListener, BaseAdapter adapter, View view, int viewLeft, int viewTop) {
        // Posted to the UI thread, so callers on background threads can use it. The dialog is
        // built after this returns.
        activity.runOnUiThread(new ShowDialogTask(activity, title, message, items, itemListener, adapter, view, viewLeft, viewTop, positiveRes, positiveListener, neutralRes, neutralListener, negativeRes, negativeListener, showListener));
    }


    public static void showDismissableDialog(Activity activity, int titleRes, int iconRes, int messageRes, int positiveRes, DialogWidget.DialogConfig positiveConfig, DialogInterface.OnDismissListener dismissListener) {
        String str = null;
        Resources res = activity.getResources();
        if (titleRes != 0) {
            str = res.getString(titleRes);
        }
        // Resolves the title here. This public entry offers no neutral or negative button.
        showDismissableDialog(activity, str, iconRes, messageRes, positiveRes, positiveConfig, 0, null, 0, null, dismissListener);
    }

    private static void showDismissableDialog(Activity activity, String title, int iconRes, int messageRes, int positiveRes, DialogWidget.DialogConfig positiveConfig, int neutralRes, DialogInterface.OnClickListener neutralListener, int negativeRes, DialogInterface.OnClickListener negativeListener, DialogInterface.OnDismissListener dismissListener) {
        // Unlike the other dialogs, this uses ShowAlertDialogTask, which takes an icon and a
        // message resource id instead of a message string.
        activity.runOnUiThread(new ShowAlertDialogTask(activity, title, iconRes, messageRes, positiveRes, positiveConfig, neutralRes, neutralListener, negativeRes, negativeListener, dismissListener));
    }


    public static void showError(Activity activity, int messageRes, boolean finishOnOk) {
        showError(activity, activity.getResources().getString(messageRes), finishOnOk);
    }


    public static void showError(Activity activity, String message, boolean finishOnOk) {
        DialogInterface.OnClickListener okListener = null;
        // The title is always the common error string.
        String str = activity.getResources().getString(R.string.common_error);
        if (finishOnOk) {
            okListener = new FinishOnClickListenerB(activity);
        }
        showAdapterDialog(activity, str, message, android.R.string.ok, okListener, 0, null, 0, null, null, null, null, null, -3, -3);
    }

    public static void showInfo(Activity activity, String message) {
        // Passes error code -1 along with the message.
        showTimedToast(activity, -1, message);
    }

    public static void showMessageRes(Activity activity, int messageRes) {
        String msg = activity.getString(messageRes);
        showOnUiThread(activity, msg);
    }

    public static void showOnUiThread(Activity activity, String message) {
        activity.runOnUiThread(new ShowToastTask(activity, message));
    }

    public static void showText(Activity activity, String message) {
        activity.runOnUiThread(new ShowInfoMessageTask(activity, message));
    }


    public static void showTimedToast(Activity activity, int errorCode, String detail) {
        // Unlike the other helpers, which use the activity directly, this one ignores a null
        // activity.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ShowErrorToastTask(errorCode, activity, detail));
    }


    public static void showToast(Activity activity, String msg) {
        // Shows the message with duration 1500, the info background and text color -1.
        showStyledToast(activity, msg, 1500, R.color.appmsg_info_bg, -1);
    }

    public static void showToastRes(Activity activity, int messageRes) {
        showToast(activity, activity.getString(messageRes));
    }

    public static void showToastWithStyle(Activity activity, String message, int textColor) {
        // Works like showToast, but the caller chooses the text color.
        showStyledToast(activity, message, 1500, R.color.appmsg_info_bg, textColor);
    }

    public static void showStyledToast(Activity activity, String message, int duration, int bg, int textColor) {
        activity.runOnUiThread(new ShowAnimatedMessageTask(activity, message, duration, bg, textColor));
    }
}
