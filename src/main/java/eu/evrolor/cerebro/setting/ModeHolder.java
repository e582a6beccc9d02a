/*
 * Mutable wrapper holding a single SettingActivity.ResultCode in a public field.
 */
package eu.evrolor.cerebro.setting;

public class ModeHolder {

    public SettingActivity.ResultCode mode;

    public ModeHolder(SettingActivity.ResultCode mode) {
        this.mode = mode;
    }
}
