package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.PushUtils;

// Ordinal lookup table for switches over the alert type.
class AlertTypeSwitchMap {

    static final int[] MAP = new int[PushUtils.AlertType.values().length];

    static {
        try {
            MAP[PushUtils.AlertType.SNAPSHOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            MAP[PushUtils.AlertType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            MAP[PushUtils.AlertType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }
    }
}
