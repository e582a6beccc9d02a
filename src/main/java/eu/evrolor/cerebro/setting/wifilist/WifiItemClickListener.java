/*
 * Forwards a list row click to WifiListFrag.onApListItemClick with the row position. The parent
 * view, row view and id are not used, and the injector is only stored.
 */
package eu.evrolor.cerebro.setting.wifilist;

import android.view.View;
import android.widget.AdapterView;

class WifiItemClickListener implements AdapterView.OnItemClickListener {
  final WifiListFrag$$ViewInjector injector;
  final WifiListFrag frag;

  WifiItemClickListener(WifiListFrag$$ViewInjector injector, WifiListFrag frag) {
    this.injector = injector;
    this.frag = frag;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    frag.onApListItemClick(position);
  }
}
