/*
 * Binds the model layout: it finds the root and the ID-mapped model view, keeps the config given
 * to setItem, and tracks only the invalidate-all bit. executeBindings clears the flags and writes
 * nothing into the views, so the model text view keeps whatever the layout or other code puts
 * there.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.account.AccountConfig;

public class ModelBindingImpl extends ModelSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The model view takes slot 1 and slot 0 is the root, hence two slots.
        sViewsWithIds.put(R.id.icam_model, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // flag 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    public ModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setItem(@Nullable AccountConfig item) {
        // Only stores the config; no dirty bit is set and no rebind is requested.
        this.mItem = item;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing is all a rebind does here; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
