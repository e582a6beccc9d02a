package eu.evrolor.cerebro.setting.alert;

/** The camera's answer to a change of its face recognition: an error code (0: done) and its recognition bits. */
public class FaceRecognitionInfo {
    public int errorCode;
    public int recognizeType;

    public FaceRecognitionInfo(int errorCode, int recognizeType) {
        this.errorCode = errorCode;
        this.recognizeType = recognizeType;
    }
}
