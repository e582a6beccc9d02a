/*
 * Binds a setting item layout to an account config, showing the network's gateway IP in the
 * modelNameText view inside the container layout. setSetting sets the setting bit and requests a
 * rebind, and invalidateAll sets the invalidate-all bit. executeBindings consumes either bit,
 * walks from config to network to gateway IP with null checks, and writes the result.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.account.icam.IcamNetwork;

public class SettingItemBindingImpl extends ModelNameBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found by binding tags, so no ID map is needed.
        sViewsWithIds = null;
    }

    // flag 0 (0x1L): setting, flag 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    public SettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the text view and slot 0 is the root container.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.modelNameText.setTag(null);
        // The root is the container itself, so its tag is cleared here rather than through a
        // separate root field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setSetting(@Nullable AccountConfig setting) {
        // Stored in the field that executeBindings reads, before the dirty bit is set and the
        // rebind requested.
        this.setting = setting;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cerebroSettingIcam = null;
        IcamNetwork cerebroSettingIcam1 = null;
        AccountConfig setting = this.setting;

        // Example: setSetting from idle makes the flags 0x1, and 0x1 & 0x3 is nonzero, so the
        // gateway IP is reread; with a null setting the text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (setting != null) {
                    // read setting.icam
                    cerebroSettingIcam1 = setting.getIcamNetwork();
                }

                if (cerebroSettingIcam1 != null) {
                    // read setting.icam.gatewayIp
                    cerebroSettingIcam = cerebroSettingIcam1.getGatewayIp();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNameText, cerebroSettingIcam);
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
            // Overwrites any pending setting bit; 0x2 also passes the 0x3 test, so the gateway IP
            // is still reread.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
