/*
 * Fills a device row from a CloudFileEntry. setDeviceItem stores the entry and sets dirty bit 0x1,
 * and invalidateAll sets 0x2. Whenever either bit is set, executeBindings copies the entry's icon
 * and name into the views.
 */
package eu.evrolor.cerebro.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class DeviceItemBindingImpl extends DeviceItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are located by id alone, so every slot comes from the layout's tags.
     */
    private static final SparseIntArray viewsWithIds = null;


    public DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 3 slots: the row layout at 0, the icon at 1 and the name at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // All three views were found by tag, so all three tags are cleared.
        this.iconButton.setTag(null);
        this.nameText.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replacing the mask with 0x2 still satisfies the 0x3 test, so the next pass
                // rebinds both views.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDeviceItem(eu.evrolor.cerebro.entry.CloudFileEntry DeviceItem) {
        this.deviceItem = DeviceItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask under the lock; a setter called mid-pass sets a new bit
            // and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        eu.evrolor.cerebro.entry.CloudFileEntry deviceItem = this.deviceItem;
        Drawable deviceItemIcon = null;
        java.lang.String deviceItemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entry sends a null drawable and null text to the views.
                if (deviceItem != null) {
                    // read DeviceItem.icon
                    deviceItemIcon = deviceItem.getIcon();
                    // read DeviceItem.name
                    deviceItemName = deviceItem.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            eu.evrolor.cerebro.helper.ImageHelper.setImageDrawable(this.iconButton, deviceItemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, deviceItemName);
        }
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
