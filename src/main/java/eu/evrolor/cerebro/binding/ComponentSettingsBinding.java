/*
 * Builds an account settings screen from five included layouts (display name, amid, model name,
 * firmware version and network) and feeds them all the same AccountConfig. setSetting stores the
 * config and marks bit 1. On the next pass, executeBindings hands the config to each child when
 * bit 1 or 2 is set, then runs every child's pending bindings inside the same pass. The children
 * are registered as contained bindings, and hasPendingBindings and invalidateAll cover them as
 * well as this binding's own flags.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.account.AccountConfig;

public class ComponentSettingsBinding extends SettingItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray viewIds;

    static {
        // All five includes sit under slot 0, the root, and fill slots 1 to 5 in the listed order.
        // The three arrays must stay the same length and in step with the index casts in the
        // private constructor.
        INCLUDES.setIncludes(0, new String[]{"component_setting_display_name", "component_setting_amid", "component_setting_model_name", "component_setting_firmware_version", "component_setting_network"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.component_setting_display_name, R.layout.component_setting_amid, R.layout.component_setting_model_name, R.layout.component_setting_firmware_version, R.layout.component_setting_network});
        viewIds = null;
    }

    private final DisplayNameBaseBinding displayNameBinding;
    private final LinearLayout root;
    private final AmidBaseBinding amidBinding;
    private final ModelSettingBinding modelNameBinding;
    private final FirmwareVersionBaseBinding firmwareVersionBinding;
    private final SettingsContentBinding networkBinding;

    private long dirtyFlags = -1L;

    public ComponentSettingsBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus the five child bindings created from the includes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, viewIds));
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
            this.dirtyFlags = 0L;
        }
        AccountConfig account = setting;

        long flag = dirtyFlags & 3L;

        // Children are given the config only when this binding's flags are set; with both bits
        // clear, each child keeps whatever it was last given.
        if (flag != 0L) {

            displayNameBinding.setSetting(account);
            amidBinding.setSetting(account);
            modelNameBinding.setItem(account);
            firmwareVersionBinding.setSetting(account);
            networkBinding.setItem(account);
        }

        // Runs each child's executeBindings now, in this order, so the child views are updated
        // within this pass; a child whose flags are clear writes nothing.
        ViewDataBinding.executeBindingsOn(displayNameBinding);
        ViewDataBinding.executeBindingsOn(amidBinding);
        ViewDataBinding.executeBindingsOn(modelNameBinding);
        ViewDataBinding.executeBindingsOn(firmwareVersionBinding);
        ViewDataBinding.executeBindingsOn(networkBinding);


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checks stop at the first child with pending work, so one dirty child is enough to report
        // true.
        if(displayNameBinding.hasPendingBindings()) {
            return true;
        }
        if(amidBinding.hasPendingBindings()) {
            return true;
        }
        if(modelNameBinding.hasPendingBindings()) {
            return true;
        }
        if(firmwareVersionBinding.hasPendingBindings()) {
            return true;
        }
        if(networkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Each child is marked fully dirty before the single rebind request at the end; a
        // contained child's own request goes through this binding.
        displayNameBinding.invalidateAll();
        amidBinding.invalidateAll();
        modelNameBinding.invalidateAll();
        firmwareVersionBinding.invalidateAll();
        networkBinding.invalidateAll();


        super.requestRebind();

    }

    private ComponentSettingsBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 0);
        this.displayNameBinding = (DisplayNameBaseBinding) bindings[1];
        // setContainedBinding links each child to this binding, which is why the children are
        // driven from executeBindings here.
        setContainedBinding(this.displayNameBinding);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.amidBinding = (AmidBaseBinding) bindings[2];
        setContainedBinding(this.amidBinding);
        this.modelNameBinding = (ModelSettingBinding) bindings[3];
        setContainedBinding(this.modelNameBinding);
        this.firmwareVersionBinding = (FirmwareVersionBaseBinding) bindings[4];
        setContainedBinding(this.firmwareVersionBinding);
        this.networkBinding = (SettingsContentBinding) bindings[5];
        setContainedBinding(this.networkBinding);
        setRootTag(root);
        invalidateAll();
    }
}
