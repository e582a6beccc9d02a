/*
 * Abstract base for the display-name row: it holds a title TextView and a value TextView supplied
 * by the subclass constructor, plus the AccountConfig that setSetting implementations keep for the
 * next rebind.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class DisplayNameBaseBinding extends ViewDataBinding {


    public final TextView titleText;

    public final TextView valueText;
    protected AccountConfig setting;

    protected DisplayNameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setSetting(AccountConfig accountConfig);
}
