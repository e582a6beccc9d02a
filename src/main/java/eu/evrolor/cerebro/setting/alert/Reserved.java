/*
 * Declares an empty public class that has no fields or methods.
 */
package eu.evrolor.cerebro.setting.alert;

public class Reserved {
}
