/*
 * Abstract binding base for the settings screen with no exposed views, holding only the account
 * config that the implementing binding receives through setItem and passes on.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class SettingsContentBinding extends ViewDataBinding {
  protected AccountConfig mItem;

  protected SettingsContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AccountConfig cerebroSetting);
}
