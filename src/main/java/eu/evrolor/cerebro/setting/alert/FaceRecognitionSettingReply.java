package eu.evrolor.cerebro.setting.alert;

/** The camera's face recognition setting: supported, on, the recognition bits and the cloud service grant. */
public class FaceRecognitionSettingReply {
    public boolean supported;
    public boolean enabled;
    public int recognizeType;
    public int serviceGrant;

    public FaceRecognitionSettingReply(boolean supported, boolean enabled, int recognizeType, int serviceGrant) {
        this.supported = supported;
        this.enabled = enabled;
        this.recognizeType = recognizeType;
        this.serviceGrant = serviceGrant;
    }
}
