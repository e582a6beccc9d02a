/*
 * Shows an AccountConfig's version string in a TextView next to an upgrade-check button.
 * setSetting marks bit 1 and invalidateAll marks bit 2, each followed by a rebind request.
 * executeBindings reads and clears the flags under the lock and, when either bit was set, writes
 * getVersion(), or null if no config is held. The button is only wired as a view and gets no bound
 * value.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.account.AccountConfig;

public class FirmwareVersionBinding extends FirmwareVersionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The button has no binding tag, so it is mapped by id to slot 2; slot 1 (the version
        // text) and slot 0 (the root) come from tags.
        viewIds.put(R.id.btn_check_upgrade, 2);
    }

    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public FirmwareVersionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, viewIds));
    }

    @Override
    public void setSetting(AccountConfig accountConfig) {
        this.setting = accountConfig;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing here, while holding the lock, keeps hasPendingBindings false until the next
            // setSetting or invalidateAll.
            this.dirtyFlags = 0L;
        }
        AccountConfig account = setting;
        String version = null;
        long flag = dirtyFlags & 3L;

        // A null config skips the getter and clears the text.
        if (flag != 0L && account != null) version = account.getVersion();

        if (flag != 0L) {
            TextViewBindingAdapter.setText(this.versionText, version);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    private FirmwareVersionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageButton) bindings[2]
                , (TextView) bindings[1]
        );
        this.versionText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
