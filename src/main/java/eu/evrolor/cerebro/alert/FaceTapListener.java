/*
 * Handles single taps on a full-screen alert image to pick a detected face to learn. The tap is
 * mapped from view coordinates back into bitmap coordinates using the image matrix. It is then
 * tested against each face box from the cached snapshot info, scaled by the stored scale factors.
 * A hit on a named face starts learning with that face's coordinates; a miss or any error shows
 * the alarm layout when learning is enabled. Double-tap callbacks do nothing and return false.
 */
package eu.evrolor.cerebro.alert;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.PushUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class FaceTapListener implements GestureDetector.OnDoubleTapListener {
    final FullAlertPagerActivity.PagerHolder holder;
    final PushUtils.PushRecord item;
    final ImageViewTouch imageView;

    FaceTapListener(FullAlertPagerActivity.PagerHolder pagerHolder, PushUtils.PushRecord pushRecord, ImageViewTouch pinchImageView) {
        holder = pagerHolder;
        item = pushRecord;
        imageView = pinchImageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        JSONArray faces;
        JSONArray coordArray;

        String name;
        int i = 0;
        // The info may be absent for this item; the resulting NullPointerException is caught below
        // and the tap falls through to the alarm layout.
        JSONObject faceInfo = holder.activity.faceInfos.get(item.getName());
        boolean showAlarm = true;
        try {
            JSONArray scaleArray = faceInfo.optJSONArray("scale");
            double scaleX = scaleArray.getDouble(0);
            double scaleY = scaleArray.getDouble(1);
            faces = faceInfo.optJSONArray("faces");
            if (faces != null) {
                Matrix imageMatrix = imageView.getImageViewMatrix();
                float[] values = new float[9];
                imageMatrix.getValues(values);
                // Matrix values 0 and 4 are the x and y scales and 2 and 5 are the translations,
                // so subtracting the translation and dividing by the scale inverts the view
                // mapping; e.g. scale 2, translation 100 and tap x 300 give bitmap x 100.
                float touchX = (motionEvent.getX() - values[2]) / values[0];
                float touchY = (motionEvent.getY() - values[5]) / values[4];
                name = "";
                coordArray = null;
                while (true) {
                    if (i >= faces.length()) {
                        break;
                    }
                    JSONObject faceObj = faces.getJSONObject(i);
                    JSONArray coords = faceObj.getJSONArray("coord");
                    float faceLeft = coords.getInt(0);
                    float faceTop = coords.getInt(1);
                    // coord holds left, top, width and height, so right and bottom are sums.
                    float faceRight = faceLeft + coords.getInt(2);
                    float faceBottom = faceTop + coords.getInt(3);
                    // Face box mapped from snapshot coordinates to bitmap coordinates
                    float left = (float) (faceLeft * scaleX);
                    float right = (float) (faceRight * scaleX);
                    float top = (float) (faceTop * scaleY);
                    float bottom = (float) (faceBottom * scaleY);
                    // The box is widened by 2.5% of each edge's value and 5% above the top, so the
                    // tolerance grows with distance from the origin; the first matching face wins.
                    if ((touchX > left - (left * 0.025f)) && (touchX < right + (0.025f * right)) && (touchY > top - (0.05f * top)) && (touchY < (bottom + (bottom * 0.025f)))) {
                        name = faceObj.getString("user");
                        coordArray = coords;
                        break;
                    }

                    i++;
                }

                if (!name.isEmpty()) {
                    Logger.logDebug("Person: " + name);
                    // These labels are generic detections rather than people, so nothing is
                    // learned and no alarm layout appears.
                    if (name.equals("Human") || name.equals("Vehicle") || name.equals("Dog") || name.equals("Cat") || name.equals("Bird")) {
                        Logger.logDebug("Not learnable human face. Do nothing.");
                        return false;
                    }
                    showAlarm = false;
                    holder.activity.learnFace(item.getName(), name, coordArray, faces);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showAlarm && holder.activity.learningEnabled) {
            holder.activity.showAlarmLayout(holder.activity.mLayoutPhoneAlarm);
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }
}
