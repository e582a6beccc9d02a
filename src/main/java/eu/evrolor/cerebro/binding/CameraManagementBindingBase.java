/*
 * Holds the views of one camera list row and the CameraListItem shown in it, for a subclass that
 * fills them in.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CameraManagementBindingBase extends ViewDataBinding {

    public final TextView amidLabel;
    public final ImageView statusIcon;
    public final ImageView dragIcon;
    public final ImageView typeIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Null until setCameraItem is called; the subclass reads it on each binding pass.
     */
    protected eu.evrolor.cerebro.management.CameraListItem cameraItem;


    /**
     * Each argument is stored in the field of the same role; the caller decides which inflated
     * view fills which slot.
     */
    protected CameraManagementBindingBase(Object component, View root, int index, TextView amidLabel,
            ImageView statusIcon, ImageView dragIcon, ImageView typeIcon, TextView titleText,
            TextView subtitleText) {
        super(component, root, index);
        this.amidLabel = amidLabel;
        this.statusIcon = statusIcon;
        this.dragIcon = dragIcon;
        this.typeIcon = typeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations store the item and schedule a rebind so the row views are refreshed.
     */
    public abstract void setCameraItem(eu.evrolor.cerebro.management.CameraListItem newValue);
}
