/*
 * Holds no fields or methods, so an instance can carry meaning only through its type.
 */
package eu.evrolor.cerebro.setting.recording;

public class ChooseGoogleAccountRequest
{

}
