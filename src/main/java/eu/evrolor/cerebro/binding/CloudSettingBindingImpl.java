/*
 * Binds an AccountConfig and a CloudAccount to the cloud setting panel. Each setter stores its
 * value, sets its own bit in a shared dirty mask (0x1 for the account info, 0x2 for the config)
 * and requests a rebind, while invalidateAll sets 0x4. executeBindings then reads the config's
 * profile to decide whether the plan state layout is shown, and passes both values to
 * CloudStatusBinder to fill the loaded text. Only the loaded text and the plan state layout are
 * bound; the other views are exposed for callers.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.R;

public class CloudSettingBindingImpl extends CloudSettingBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 2 to 6 are views located by id alone; slots 0 and 1 are found through the layout's
     * tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.viewSettingCloud_loading, 2);
        viewsWithIds.put(R.id.viewSettingClout_loaded, 3);
        viewsWithIds.put(R.id.viewSettingCloud_refresh, 4);
        viewsWithIds.put(R.id.viewSettingCloud_upgrade, 5);
        viewsWithIds.put(R.id.viewSettingCloud_planUpgradeBtn, 6);
    }


    public CloudSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 7 slots, one per indexed view in the panel.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private CloudSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageButton) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            );
        // Only the two bound views, which were found by tag, have their tags cleared.
        this.loadedText.setTag(null);
        this.planStateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Resets the mask to the invalidate bit alone, which passes both the 0x7 and the
                // 0x6 tests.
                dirtyFlags = 0x4L;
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
    public void setCloudSettingInfo(eu.evrolor.cerebro.setting.account.cloud.CloudAccount CloudSettingInfo) {
        this.cloudSettingInfo = CloudSettingInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCloudSetting(eu.evrolor.cerebro.setting.account.AccountConfig CloudSetting) {
        this.cloudSetting = CloudSetting;
        synchronized(this) {
            // Config changes set 0x2, which falls inside the 0x6 mask, so they also recompute the
            // plan layout visibility; info changes (0x1) do not.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        eu.evrolor.cerebro.setting.account.cloud.CloudAccount cloudSettingInfo = this.cloudSettingInfo;
        eu.evrolor.cerebro.setting.account.AccountConfig cloudSetting = this.cloudSetting;
        // Defaults to 0, the value of View.VISIBLE, and is changed only to GONE.
        int viewSettingLiveLayoutViewOFF = 0;
        eu.evrolor.cerebro.setting.cloud2.CloudAccess viewSettingLiveLayoutViewCloudSettingAccess = null;

        // Trace: after only setCloudSettingInfo the mask is 0x1, so this outer test passes but the
        // inner 0x6 test fails. Only the loaded text is then rebound, using the current config.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {


                // A null config or a null profile leaves the flag false, which hides the plan
                // state layout.
                if (cloudSetting != null) {
                    viewSettingLiveLayoutViewCloudSettingAccess = cloudSetting.getProfile();
                }

                boolean viewSettingLiveLayoutViewBoolean0 = false;
                if (viewSettingLiveLayoutViewCloudSettingAccess != null) {
                    viewSettingLiveLayoutViewBoolean0 = viewSettingLiveLayoutViewCloudSettingAccess.getAllowedToEnable();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewSettingLiveLayoutViewBoolean0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // the layout is hidden unless cloud access is enabled
                if (!viewSettingLiveLayoutViewBoolean0) {
                    viewSettingLiveLayoutViewOFF = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits and receives both values, either of which may be null.
            eu.evrolor.cerebro.setting.account.cloud.CloudStatusBinder.bindCloudStatus(this.loadedText, cloudSettingInfo, cloudSetting);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Skipped when only the account info changed, since visibility depends on the config
            // alone.
            this.planStateLayout.setVisibility(viewSettingLiveLayoutViewOFF);
        }
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x4.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
