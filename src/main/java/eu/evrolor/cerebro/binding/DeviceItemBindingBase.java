/*
 * Holds the icon button, name text and row layout of a device list item, plus the CloudFileEntry a
 * subclass displays.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceItemBindingBase extends ViewDataBinding {

    public final ImageButton iconButton;
    public final TextView nameText;
    public final RelativeLayout itemLayout;
    /**
     * Null until setDeviceItem is called.
     */
    protected eu.evrolor.cerebro.entry.CloudFileEntry deviceItem;


    /**
     * Views are stored in parameter order: icon, then name, then the row.
     */
    protected DeviceItemBindingBase(Object component, View root, int index, ImageButton icon,
            TextView name, RelativeLayout item) {
        super(component, root, index);
        this.iconButton = icon;
        this.nameText = name;
        this.itemLayout = item;
    }

    public abstract void setDeviceItem(eu.evrolor.cerebro.entry.CloudFileEntry newValue);

}
