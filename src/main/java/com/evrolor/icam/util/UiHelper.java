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
    public static void applyAutoRotation(Activity paramActivity) {
        try {
            int orientation = paramActivity.getResources().getConfiguration().orientation;
            switch (paramActivity.getWindowManager().getDefaultDisplay().getRotation()) {
                case 0:
                    paramActivity.setRequestedOrientation(orientation == 1 ? 1 : 0);
                    break;
                case 1:
                    paramActivity.setRequestedOrientation(orientation == 1 ? 9 : 0);
                    break;
                case 2:
                    paramActivity.setRequestedOrientation(orientation == 1 ? 9 : 8);
                    break;
                default:
                    paramActivity.setRequestedOrientation(orientation == 1 ? 1 : 8);
                    break;
            }
        }
        catch (Exception ignore) {
        }
    }


    public static void applyTextStyle(TextView paramTextView) {
        applyTextStyle(paramTextView, false);
    }

    public static void applyTextStyle(TextView paramTextView, boolean paramBoolean) {
        applyTextStyle(paramTextView, paramBoolean, 1.0D);
    }

    public static void applyTextStyle(TextView paramTextView, boolean paramBoolean, double paramFactor) {
        Context localContext = paramTextView.getContext();
        if (paramFactor > 0.0D) {
            int i = getUnitSize(localContext);
            double d = i;
            Double.isNaN(d);
            d = Math.round(paramFactor * d);
            paramTextView.setTextSize(0, Math.max((int) d, 1));
        }
        Typeface localTypeface = getTypeface(localContext, paramBoolean);
        if (localTypeface != null) {
            paramTextView.setTypeface(localTypeface);
        }
    }

    public static void applyScrollPadding(HorizontalScrollView paramHorizontalScrollView, int paramInt) {
        View localView = paramHorizontalScrollView.getChildAt(0);
        int i = localView.getPaddingLeft();
        int j = localView.getPaddingRight();
        localView.setPadding(paramInt + i, localView.getPaddingTop(), paramInt + j, localView.getPaddingBottom());
        paramHorizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new HorizontalAutoScroller(paramHorizontalScrollView, paramInt, i, j));
    }

    public static void clearKeepScreenOn(Activity paramActivity) {
        try {
            paramActivity.getWindow().clearFlags(128);
            return;
        }
        catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static int dpToPx(Context paramContext, int paramInt) {
        return (int) (paramInt * paramContext.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static float getScreenBrightness(Activity paramActivity) {
        return paramActivity.getWindow().getAttributes().screenBrightness;
    }

    private static int getShortestSide(Context paramContext) {
        Point localPoint = getScreenSize(paramContext);
        return Math.min(localPoint.x, localPoint.y);
    }

    public static Typeface getTypeface(Context context, boolean paramBoolean) {
        String path = paramBoolean ? "font/GOTHICB.TTF" : "font/GOTHIC.TTF";

        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            Log.w(TAG, "typeface not found: " + path);
            return null;
        }
    }

    public static int getUnitSize(Context context) {
        return getShortestSide(context) / 22;
    }

    public static boolean isCurrentLocaleRtl() {
        Logger.logDebug("The currently displayed language is :" + Locale.getDefault(), new Object[0]);
        return isRtlLocale(Locale.getDefault());
    }

    public static boolean isRtlEnabled(Context paramContext) {
        try {
            return paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 128).metaData.getBoolean("supportsRtl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isRtlLayout(Context paramContext) {
        return isCurrentLocaleRtl() & isRtlEnabled(paramContext);
    }

    public static boolean isRtlLocale(Locale paramLocale) {
        byte directionality = Character.getDirectionality(paramLocale.getDisplayName().charAt(0));
        return directionality == 1 || directionality == 2;
    }

    public static Bitmap loadScaledBitmap(Resources paramResources, int paramInt) {
        Bitmap original = BitmapFactory.decodeResource(paramResources, paramInt);
        int i = (int) paramResources.getDimension(android.R.dimen.notification_large_icon_height);
        int j = (int) paramResources.getDimension(android.R.dimen.notification_large_icon_width);
        int width = j;
        if (j <= 0) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0F, paramResources.getDisplayMetrics());
        }
        j = i;
        if (i <= 0) {
            j = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0F, paramResources.getDisplayMetrics());
        }
        return Bitmap.createScaledBitmap(original, width,j, false);
    }

    public static void resetOrientation(Activity activity) {
        try {
            activity.setRequestedOrientation(-1);
        } catch (Exception e) {
            return;
        }
    }

    private static Point getScreenSize(Context context) {
        Display localDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point localPoint = new Point();
        localDisplay.getSize(localPoint);
        return localPoint;
    }

    public static void keepScreenOn(Activity paramActivity) {
        try {
            paramActivity.getWindow().addFlags(128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFullBrightness(Activity paramActivity) {
        Window window = paramActivity.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.screenBrightness = 1.0F;
        window.setAttributes(localLayoutParams);
    }

    public static void setScreenBrightness(Activity paramActivity, float paramFloat) {
        Window window = paramActivity.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        if (paramFloat > 1.0D) {
            paramFloat = 1.0F;
        }
        localLayoutParams.screenBrightness = paramFloat;
        window.setAttributes(localLayoutParams);
    }

    public static void showDialog(Activity activity, int textRes, int msgRid) {
        showDialog(activity, textRes, msgRid, 0, null, 0, null, 0, null);
    }

    public static void showDialog(Activity activity, int textRes, int msgRid, boolean paramBoolean) {
        DialogInterface.OnClickListener l = null;
        if (paramBoolean) {
            l = new FinishOnClickListener(activity);
        }
        showDialog(activity, textRes, msgRid, android.R.string.ok, l, 0, null, 0, null);
    }

    public static void showDialog(Activity activity, String title, String msg) {
        showAdapterDialog(activity, title, msg, 0, null, 0, null, 0, null, null, null, null, null, -3, -3);
    }

    public static void showDialog(Activity activity, String title, String msg, boolean paramBoolean) {
        DialogInterface.OnClickListener l = null;
        if (paramBoolean) {
            l = new FinishOnClickListenerAlt(activity);
        }
        showAdapterDialog(activity, title, msg, android.R.string.ok, l, 0, null, 0, null, null, null, null, null, -3, -3);
    }

    public static void showDialog(Activity activity, int titleRes, int msgRes, int positiveRes, DialogInterface.OnClickListener listener1,
                                  int neutralRes, DialogInterface.OnClickListener listener2, int negativeRes, DialogInterface.OnClickListener listener3) {
        String title = null;
        String msg = null;
        Resources res = activity.getResources();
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

    public static void showListDialog(Activity activity, int paramInt, CharSequence[] paramArrayOfCharSequence, DialogInterface.OnClickListener listener1) {
        showListDialog(activity, paramInt, paramArrayOfCharSequence, listener1, android.R.string.cancel, null, 0, null, 0, null);
    }

    public static void showListDialog(Activity activity, int titleRes, CharSequence[] adapter, DialogInterface.OnClickListener listener1, int positiveRes,
                                      DialogInterface.OnClickListener listener2, int neutralRes, DialogInterface.OnClickListener listener3, int negativeRes, DialogInterface.OnClickListener listener4) {
        String title = null;
        String msg = null;
        Resources res = activity.getResources();
        if (titleRes != 0) {
            title = res.getString(titleRes);
        }
        showAdapterDialog(activity, title, msg, positiveRes, listener2, neutralRes, listener3, negativeRes, listener4, adapter, listener1, null, null, -3, -3);
    }

    public static void showViewDialog(Activity activity, int titleRes, View paramView, int x, int y, int positiveRes, DialogInterface.OnClickListener listener1,
                                      int neutralRes, DialogInterface.OnClickListener listener2, int negativeRes, DialogInterface.OnClickListener listener3) {
        String title = null;
        Resources res = activity.getResources();
        if (titleRes != 0) {
            title = res.getString(titleRes);
        }
        showAdapterDialog(activity, title, null, positiveRes, listener1, neutralRes, listener2, negativeRes, listener3, null, null, null, paramView, x, y);
    }

    public static void showViewDialog(Activity activity, int titleRes, View paramView, int x, int y, int positiveRes, DialogInterface.OnClickListener listener1,
                                      int neutralRes, DialogInterface.OnClickListener listener2, int negativeRes, DialogInterface.OnClickListener listener3, DialogInterface.OnShowListener listener4) {
        String title = null;
        Resources res = activity.getResources();
        if (titleRes != 0) {
            title = res.getString(titleRes);
        }
        showAdapterDialog(activity, title, null, positiveRes, listener1, neutralRes, listener2, negativeRes, listener3, null, null, listener4, null, paramView, x, y);
    }

    public static void showAdapterDialog(Activity paramActivity, String paramString1, String paramString2, int paramInt1, DialogInterface.OnClickListener paramOnClickListener1, int paramInt2, DialogInterface.OnClickListener paramOnClickListener2, int paramInt3, DialogInterface.OnClickListener paramOnClickListener3, CharSequence[] paramArrayOfCharSequence, DialogInterface.OnClickListener paramOnClickListener4, BaseAdapter paramBaseAdapter, View paramView, int paramInt4, int paramInt5) {
        showAdapterDialog(paramActivity, paramString1, paramString2, paramInt1, paramOnClickListener1, paramInt2, paramOnClickListener2, paramInt3, paramOnClickListener3, paramArrayOfCharSequence, paramOnClickListener4, null, paramBaseAdapter, paramView, paramInt4, paramInt5);
    }


    public static void showAdapterDialog(Activity paramActivity, String paramString1, String paramString2, int paramInt1, DialogInterface.OnClickListener paramOnClickListener1, int paramInt2, DialogInterface.OnClickListener paramOnClickListener2, int paramInt3, DialogInterface.OnClickListener paramOnClickListener3, CharSequence[] paramArrayOfCharSequence, DialogInterface.OnClickListener paramOnClickListener4, DialogInterface.OnShowListener paramOnShowListener, BaseAdapter paramBaseAdapter, View paramView, int paramInt4, int paramInt5) {
        paramActivity.runOnUiThread(new ShowDialogTask(paramActivity, paramString1, paramString2, paramArrayOfCharSequence, paramOnClickListener4, paramBaseAdapter, paramView, paramInt4, paramInt5, paramInt1, paramOnClickListener1, paramInt2, paramOnClickListener2, paramInt3, paramOnClickListener3, paramOnShowListener));
    }


    public static void showDismissableDialog(Activity paramActivity, int paramInt1, int paramInt2, int paramInt3, int paramInt4, DialogWidget.DialogConfig paramDialogConfig, DialogInterface.OnDismissListener paramOnDismissListener) {
        String str = null;
        Resources localResources = paramActivity.getResources();
        if (paramInt1 != 0) {
            str = localResources.getString(paramInt1);
        }
        showDismissableDialog(paramActivity, str, paramInt2, paramInt3, paramInt4, paramDialogConfig, 0, null, 0, null, paramOnDismissListener);
    }

    private static void showDismissableDialog(Activity paramActivity, String paramString, int paramInt1, int paramInt2, int paramInt3, DialogWidget.DialogConfig paramDialogConfig, int paramInt4, DialogInterface.OnClickListener paramOnClickListener1, int paramInt5, DialogInterface.OnClickListener paramOnClickListener2, DialogInterface.OnDismissListener paramOnDismissListener) {
        paramActivity.runOnUiThread(new ShowAlertDialogTask(paramActivity, paramString, paramInt1, paramInt2, paramInt3, paramDialogConfig, paramInt4, paramOnClickListener1, paramInt5, paramOnClickListener2, paramOnDismissListener));
    }


    public static void showError(Activity paramActivity, int paramInt, boolean paramBoolean) {
        showError(paramActivity, paramActivity.getResources().getString(paramInt), paramBoolean);
    }


    public static void showError(Activity paramActivity, String paramString, boolean paramBoolean) {
        DialogInterface.OnClickListener localOnClickListener = null;
        String str = paramActivity.getResources().getString(R.string.common_error);
        if (paramBoolean) {
            localOnClickListener = new FinishOnClickListenerB(paramActivity);
        }
        showAdapterDialog(paramActivity, str, paramString, android.R.string.ok, localOnClickListener, 0, null, 0, null, null, null, null, null, -3, -3);
    }

    public static void showInfo(Activity activity, String paramString) {
        showTimedToast(activity, -1, paramString);
    }

    public static void showMessageRes(Activity paramActivity, int paramInt) {
        String msg = paramActivity.getString(paramInt);
        showOnUiThread(paramActivity, msg);
    }

    public static void showOnUiThread(Activity paramActivity, String paramString) {
        paramActivity.runOnUiThread(new ShowToastTask(paramActivity, paramString));
    }

    public static void showText(Activity paramActivity, String paramString) {
        paramActivity.runOnUiThread(new ShowInfoMessageTask(paramActivity, paramString));
    }


    public static void showTimedToast(Activity paramActivity, int paramInt, String paramString) {
        if (paramActivity == null) {
            return;
        }
        paramActivity.runOnUiThread(new ShowErrorToastTask(paramInt, paramActivity, paramString));
    }


    public static void showToast(Activity activity, String msg) {
        showStyledToast(activity, msg, 1500, R.color.appmsg_info_bg, -1);
    }

    public static void showToastRes(Activity paramActivity, int paramInt) {
        showToast(paramActivity, paramActivity.getString(paramInt));
    }

    public static void showToastWithStyle(Activity activity, String paramString, int textColor) {
        showStyledToast(activity, paramString, 1500, R.color.appmsg_info_bg, textColor);
    }

    public static void showStyledToast(Activity activity, String paramString, int duration, int bg, int textColor) {
        activity.runOnUiThread(new ShowAnimatedMessageTask(activity, paramString, duration, bg, textColor));
    }
}
