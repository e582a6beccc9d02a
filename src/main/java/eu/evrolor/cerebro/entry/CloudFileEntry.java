package eu.evrolor.cerebro.entry;

import android.graphics.drawable.Drawable;

/** A row of a cloud file list, as binding/DeviceItemBindingImpl shows it: its icon and name. */
public interface CloudFileEntry {

    Drawable getIcon();

    String getName();
}
