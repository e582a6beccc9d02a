/*
 * Binding for a layout with a text view and two buttons that carries no data variables. It only
 * wires views and tracks a dirty flag, so executeBindings has nothing to write and just clears the
 * flags.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.R;

public class CommandPlaygroundBinding extends DialogButtonsBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * The three child views have no binding tags and are found by resource id into slots 1 to 3;
     * slot 0, the root, is found by its tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.textView, 1);
        viewIds.put(R.id.commandPlayground_activeAll, 2);
        viewIds.put(R.id.commandPlayground_deactiveAll, 3);
    }
    private final ConstraintLayout root;
    private long dirtyFlags = -1L;

    public CommandPlaygroundBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock is what makes hasPendingBindings return false after a pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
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

    private CommandPlaygroundBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Hands the buttons from slots 2 and 3 and the text view from slot 1 to the superclass, in
        // its parameter order.
        super(bindingComponent, view, 0
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
