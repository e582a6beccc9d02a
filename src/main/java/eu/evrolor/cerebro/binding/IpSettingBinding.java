/*
 * Abstract binding base for a layout with a Wi-Fi row and an ethernet row, each a title and value
 * text view inside its own linear layout, plus the account config a subclass displays. The
 * constructor only stores the views it is handed; subclasses decide which view receives which
 * config value.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class IpSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView ethernetTitle;

  @NonNull
  public final TextView ethernetValue;

  @NonNull
  public final LinearLayout ethernetLayout;

  @NonNull
  public final TextView ipTitle;

  @NonNull
  public final TextView ipValue;

  @NonNull
  public final LinearLayout wifiLayout;

  /**
   * Last config passed to setItem; it may be null.
   */
  protected AccountConfig mItem;

  protected IpSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ethernetTitle, TextView ethernetValue, TextView ipTitle, TextView ipValue,
      LinearLayout ethernetLayout, LinearLayout wifiLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ethernetTitle = ethernetTitle;
    this.ethernetValue = ethernetValue;
    this.ethernetLayout = ethernetLayout;
    this.ipTitle = ipTitle;
    this.ipValue = ipValue;
    this.wifiLayout = wifiLayout;
  }

  public abstract void setItem(@Nullable AccountConfig cerebroSetting);
}
