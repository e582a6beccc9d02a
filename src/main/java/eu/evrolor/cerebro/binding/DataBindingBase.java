/*
 * Gives bindings that expose no named views or variables a common ViewDataBinding parent.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {

    protected DataBindingBase(Object component, View root, int index) {
        super(component, root, index);
    }
}
