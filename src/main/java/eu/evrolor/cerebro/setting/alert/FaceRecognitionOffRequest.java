package eu.evrolor.cerebro.setting.alert;

/**
 * Wraps a single int value set by the constructor.
 */
public class FaceRecognitionOffRequest {
    public int value;

    public FaceRecognitionOffRequest(int i) {
        this.value = i;
    }
}
