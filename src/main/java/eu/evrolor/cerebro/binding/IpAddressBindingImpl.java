/*
 * Binds the IP-setting layout to an account config: it finds the layout's views and writes the
 * config's network IP into the ethernetValue text view. setItem and invalidateAll set bits in a
 * lock-guarded flag word and request a rebind. executeBindings takes and clears those bits, then
 * reads config, network and IP with a null check at each step.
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

public class IpAddressBindingImpl extends IpSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 2 to 6 of the array that mapBindings fills; slots 0 and 1 are the
        // root and the tagged value view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutWifiIpAddress, 2);
        sViewsWithIds.put(R.id.icam_ip_address_label, 3);
        sViewsWithIds.put(R.id.layoutEthernetIpAddress, 4);
        sViewsWithIds.put(R.id.icam_ethernetip_address_label, 5);
        sViewsWithIds.put(R.id.icam_ip_address_ethernet, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // flag 0 (0x1L): item, flag 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    public IpAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indices 0 to 6 cover the root, the tagged view and the five ID-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IpAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super takes ethernetTitle, ethernetValue, ipTitle, ipValue, ethernetLayout and
        // wifiLayout in that order, so slot 5 becomes ethernetTitle and slot 1 becomes
        // ethernetValue.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.ethernetValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-bits-set initial flags with the invalidate-all bit, so the first rebind
        // fills the text.
        invalidateAll();
    }
    @Override
    public void setItem(@Nullable AccountConfig item) {
        this.mItem = item;
        synchronized (this) {
            // Set under the lock so executeBindings, which reads and clears the flags under the
            // same lock, cannot lose this bit.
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
        java.lang.String cerebroSettingIcamIpAddress = null;
        IcamNetwork cerebroSettingIcam = null;
        AccountConfig item = this.mItem;

        // 0x3 covers both the item bit and invalidate-all, so either a new config or a full
        // invalidation rereads the IP; for example, flags 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.icam
                    cerebroSettingIcam = item.getIcamNetwork();
                }

                // A null config or null network leaves the IP null, which clears the text view.
                if (cerebroSettingIcam != null) {
                    // read item.icam.ipAddress
                    cerebroSettingIcamIpAddress = cerebroSettingIcam.getIp();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ethernetValue, cerebroSettingIcamIpAddress);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-bits-set value the field starts with.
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
