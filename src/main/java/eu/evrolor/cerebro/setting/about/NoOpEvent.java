/*
 * Has no fields, so its type alone identifies it.
 */
package eu.evrolor.cerebro.setting.about;

public class NoOpEvent {
}
