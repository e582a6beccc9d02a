/*
 * Gives each PushUtils.ContentType ordinal a case number: SNAPSHOT 1, TEXT 2 and VIDEO 3. Any
 * other constant keeps the default 0.
 */
package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.PushUtils;

// Ordinal lookup table for switches over the alert type.
class AlertTypeSwitchMap {

    static final int[] MAP = new int[PushUtils.ContentType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError,
        // leaves only that slot 0 and does not stop the others.
        try {
            MAP[PushUtils.ContentType.SNAPSHOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            MAP[PushUtils.ContentType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            MAP[PushUtils.ContentType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }
    }
}
