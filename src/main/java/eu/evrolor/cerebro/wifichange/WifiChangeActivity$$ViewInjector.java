/*
 * Binds WifiChangeActivity's back and next ImageButtons from the layout and attaches a click
 * listener to each; reset nulls both fields.
 */
package eu.evrolor.cerebro.wifichange;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class WifiChangeActivity$$ViewInjector<T extends WifiChangeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, and
    // castView does the same when the view has another type, so injection stops there.
    view = finder.findRequiredView(source, R.id.btn_wifi_change_back, "field 'mBtnBack' and method 'onClickBackBtn'");
    target.mBtnBack = finder.castView(view, R.id.btn_wifi_change_back, "field 'mBtnBack'");
    view.setOnClickListener(
      new BackClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.btn_wifi_change_next, "field 'mBtnNext' and method 'onClickNextBtn'");
    target.mBtnNext = finder.castView(view, R.id.btn_wifi_change_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new NextClickListener(this, target, finder));
  }

  @Override public void reset(T target) {
    target.mBtnBack = null;
    target.mBtnNext = null;
  }
}
