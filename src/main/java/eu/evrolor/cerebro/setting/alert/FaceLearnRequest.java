package eu.evrolor.cerebro.setting.alert;

import java.util.ArrayList;

/** Asks to teach the face recognition a name from the photos the camera took while learning. */
public class FaceLearnRequest {
    public String cameraId;
    public String faceName;
    public int userType;
    public String learningCode;
    public String content;
    public ArrayList photoPaths;

    public FaceLearnRequest(String cameraId, String faceName, int userType, String learningCode, String content,
                            ArrayList photoPaths) {
        this.cameraId = cameraId;
        this.faceName = faceName;
        this.userType = userType;
        this.learningCode = learningCode;
        this.content = content;
        this.photoPaths = photoPaths;
    }
}
