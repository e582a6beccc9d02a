/*
 * Abstract base for the firmware-version row: it holds the upgrade-check ImageButton and the
 * version TextView given by the subclass, and the AccountConfig that setSetting implementations
 * store before a rebind.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class FirmwareVersionBaseBinding extends ViewDataBinding {


    public final ImageButton checkUpgradeButton;

    public final TextView versionText;


    protected AccountConfig setting;

    protected FirmwareVersionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton checkUpgradeButton, TextView versionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkUpgradeButton = checkUpgradeButton;
        this.versionText = versionText;
    }

    public abstract void setSetting(AccountConfig accountConfig);

}
