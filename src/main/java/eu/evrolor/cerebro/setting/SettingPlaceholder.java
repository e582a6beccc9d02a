/*
 * Empty class with no fields or methods, usable only as a type.
 */
package eu.evrolor.cerebro.setting;

public class SettingPlaceholder {
}
