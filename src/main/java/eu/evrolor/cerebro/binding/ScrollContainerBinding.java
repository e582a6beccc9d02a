/*
 * Binds a layout whose root is a single ScrollView and which has no variables. The constructor
 * finds the root through its tag, clears that tag and schedules a pass, and each pass only clears
 * the dirty mask.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public class ScrollContainerBinding extends eu.evrolor.cerebro.binding.DataBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * The root view itself, found at slot 0 and kept private.
     */
    private final ScrollView scrollView;


    public ScrollContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for a single slot, since the root is the only indexed view and no views are found
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ScrollContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit used; it stays set until the next executeBindings.
                dirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
