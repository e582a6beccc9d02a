/*
 * Abstract base for a model-name row: it holds the model-name TextView and its container
 * LinearLayout given by the subclass constructor, and the AccountConfig that setSetting
 * implementations store for binding.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class ModelNameBaseBinding extends ViewDataBinding {


    public final TextView modelNameText;

    public final LinearLayout container;

    protected AccountConfig setting;

    protected ModelNameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView modelNameText, LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modelNameText = modelNameText;
        this.container = container;
    }

    public abstract void setSetting(AccountConfig accountConfig);
}
