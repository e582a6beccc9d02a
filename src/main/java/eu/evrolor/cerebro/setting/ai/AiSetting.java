package eu.evrolor.cerebro.setting.ai;

/** An AI setting, as binding/AiSettingBinding shows it: its title and icon. */
public interface AiSetting {

    String getTitle();

    int getIconResId();
}
