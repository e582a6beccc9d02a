/*
 * Carries one public String, text, given to the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

public class ResetMotorZonesRequest {
    public String text;

    public ResetMotorZonesRequest(String s) {
        text = s;
    }
}
