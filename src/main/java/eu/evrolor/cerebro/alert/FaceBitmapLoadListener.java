/*
 * Image-loading listener for an alert picture: it shows a progress view while the picture loads,
 * then draws detection boxes on a mutable copy of the bitmap. Scale factors come from the original
 * size in the json metadata divided into the loaded size. Each non-empty detection array goes to
 * the activity's drawObjects along with a shared canvas. In NONE mode only faces are drawn. In
 * other modes faces, humans, dogs, cats, birds, vehicles and fire are drawn, but only if the
 * metadata's file equals fileName. The decorated copy then replaces the image in the
 * ImageViewTouch view.
 */
package eu.evrolor.cerebro.alert;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import eu.evrolor.cerebro.R;

import org.json.JSONArray;
import org.json.JSONObject;

class FaceBitmapLoadListener extends SimpleImageLoadingListener {

    final FullAlertPagerActivity activity;
    final FullAlertPagerActivity.ViewHolder holder;
    /**
     * Display mode given by the caller. Only the face drawing receives it; every other category is
     * drawn with NORMAL.
     */
    final FullAlertPagerActivity.DisplayMode type;
    /**
     * Detection metadata: size as [width, height] of the original picture, an optional array per
     * category, and the file it describes.
     */
    final JSONObject json;
    /**
     * File the metadata must name outside NONE mode; on a mismatch the plain loaded image is left
     * as is.
     */
    final String fileName;

    FaceBitmapLoadListener(FullAlertPagerActivity activity, FullAlertPagerActivity.ViewHolder holder, FullAlertPagerActivity.DisplayMode type, JSONObject json, String fileName) {
        this.activity = activity;
        this.holder = holder;
        this.type = type;
        this.json = json;
        this.fileName = fileName;
    }

    @Override
    public void onLoadingStarted(String path, View view) {
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String path, View view, FailReason type) {
        // The progress view is also hidden on failure, so a failed load does not leave the spinner
        // showing.
        super.onLoadingFailed(path, view, type);
        holder.progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String path, View view, Bitmap bitmap) {
        holder.progress.setVisibility(View.GONE);
        if(this.type == FullAlertPagerActivity.DisplayMode.NONE) {
            try {
                // size is required: if it is missing or too short, getInt throws and the catch
                // returns, leaving the undecorated image.
                JSONArray size = this.json.optJSONArray("size");
                int originalWidth = size.getInt(0);
                int originalHeight = size.getInt(1);
                // Multiplying by 1.0f forces float division. For example, an original of 1920x1080
                // loaded at 960x540 gives dw = dh = 0.5, where int division would give 0. An
                // original width of 0 gives Infinity, not an exception.
                float dw = (1.0f * bitmap.getWidth()) / originalWidth;
                float dh = (1.0f * bitmap.getHeight()) / originalHeight;
                JSONArray objects = this.json.optJSONArray("faces");
                // Without any faces, setImageBitmap is skipped and the view keeps whatever image
                // it already shows.
                if (null != objects && objects.length() > 0) {
                    // copy with isMutable true yields a bitmap a Canvas can draw on, since the
                    // loaded bitmap may be immutable.
                    Bitmap clearBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(clearBitmap);
                    // Faces are passed with true and an empty label. Every other category below
                    // passes false and a text label such as "Human".
                    this.activity.drawObjects(
                            objects, true, "", R.color.face_border, dw, dh, this.type, canvas, clearBitmap);
                    ((ImageViewTouch) view).setImageBitmap(clearBitmap);
                }
            } catch (Exception wrap) {
                return;
            }
        } else {
            try {
                String file = this.json.optString("file");
                // Metadata for a different file than the one loaded is ignored, so its boxes are
                // not drawn onto this picture.
                if (!this.fileName.equals(file)) {
                    return;
                }
                JSONArray size = this.json.optJSONArray("size");
                int originalWidth = size.getInt(0);
                int originalHeight = size.getInt(1);
                float dw = (1.0f * bitmap.getWidth()) / originalWidth;
                float dh = (1.0f * bitmap.getHeight()) / originalHeight;
                JSONArray objects = this.json.optJSONArray("faces");
                JSONArray humans = this.json.optJSONArray("humans");
                JSONArray dogs = this.json.optJSONArray("dogs");
                JSONArray cats = this.json.optJSONArray("cats");
                JSONArray birds = this.json.optJSONArray("birds");
                JSONArray vehicles = this.json.optJSONArray("vehicles");
                JSONArray fire = this.json.optJSONArray("fire");
                // A copy is made once any category key exists, even if every array present is
                // empty; in that case the copy replaces the image unchanged.
                if (
                        objects != null
                                || humans != null
                                || dogs != null
                                || cats != null
                                || birds != null
                                || vehicles != null
                                || fire != null
                ) {
                    Bitmap clearBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(clearBitmap);
                    // Faces are drawn first and with the caller's mode. Later categories paint
                    // over them on the same canvas where boxes overlap.
                    if (null != objects && objects.length() > 0) {
                        this.activity.drawObjects(
                                objects, true, "", R.color.face_border, dw, dh, this.type, canvas, clearBitmap);
                    }
                    if (null != humans && humans.length() > 0) {
                        this.activity.drawObjects(
                                humans, false, "Human", R.color.human_border, dw, dh, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, clearBitmap);
                    }
                    if (null != dogs && dogs.length() > 0) {
                        this.activity.drawObjects(
                                dogs, false, "Dog", R.color.animal_border, dw, dh, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, clearBitmap);
                    }
                    if (null != cats && cats.length() > 0) {
                        this.activity.drawObjects(
                                cats, false, "Cat", R.color.animal_border, dw, dh, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, clearBitmap);
                    }
                    if (null != birds && birds.length() > 0) {
                        // Dogs, cats and birds share the animal_border colour; humans, vehicles
                        // and fire each have their own.
                        this.activity.drawObjects(
                                birds, false, "Bird", R.color.animal_border, dw, dh, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, clearBitmap);
                    }
                    if (null != vehicles && vehicles.length() > 0) {
                        this.activity.drawObjects(
                                vehicles, false, "Vehicle", R.color.vehicle_border, dw, dh, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, clearBitmap);
                    }
                    if (null != fire && fire.length() > 0) {
                        this.activity.drawObjects(
                                fire, false, "Fire", R.color.hightlisth_self, dw, dh, FullAlertPagerActivity.DisplayMode.NORMAL, canvas, clearBitmap);
                    }
                    ((ImageViewTouch) view).setImageBitmap(clearBitmap);
                }
            } catch (Exception wrap) {
                // Errors here, such as a missing size, are printed and the undecorated image
                // stays. Errors in the NONE branch return silently instead.
                wrap.printStackTrace();
            }
        }
    }
}
