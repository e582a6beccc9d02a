/*
 * A lookup from SettingLevel ordinal to a case number (LESS 1, NORMAL 2, MOST 3, UNKNOWN 4),
 * filled once when the class initializes.
 */
package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.setting.SettingLevel;

/**
 * Maps {@link SettingLevel} ordinals to the case numbers of a switch over that enum.
 */
class SettingLevelSwitchMap {

    /**
     * The array is sized by values().length so every ordinal has a slot; a slot left unset reads
     * 0.
     */
    static final int[] $SwitchMap$eu$evrolor$cerebro$setting$SettingLevel = new int[SettingLevel.values().length];

    static {
        // Each store has its own try, so a constant absent from SettingLevel at run time only
        // leaves its own slot at 0.
        try {
            $SwitchMap$eu$evrolor$cerebro$setting$SettingLevel[SettingLevel.LESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$evrolor$cerebro$setting$SettingLevel[SettingLevel.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$evrolor$cerebro$setting$SettingLevel[SettingLevel.MOST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$eu$evrolor$cerebro$setting$SettingLevel[SettingLevel.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
