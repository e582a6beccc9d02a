/*
 * Declares an empty public class with no fields or methods.
 */
package eu.evrolor.cerebro.setting.speech;

public class SpeechPlaceholder
{
}
