/*
 * Abstract binding base that holds two text views and the account config a subclass shows in them.
 * Subclasses receive the views from the layout through the constructor and redraw them when
 * setItem supplies a config.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class GatewaySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView gatewayTitle;

  @NonNull
  public final TextView gatewayValue;

  protected AccountConfig mItem;

  protected GatewaySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gatewayTitle, TextView gatewayValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gatewayTitle = gatewayTitle;
    this.gatewayValue = gatewayValue;
  }

  public abstract void setItem(@Nullable AccountConfig cerebroSetting);
}
