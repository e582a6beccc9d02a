/*
 * Empties its row's WifiItem in place: blank SSID and password, disabled, signal 0. It then makes
 * the adapter redraw, and the blank SSID makes the row show as an add entry.
 */
package eu.evrolor.cerebro.setting.wifilist;

import android.view.View;

class WifiItemClearListener implements View.OnClickListener {
  final WifiListAdapter adapter;
  final WifiItem item;

  WifiItemClearListener(WifiListAdapter adapter, WifiItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    item.setSsid("");
    item.setPassword("");
    item.setEnabled(false);
    item.setSignal(0);

    adapter.notifyDataSetChanged();
  }
}
