package eu.evrolor.cerebro.setting.wifilist;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

public class WifiListFrag$$ViewInjector<T extends WifiListFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wifiList_list, "field 'mWifiList' and method 'onApListItemClick'");
    target.mWifiList = finder.castView(view, R.id.wifiList_list, "field 'mWifiList'");
    ((AdapterView<?>) view).setOnItemClickListener(new WifiItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.flApply, "method 'onClickApplyBtn'");
    view.setOnClickListener(new ApplyButtonClickListener(this, target, finder));
  }

  @Override public void reset(T target) {
    target.mWifiList = null;
  }
}
