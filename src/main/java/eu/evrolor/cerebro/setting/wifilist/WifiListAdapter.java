/*
 * ArrayAdapter that draws WifiItem rows with an SSID label, a signal icon and a clear button. At
 * construction it records each item's index in a map and later reports that index as the item's
 * id, and hasStableIds declares those ids fixed. getView maps the raw signal through
 * getSignalQuality and getSignalLevel to pick one of four icons. The clear button's
 * WifiItemClearListener empties the item and calls notifyDataSetChanged, which brings the row back
 * through getView.
 */
package eu.evrolor.cerebro.setting.wifilist;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import eu.evrolor.cerebro.R;

import java.util.HashMap;
import java.util.List;

public class WifiListAdapter extends ArrayAdapter<WifiItem> {
  /**
   * getItemId returns this id for positions outside the recorded range.
   */
  final int invalidId;
  /**
   * Maps each item, by identity, to its index at construction time. The map is filled only in the
   * constructor, so items added later have no entry.
   */
  HashMap<WifiItem, Integer> invalidPosition;
  Context context;

  public WifiListAdapter(Context context, int textViewResourceId, List<WifiItem> objects) {
    super(context, textViewResourceId, objects);
    this.invalidId = -1;
    this.invalidPosition = new HashMap();
    this.context = context;

    for (int i = 0; i < objects.size(); ++i) {
      invalidPosition.put(objects.get(i), i);
    }
  }

  // Maps the raw signal value to one of the four signal icons.
  int getSignalLevel(int i) {
    // The raw value is shifted down by 256 before the quality step. For example, 196 gives -60,
    // quality 2*(-60+100)=80, and 80 > 66 selects level 3. Any value up to 156 gives quality 0 and
    // level 0.
    int quality = getSignalQuality(i - 256);
    if (quality == 0) {
      return 0;
    } else if (quality > 0 && quality <= 33) {
      return 1;
    } else if (quality > 33 && quality <= 66) {
      return 2;
    } else {
      return 3;
    }
  }

  @Override
  public long getItemId(int position) {
    // The bound is the map's size, not the adapter's count. Inside it, the id is the item's
    // construction-time index, so the id stays with the item if the list order changes.
    if (position >= 0 && position < invalidPosition.size()) {
      WifiItem item = getItem(position);
      return invalidPosition.get(item);
    } else {
      return invalidId;
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    // A recycled row is reused as it is, and a row is inflated only when none is given. The
    // context must be an Activity for this cast to succeed.
    if (convertView == null) {
      LayoutInflater vi = ((Activity) context).getLayoutInflater();
      v = vi.inflate(R.layout.layout_wifi_item, parent, false);
    }
    WifiItem i = getItem(position);

    final TextView text = (TextView) v.findViewById(R.id.txt);
    final ImageView img = (ImageView) v.findViewById(R.id.img);
    final ImageButton btn_delete = (ImageButton)v.findViewById(R.id.btn_delete);
    Resources res = context.getResources();

    // An empty SSID marks a blank slot, which shows the add-Wi-Fi label instead of a name.
    if (i.getSsid().isEmpty())
      text.setText(res.getString(R.string.setting_wifi_add_wifi));
    else
      text.setText(i.getSsid());

    if (i.isEnabled()) {
      text.setTextColor(res.getColor(R.color.highlight));
    } else {
      text.setTextColor(res.getColor(android.R.color.darker_gray));
    }

    // Indexed by getSignalLevel, whose result is always in 0..3.
    int resids[] = {
        R.drawable.icon_wifi_signal_none,
        R.drawable.icon_wifi_signal_weak,
        R.drawable.icon_wifi_signal_medium,
        R.drawable.icon_wifi_signal_strong
    };

    int resid = getSignalLevel(i.getSignal());

    // A new listener is bound on every call because a recycled view can still carry the listener
    // for another item.
    btn_delete.setOnClickListener(new WifiItemClearListener(this, i));

    // A blank slot shows neither a signal icon nor a delete icon, since resource 0 clears the
    // image.
    if (i.getSsid().isEmpty()) {
      btn_delete.setImageResource(0);
      img.setImageResource(0);
    } else{
      img.setImageResource(resids[resid]);
      btn_delete.setImageResource(android.R.drawable.ic_menu_delete);
    }
    return v;
  }

  // Converts a dBm value into a 0..100 quality percentage.
  int getSignalQuality(int i) {
    int quality;

    // Quality rises linearly between -100 and -50. At -100 or lower it is 0, -75 gives 50, and -50
    // or higher gives 100.
    if (i <= -100) {
      quality = 0;
    } else if (i < -50) {
      quality = 2 * (i +100);
    } else {
      quality = 100;
    }
    return quality;
  }

  /**
   * This holds only while getItemId keeps returning each item's construction-time index.
   */
  @Override
  public boolean hasStableIds() {
    return true;
  }


}
