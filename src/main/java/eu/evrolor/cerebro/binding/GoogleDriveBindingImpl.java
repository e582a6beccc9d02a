/*
 * Binds an AccountConfig to the Google Drive panel. setGoogleAccountState stores the config, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. On either bit, executeBindings
 * follows the config to its GduAccount and then to the account name, stopping at the first null.
 * The name drives both the visibility of the account layout and the text passed to
 * StatusTextBinder.bindAccountName.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.R;

public class GoogleDriveBindingImpl extends GoogleDriveBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 7 are found by id; the root, account layout and hint at slots 0 to 2 come from
     * layout tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.google_account, 3);
        viewsWithIds.put(R.id.google_account_desc, 4);
        viewsWithIds.put(R.id.google_warning, 5);
        viewsWithIds.put(R.id.button_choose_account, 6);
        viewsWithIds.put(R.id.del_gdrive_btn, 7);
    }


    public GoogleDriveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 8 slots in all, one per indexed view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private GoogleDriveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tags of the three views that were found by tag.
        this.googleAccountLayout.setTag(null);
        this.googleAccountRoot.setTag(null);
        this.googleAccountHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The lone 0x2 bit still passes the 0x3 test used by executeBindings.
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
    public void setGoogleAccountState(eu.evrolor.cerebro.setting.account.AccountConfig GoogleAccountState) {
        this.googleAccountState = GoogleAccountState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen in one locked step so a concurrent setter's bit is not
            // lost.
            this.dirtyFlags = 0;
        }
        eu.evrolor.cerebro.setting.account.AccountConfig googleAccountState = this.googleAccountState;
        boolean viewSettingAppLayoutGoogleAccountViewBoolean0 = false;
        eu.evrolor.cerebro.setting.account.gdu.GduAccount viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccount = null;
        java.lang.String viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccountAccountName = null;
        int viewSettingAppLayoutGoogleAccountViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // Each step is null-guarded: a null config or a null GduAccount leaves the name
                // null.
                if (googleAccountState != null) {
                    // read GoogleAccountState.gduAccount
                    viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccount = googleAccountState.getGduAccount();
                }


                if (viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccount != null) {
                    // read GoogleAccountState.gduAccount.accountName
                    viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccountAccountName = viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccount.getAccountName();
                }


                // Only a non-null empty name sets the flag; null leaves it false. An empty name
                // therefore makes the layout INVISIBLE, still taking space, while a null or
                // non-empty name keeps it VISIBLE.
                if (viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccountAccountName != null) {
                    // read GoogleAccountState.gduAccount.accountName.isEmpty()
                    viewSettingAppLayoutGoogleAccountViewBoolean0 = viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccountAccountName.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewSettingAppLayoutGoogleAccountViewBoolean0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read GoogleAccountState.gduAccount.accountName.isEmpty() ? View.INVISIBLE : View.VISIBLE
                viewSettingAppLayoutGoogleAccountViewVISIBLE = (viewSettingAppLayoutGoogleAccountViewBoolean0) ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Layout visibility and name text are written together on every pass that has either
            // bit set.
            this.googleAccountLayout.setVisibility(viewSettingAppLayoutGoogleAccountViewVISIBLE);
            // The name is passed even when null; how a null name is shown is up to
            // StatusTextBinder.
            eu.evrolor.cerebro.setting.status.StatusTextBinder.bindAccountName(this.googleAccountHint, viewSettingAppLayoutGoogleAccountViewGoogleAccountStateGduAccountAccountName);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
