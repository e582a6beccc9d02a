package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.OptionalState;
import eu.evrolor.cerebro.setting.NightVision;
import eu.evrolor.cerebro.setting.PowerState4;

public class SettingTrio {
    public OptionalState optionalState;
    public NightVision nightVision;
    public PowerState4 powerState;

    public SettingTrio(OptionalState optionalState, NightVision nightVisionMode, PowerState4 powerState4) {
        this.optionalState = optionalState;
        this.nightVision = nightVisionMode;
        this.powerState = powerState4;
    }
}
