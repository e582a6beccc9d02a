/*
 * Handles snapshot info JSON fetched for a loaded alert image. When the info's file matches the
 * item, it derives scale factors from the snapshot size to the bitmap size. It stores them with
 * the info in the activity's faceInfos cache for tap handling and refreshes the face overlay on
 * the current page. It then draws boxes for each detection category present onto a mutable copy of
 * the bitmap. The copy replaces the image only if at least one category array exists; otherwise
 * the image view is not set here.
 */
package eu.evrolor.cerebro.alert;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.auth.s3.ValueCallback;
import app.util.url.UrlUtils;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

import org.json.JSONArray;
import org.json.JSONObject;

class SnapshotInfoCallback implements ValueCallback<String> {
    final Bitmap bitmap;
    final ImageLoadListener parent;

    SnapshotInfoCallback(ImageLoadListener imageLoadListener, Bitmap loadedBitmap) {
        parent = imageLoadListener;
        bitmap = loadedBitmap;
    }

    @Override
    public void accept(String jsonString) {
        Logger.logDebug("Info URL: " + parent.item.getExtra());
        Logger.logDebug("Info: " + jsonString);
        try {
            JSONObject info = new JSONObject(jsonString);
            // A mismatched or missing file name means the info belongs to another image, so
            // nothing is cached or drawn.
            if (UrlUtils.encodeFileName(parent.item.getName()).equals(info.optString("file"))) {
                JSONArray sizeArray = info.optJSONArray("size");
                int width = sizeArray.getInt(0);
                int height = sizeArray.getInt(1);
                // size gives the snapshot width and height that detection coordinates refer to;
                // e.g. a 1920-wide bitmap with a size width of 640 gives scaleX 3.0.
                float scaleX = ((float) bitmap.getWidth()) / ((float) width);
                float scaleY = ((float) bitmap.getHeight()) / ((float) height);
                JSONArray scaleArray = new JSONArray();
                scaleArray.put((double) scaleX);
                scaleArray.put((double) scaleY);
                // Storing the scale in the info lets FaceTapListener map taps onto the same boxes
                // without recomputing it.
                info.put("scale", scaleArray);
                parent.holder.activity.faceInfos.put(parent.item.getName(), info);
                if (parent.holder.activity.currentPosition == parent.position) {
                    parent.holder.activity.refreshFaceOverlay();
                }
                JSONArray faces = info.optJSONArray("faces");
                JSONArray humans = info.optJSONArray("humans");
                JSONArray dogs = info.optJSONArray("dogs");
                JSONArray cats = info.optJSONArray("cats");
                JSONArray birds = info.optJSONArray("birds");
                JSONArray vehicles = info.optJSONArray("vehicles");
                JSONArray fire = info.optJSONArray("fire");
                // Drawing happens if at least one category array exists; empty arrays still cause
                // a copy but draw nothing.
                if (!(faces == null && humans == null && dogs == null && cats == null && birds == null && vehicles == null && fire == null)) {
                    // A Canvas needs a mutable bitmap, so drawing goes onto a mutable ARGB_8888
                    // copy and the loaded bitmap is left unchanged.
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(copy);
                    if (!(faces == null || faces.length() <= 0)) {
                        // Faces are drawn with true and an empty label; every other category
                        // passes false and a fixed label, with dogs, cats and birds sharing one
                        // border colour.
                        parent.holder.activity.drawObjects(faces, true, "", R.color.face_border, scaleX, scaleY, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, copy);
                    }
                    if (!(humans == null || humans.length() <= 0)) {
                        parent.holder.activity.drawObjects(humans, false, "Human", R.color.human_border, scaleX, scaleY, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, copy);
                    }
                    if (!(dogs == null || dogs.length() <= 0)) {
                        parent.holder.activity.drawObjects(dogs, false, "Dog", R.color.animal_border, scaleX, scaleY, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, copy);
                    }
                    if (!(cats == null || cats.length() <= 0)) {
                        parent.holder.activity.drawObjects(cats, false, "Cat", R.color.animal_border, scaleX, scaleY, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, copy);
                    }
                    if (!(birds == null || birds.length() <= 0)) {
                        parent.holder.activity.drawObjects(birds, false, "Bird", R.color.animal_border, scaleX, scaleY, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, copy);
                    }
                    if (!(vehicles == null || vehicles.length() <= 0)) {
                        parent.holder.activity.drawObjects(vehicles, false, "Vehicle", R.color.vehicle_border, scaleX, scaleY, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, copy);
                    }
                    if (fire != null && fire.length() > 0) {
                        parent.holder.activity.drawObjects(fire, false, "Fire", R.color.hightlisth_self, scaleX, scaleY, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, copy);
                    }
                    // The boxed copy replaces the image only on this path.
                    parent.imageView.setImageBitmap(copy);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
