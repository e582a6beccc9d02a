/*
 * Two static int tables, indexed by enum ordinal, give each listed constant a case number, and any
 * unlisted constant gets 0. For DisplayMode, NORMAL is 1 and NONE is 2. For FailType, IO_ERROR is
 * 1, DECODING_ERROR 2, NETWORK_DENIED 3, OUT_OF_MEMORY 4 and UNKNOWN 5. Both tables are filled
 * once, in the static initializer, when the class is first used.
 */
package eu.evrolor.cerebro.alert;

import com.nostra13.universalimageloader.core.assist.FailReason;

// Ordinal lookup tables for switches over DisplayMode and FailType.
class EnumSwitchMap {
    /**
     * Sized from DisplayMode.values(), so every constant has a slot even if it is not listed
     * below.
     */
    static final int[] $SwitchMap$eu$evrolor$cerebro$alert$FullAlertPagerActivity$DisplayMode = new int[FullAlertPagerActivity.DisplayMode.values().length];
    /**
     * Declared without an initializer; the static block creates it before it fills the entries.
     */
    static final int[] $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType;

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves that slot
        // 0 and the rest are still filled.
        try {
            $SwitchMap$eu$evrolor$cerebro$alert$FullAlertPagerActivity$DisplayMode[FullAlertPagerActivity.DisplayMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$evrolor$cerebro$alert$FullAlertPagerActivity$DisplayMode[FullAlertPagerActivity.DisplayMode.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType = new int[FailReason.FailType.values().length];
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.IO_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.DECODING_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.NETWORK_DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.OUT_OF_MEMORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[FailReason.FailType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
