package com.evrolor.icam.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/** Helpers on view trees and radio groups (one helper for the names RadioGroupHelper, RadioGroupUtil(s), ViewUtil). */
public class ViewUtils {

    /** Enables or disables a view group and every view in it. */
    public static void setEnabledRecursive(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup) child, enabled);
            } else {
                child.setEnabled(enabled);
            }
        }
    }

    /** No button of the group is checked. */
    public static void clearCheck(RadioGroup group) {
        group.clearCheck();
    }

    /** Has a tap on any button of the group go to the listener. */
    public static void setOnCheckedChangeListener(RadioGroup group, View.OnClickListener listener) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setOnClickListener(listener);
        }
    }
}
