/*
 * Holds whether vehicle recognition is enabled and its level, both set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

public class VehicleRecognitionRequest {

    public boolean enabled;
    public int level;

    public VehicleRecognitionRequest(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }
}
