/*
 * Binds an AccountConfig to a single TextView that shows its amid value. setSetting marks bit 1
 * and invalidateAll marks bit 2, each followed by a rebind request. executeBindings clears the
 * flags under the lock and, if either bit was set, writes getAmid() into the title, or null when
 * no config is set.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public class AmidBinding extends AmidBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray viewIds = null;
    private final LinearLayout root;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public AmidBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: 0 is the root layout and 1 the title TextView, both located by binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, viewIds));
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
        // Flags are read and zeroed in one synchronized block, so a setSetting from another thread
        // either lands in this pass or leaves bit 1 for the next.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountConfig account = this.setting;
        String amid = null;
        long flag = dirtyFlags & 3L;

        // With flags at 3 (a setSetting after construction), 3 & 3 = 3 and the amid is read; a
        // null config leaves the text null.
        if (flag != 0L && account != null) amid = account.getAmid();

        if (flag != 0L) {
            TextViewBindingAdapter.setText(this.title, amid);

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

    private AmidBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
        );
        this.title.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
