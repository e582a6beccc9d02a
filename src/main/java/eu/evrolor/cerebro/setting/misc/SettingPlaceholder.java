/*
 * Declares an empty class, so instances carry nothing beyond their type.
 */
package eu.evrolor.cerebro.setting.misc;

public class SettingPlaceholder {
}
