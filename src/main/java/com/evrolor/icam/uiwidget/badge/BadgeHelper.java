package com.evrolor.icam.uiwidget.badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The number shown on the app's launcher icon.
 */
public class BadgeHelper {

    public static void applyBadge(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void removeBadge(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
