/*
 * Binds a CameraListItem to a camera row. The public constructor locates the row views in the
 * inflated tree, the setter records the item and marks it dirty, and executeBindings later copies
 * the item's alias, amid, badges and status text into the views. A long bit mask tracks what
 * changed: setCameraItem sets bit 0x1 and invalidateAll sets bit 0x2. The mask is read and cleared
 * under the object lock, so a change made during a pass is kept for the next one.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.R;

public class CameraManagementBindingImpl extends CameraManagementBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to array slots for the two views that carry only an id, so mapBindings places
     * the amid label at index 6 and the drag icon at index 7.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.itemCameraManagement_amidLabel, 6);
        viewsWithIds.put(R.id.itemCameraManagement_dragIcon, 7);
    }
    private final RelativeLayout itemLayout;
    private final TextView nameText;


    public CameraManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for an array of 8 slots, one per indexed view in the row, and hands it to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private CameraManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of casts must match the base constructor's parameters. Slot 0 is the row
        // layout and slot 4 the name text, and both stay private to this class.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Clears the tags on views that mapBindings found by tag; the two views found by id in
        // viewsWithIds are left alone.
        this.statusIcon.setTag(null);
        this.typeIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views show the current item, even while it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the mask rather than OR-ing into it, so earlier bits are dropped; 0x2
                // alone still passes the 0x3 test in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still due; this row has no child bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCameraItem(eu.evrolor.cerebro.management.CameraListItem CameraItem) {
        this.cameraItem = CameraItem;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit, so both bits can be set at once.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it in one locked step; a setter running
            // during the pass sets a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int cameraItemTypeBadge = 0;
        java.lang.String cameraItemAmid = null;
        java.lang.String cameraItemAlias = null;
        java.lang.String cameraItemStatusString = null;
        eu.evrolor.cerebro.management.CameraListItem cameraItem = this.cameraItem;
        int cameraItemStatusBadge = 0;
        int cameraItemVisible = 0;
        boolean cameraItemAmidisEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item every value keeps its default: texts null, badges 0, and the
                // subtitle visible.
                if (cameraItem != null) {
                    // read CameraItem.amid
                    cameraItemAmid = cameraItem.getAmid();
                    // read CameraItem.alias
                    cameraItemAlias = cameraItem.getAlias();
                    // read CameraItem.typeBadge
                    cameraItemTypeBadge = cameraItem.getTypeBadge();
                    // read CameraItem.statusBadge
                    cameraItemStatusBadge = cameraItem.getStatusBadge();
                    // read CameraItem.statusString
                    cameraItemStatusString = cameraItem.getStatusString();
                }


                // cameraItemAmidisEmpty takes the result of the status string's isEmpty, and a
                // null status leaves it false. An empty status therefore hides the subtitle but
                // keeps its space (INVISIBLE), while a null or non-empty status shows it.
                if (cameraItemStatusString != null) {
                    // read CameraItem.statusString.isEmpty()
                    cameraItemAmidisEmpty = cameraItemStatusString.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(cameraItemAmidisEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read CameraItem.statusString.isEmpty() ? View.INVISIBLE : View.VISIBLE
                cameraItemVisible = (cameraItemAmidisEmpty) ? View.INVISIBLE : View.VISIBLE;
        }
        // Views are written only when the item bit or the invalidate bit is set. Both icons go
        // through ImageHelper with the badge value, which is 0 when the item is null.
        if ((dirtyFlags & 0x3L) != 0) {

            eu.evrolor.cerebro.helper.ImageHelper.setImageResource(this.statusIcon, cameraItemStatusBadge);
            eu.evrolor.cerebro.helper.ImageHelper.setImageResource(this.typeIcon, cameraItemTypeBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cameraItemAlias);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, cameraItemStatusString);
            this.subtitleText.setVisibility(cameraItemVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, cameraItemAmid);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
