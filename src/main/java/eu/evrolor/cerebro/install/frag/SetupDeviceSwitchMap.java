/*
 * Maps each DeviceType ordinal to a case number from 1 to 8, which switches over DeviceType look
 * up in place of the ordinal itself. The table is filled once, in the static block, when the class
 * is initialised.
 */
package eu.evrolor.cerebro.install.frag;

/**
 * Case indices for switches over {@link DeviceType}.
 */
class SetupDeviceSwitchMap {
    /**
     * The array has one slot per constant, and a constant that is never assigned below, such as
     * AR1, keeps 0, which no case label in the table uses.
     */
    static final int[] $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType = new int[DeviceType.values().length];

    static {
        // Each entry sits in its own try block, so a NoSuchFieldError, thrown if the enum lacks
        // that constant at run time, leaves only that slot at 0 and the other entries are still
        // filled.
        try {
            $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR4.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR5s.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR3S.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.ICAMHD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.ICAMPRO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.ISENSOR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
