/*
 * Abstract base for a settings binding with no public views of its own: it keeps the AccountConfig
 * that setSetting implementations store for the next rebind.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class SettingItemBaseBinding extends ViewDataBinding {


    protected AccountConfig setting;

    protected SettingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSetting(AccountConfig accountConfig);
}
