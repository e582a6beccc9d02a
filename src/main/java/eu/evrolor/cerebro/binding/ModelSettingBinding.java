/*
 * Abstract binding base holding a single model title text view and the account config handed to
 * setItem; the constructor stores the view passed in by the subclass that located it.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class ModelSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView modelTitle;

  protected AccountConfig mItem;

  protected ModelSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView modelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelTitle = modelTitle;
  }

  public abstract void setItem(@Nullable AccountConfig cerebroSetting);
}
