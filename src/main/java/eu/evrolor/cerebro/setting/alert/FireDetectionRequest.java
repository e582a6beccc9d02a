package eu.evrolor.cerebro.setting.alert;

/**
 * Pairs a boolean flag with an int value, both set from the constructor.
 */
public class FireDetectionRequest {
    public boolean flag;
    public int value;

    public FireDetectionRequest(boolean z, int i) {
        this.flag = z;
        this.value = i;
    }
}
