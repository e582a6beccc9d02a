/*
 * Class with only an empty public constructor; it holds no state.
 */
package eu.evrolor.cerebro.setting;

public class SettingModel {

    public SettingModel() {

    }
}
