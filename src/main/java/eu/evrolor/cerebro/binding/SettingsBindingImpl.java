/*
 * Binds the settings screen, a linear layout holding three included layouts, and forwards one
 * account config to all of them. setItem sets the item bit and requests a rebind. executeBindings
 * then hands the config to each included binding and runs their pending bindings in the same pass.
 * The screen counts as pending if it or any include is pending, and invalidating it invalidates
 * every include.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.account.AccountConfig;

public class SettingsBindingImpl extends SettingsContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root plus three includes. setIncludes records, for root slot 0, each
        // include's layout name, its slot (1 to 3) and its layout resource, so mapBindings fills
        // those slots with the included layouts' bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"component_setting_ip", "component_setting_gateway", "component_setting_mac"}, new int[]{1, 2, 3}, new int[]{R.layout.component_setting_ip, R.layout.component_setting_gateway, R.layout.component_setting_mac});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final eu.evrolor.cerebro.binding.ModelNameBaseBinding mboundView1;
    @Nullable
    private final eu.evrolor.cerebro.binding.GatewaySettingBinding mboundView2;
    @Nullable
    private final eu.evrolor.cerebro.binding.IpSettingBinding mboundView3;

    // flag 0 (0x1L): item, flag 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    public SettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Field suffixes differ from slot numbers: slot 2 goes to mboundView1, slot 1 to
        // mboundView3, and slot 3 to mboundView2.
        this.mboundView1 = (eu.evrolor.cerebro.binding.ModelNameBaseBinding) bindings[2];
        // Registers the include as a child of this binding.
        setContainedBinding(mboundView1);
        this.mboundView3 = (eu.evrolor.cerebro.binding.IpSettingBinding) bindings[1];
        setContainedBinding(mboundView3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (eu.evrolor.cerebro.binding.GatewaySettingBinding) bindings[3];
        setContainedBinding(mboundView2);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setItem(@Nullable AccountConfig item) {
        this.mItem = item;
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
        AccountConfig item = this.mItem;

        // Either the item bit or invalidate-all pushes the current config, possibly null, into
        // every include; each include then flags its own rebind.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setSetting(item);
            this.mboundView3.setItem(item);
            this.mboundView2.setItem(item);
        }
        // Runs each include's bindings now, after it has received the config, so it updates in
        // this pass rather than waiting for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(mboundView3);
        ViewDataBinding.executeBindingsOn(mboundView1);
        ViewDataBinding.executeBindingsOn(mboundView2);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked too, because an include may have pending work even when this
        // binding's own flags are clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so each include rereads its values on the next pass.
        mboundView1.invalidateAll();
        mboundView3.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }
}
