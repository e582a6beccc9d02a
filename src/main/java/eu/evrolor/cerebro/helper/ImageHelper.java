package eu.evrolor.cerebro.helper;

import android.widget.ImageView;

/** The image binding adapters of the bound layouts. */
public class ImageHelper {

    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
