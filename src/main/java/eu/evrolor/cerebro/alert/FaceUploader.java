/*
 * Once an SQS session is available, builds a teach message that renames one detected face and
 * sends it with SendMessageTask; LearnedCountCallback receives the result. The face is picked from
 * faces by matching the old user name and all four coord values, then copied with the new name and
 * userId. The message also carries the frecog variant of the file path, the camera's id and
 * display name, a sha256 of its uuid, and the send time in seconds.
 */
package eu.evrolor.cerebro.alert;

import app.session.SendMessageTask;
import app.session.SessionManager;
import app.session.SqsSession;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

import app.util.url.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class FaceUploader implements SessionManager.SessionCallback {

    final FullAlertPagerActivity activity;
    final JSONArray faces;
    final String userName;
    /**
     * Four-number box of the face to rename; it must equal a face's coord array element by element
     * to match.
     */
    final JSONArray coord;
    final String newUserName;
    final int userId;
    final String filePath;
    final CameraSettings alertItem;

    FaceUploader(FullAlertPagerActivity activity, JSONArray faces, String userName, JSONArray coord, String newUserName, int userId, String filePath, CameraSettings alertItem) {
        this.activity = activity;
        this.faces = faces;
        this.userName = userName;
        this.coord = coord;
        this.newUserName = newUserName;
        this.userId = userId;
        this.filePath = filePath;
        this.alertItem = alertItem;
    }

    @Override
    public void onSuccess(SqsSession session) {
        try {
            JSONArray learnedFaces = new JSONArray();
            // Only the first face that matches both name and box is taken. If none matches,
            // learnedFaces stays empty and the message is still sent.
            for(int current = 0; current < this.faces.length(); current++) {
                JSONObject face = this.faces.getJSONObject(current);
                if(face.getString("user").equals(this.userName)) {
                    JSONArray faceCoordinates = face.getJSONArray("coord");
                    if(coord.getInt(0) == faceCoordinates.getInt(0) && coord.getInt(1) == faceCoordinates.getInt(1) && coord.getInt(2) == faceCoordinates.getInt(2) && coord.getInt(3) == faceCoordinates.getInt(3)) {
                        // Copied through its JSON text, so the put calls change the copy and not
                        // the entry inside faces.
                        JSONObject newFace = new JSONObject(face.toString());
                        newFace.put("user", this.newUserName);
                        newFace.put("userId", this.userId);
                        learnedFaces.put(newFace);
                        break;
                    }
                }
            }

            JSONObject teachMessage = new JSONObject();
            teachMessage.put("op", 2);
            teachMessage.put("faces", learnedFaces);

            // Replaces the first hyphen-enclosed run of letters with frecog, so abc-snap-001.jpg
            // becomes abc-frecog-001.jpg. A path without such a run is left unchanged.
            String frecogUrl = UrlUtils.toPlainPath(this.filePath).replaceFirst("-[a-zA-Z]*-", "-frecog-");

            teachMessage.put("file", frecogUrl);
            teachMessage.put("amid", this.alertItem.getId());
            teachMessage.put("display_name", this.alertItem.getDisplayName());
            // The camera uuid goes into the message only as its MiscUtils.sha256 value.
            teachMessage.put("sha256_uuid", MiscUtils.sha256(this.alertItem.getUuid()));
            // Current Unix time in whole seconds, taken from milliseconds divided by 1000.
            teachMessage.put("time", System.currentTimeMillis()/1000);
            new SendMessageTask(session, teachMessage, new LearnedCountCallback(this)).execute();
        } catch (Exception exception) {
            exception.printStackTrace();
            UiHelper.showMessageRes(this.activity.context, R.string.common_error);
        }
    }

    @Override
    public void onError() {
        // Reached when no session could be obtained; nothing is sent.
        UiHelper.showOnUiThread(this.activity.context, "Fail to get SQSSession");
    }
}
