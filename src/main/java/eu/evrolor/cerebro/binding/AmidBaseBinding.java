/*
 * Abstract base for the amid row binding: it keeps the title TextView given by the subclass and
 * the AccountConfig that setSetting implementations store for the next rebind.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class AmidBaseBinding extends ViewDataBinding {


    public final TextView title;


    protected AccountConfig setting;

    protected AmidBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setSetting(AccountConfig accountConfig);
}
