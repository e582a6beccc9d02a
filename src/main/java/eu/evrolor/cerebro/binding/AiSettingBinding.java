/*
 * Binds an AiSetting to a row layout: a title text and a view whose background shows the setting's
 * icon. Setting the model or invalidating sets dirty bits under this object's lock and requests a
 * rebind. executeBindings then takes and clears those bits and, if either low bit is set, reads
 * title and icon from the model into the views; a null model clears both.
 */
package eu.evrolor.cerebro.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import eu.evrolor.cerebro.setting.ai.AiSetting;

public class AiSettingBinding extends AiSettingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray viewIds = null;
    private final LinearLayout container;
    private final View iconView;
    /**
     * Starts with every bit set so the first pass binds everything; bit 1 marks a new setting, bit
     * 2 a full invalidation.
     */
    private long dirtyFlags = -1L;

    public AiSettingBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers 3 views, indexed as the private constructor reads them: 0 container,
        // 1 icon view, 2 title.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, viewIds));
    }

    @Override
    public void setAiSetting(AiSetting aiSetting) {
        this.setting = aiSetting;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes made during binding set fresh bits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int iconId = 0;
        AiSetting aiSetting = this.setting;
        String title = null;
        Drawable icon = null;

        // After invalidateAll, dirtyFlags is 2, and 2 & 3 = 2, so the views refresh.
        long flag = dirtyFlags & 3L;
        if (flag != 0L) {

            if (aiSetting != null) {
                title = aiSetting.getTitle();
                iconId = aiSetting.getIconResId();
                icon = getRoot().getContext().getResources().getDrawable(iconId);
            }

        }
        if (flag != 0L) {
            TextViewBindingAdapter.setText(this.title, title);
            ViewBindingAdapter.setBackground(this.iconView, icon);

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

    private AiSettingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (TextView) bindings[2]
        );
        this.title.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (View) bindings[1];
        this.iconView.setTag(null);
        setRootTag(view);
        // Forces an initial pass even before any setting is assigned.
        invalidateAll();
    }
}
