/*
 * Binds the gateway-setting layout to an account config, writing the network's MAC address into
 * the gatewayTitle text view. setItem and invalidateAll set bits in a lock-guarded flag word and
 * request a rebind. executeBindings takes and clears the flags, then reads config, network and
 * MAC, with a null check at each step.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.account.icam.IcamNetwork;

public class MacAddressBindingImpl extends GatewaySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the label gets an ID slot (2); slot 0 is the root layout and slot 1 the tagged
        // view, giving three slots in all.
        sViewsWithIds.put(R.id.icam_mac_address_label, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // flag 0 (0x1L): item, flag 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    public MacAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MacAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes gatewayTitle and slot 2, the ID-mapped label, becomes gatewayValue.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tag used to locate this view.
        this.gatewayTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setItem(@Nullable AccountConfig item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 6 before the rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock means a setItem arriving during the
            // rebind sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IcamNetwork cerebroSettingIcam = null;
        java.lang.String cerebroSettingIcamMac = null;
        AccountConfig item = this.mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.icam
                    cerebroSettingIcam = item.getIcamNetwork();
                }

                // A null config or null network leaves the MAC null, so the text is cleared rather
                // than keeping an earlier address.
                if (cerebroSettingIcam != null) {
                    // read item.icam.mac
                    cerebroSettingIcamMac = cerebroSettingIcam.getMacAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gatewayTitle, cerebroSettingIcamMac);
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
            // Assigns rather than ORs, so any pending item bit is dropped; 0x2 still passes the
            // 0x3 test, so the MAC is reread.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
