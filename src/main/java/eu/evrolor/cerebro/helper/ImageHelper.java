package eu.evrolor.cerebro.helper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** The image binding adapters of the bound layouts. */
public class ImageHelper {

    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
