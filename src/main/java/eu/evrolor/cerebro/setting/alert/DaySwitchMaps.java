/*
 * An empty package-private class with no members or behavior.
 */
package eu.evrolor.cerebro.setting.alert;

class DaySwitchMaps {
}
