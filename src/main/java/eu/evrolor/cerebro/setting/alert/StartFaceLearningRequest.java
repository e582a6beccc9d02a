/*
 * Declares no fields or methods, so each instance carries only its type.
 */
package eu.evrolor.cerebro.setting.alert;

public class StartFaceLearningRequest  {
}
