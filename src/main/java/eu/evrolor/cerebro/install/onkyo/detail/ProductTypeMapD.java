/*
 * Maps each DeviceType ordinal to a case number from 1 to 9 for switches over DeviceType. Its
 * numbering is not the same as SetupDeviceSwitchMap's, where AR4 is 3 and not 5, so a switch must
 * read the table that matches its own case labels.
 */
package eu.evrolor.cerebro.install.onkyo.detail;

import eu.evrolor.cerebro.install.frag.DeviceType;

/**
 * Case indices for switches over {@link DeviceType}.
 */
public final class ProductTypeMapD {
    /**
     * The array has one slot per constant, and any constant not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType = new int[DeviceType.values().length];

    static {
        // Unlike SetupDeviceSwitchMap, no entry is guarded, so a missing constant raises
        // NoSuchFieldError while the class is initialised.
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR2.ordinal()] = 1;
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR3.ordinal()] = 2;
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR5s.ordinal()] = 3;
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR3S.ordinal()] = 4;
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR4.ordinal()] = 5;
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.ICAMPRO.ordinal()] = 6;
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.ICAMHD.ordinal()] = 7;
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.ISENSOR.ordinal()] = 8;
        $SwitchMap$eu$evrolor$cerebro$install$frag$DeviceType[DeviceType.AR1.ordinal()] = 9;
    }
}
