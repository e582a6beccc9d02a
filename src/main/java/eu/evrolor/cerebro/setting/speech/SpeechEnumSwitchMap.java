/*
 * Maps VolumeLevel and GreetingType constants to fixed case numbers, indexed by ordinal, so code
 * can switch on plain ints.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.GreetingType;
import eu.evrolor.cerebro.setting.VolumeLevel;

// 生成的代码 - 请勿修改
public final class SpeechEnumSwitchMap
{
	public static final int[] $SwitchMap$eu$evrolor$cerebro$setting$VolumeLevel = new int[VolumeLevel.values().length];
	public static final int[] $SwitchMap$eu$evrolor$cerebro$setting$GreetingType;

	/**
	 * Slots for constants not set here keep the default 0; for example, MEDIUM's slot reads 2, and
	 * any unlisted constant reads 0.
	 */
	static
	{
		$SwitchMap$eu$evrolor$cerebro$setting$VolumeLevel[VolumeLevel.LOW.ordinal()] = 1;
		$SwitchMap$eu$evrolor$cerebro$setting$VolumeLevel[VolumeLevel.MEDIUM.ordinal()] = 2;
		$SwitchMap$eu$evrolor$cerebro$setting$VolumeLevel[VolumeLevel.HIGH.ordinal()] = 3;
		// This array is a blank final, so it must be created here, before its slots are filled.
		$SwitchMap$eu$evrolor$cerebro$setting$GreetingType = new int[GreetingType.values().length];
		$SwitchMap$eu$evrolor$cerebro$setting$GreetingType[GreetingType.INTRUDER.ordinal()] = 1;
		$SwitchMap$eu$evrolor$cerebro$setting$GreetingType[GreetingType.GREETING.ordinal()] = 2;
	}
}
