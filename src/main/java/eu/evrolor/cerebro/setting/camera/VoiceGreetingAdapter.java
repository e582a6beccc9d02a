/*
 * Shows greeting texts in a list, taking each row's text from the separate greetings array by
 * position instead of from the adapter's own objects. A new row is built by ArrayAdapter.getView,
 * and its list_item_text label is found, styled and cached in a VoiceGreetingFrag.ViewHolder set
 * as the row's tag. Recycled rows read that holder back and only change the text.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class VoiceGreetingAdapter extends ArrayAdapter<CharSequence> {

  final VoiceGreetingFrag fragment;
  final CharSequence[] greetings;

  VoiceGreetingAdapter(VoiceGreetingFrag fragment, Context context, int textViewResId,
      CharSequence[] objects, CharSequence[] greetings) {
    // The row count comes from objects, so greetings needs at least as many entries as objects.
    // Otherwise a position beyond its end throws ArrayIndexOutOfBoundsException.
    super(context, textViewResId, objects);
    this.fragment = fragment;
    this.greetings = greetings;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A null convertView means there is no row to recycle, so the lookup and styling happen once
    // per row here.
    if (convertView == null) {
      VoiceGreetingFrag.ViewHolder holder = new VoiceGreetingFrag.ViewHolder();
      convertView = super.getView(position, convertView, parent);
      holder.label = (TextView) convertView.findViewById(R.id.list_item_text);
      UiHelper.applyTextStyle(holder.label, false, 1.0);
      convertView.setTag(holder);
      holder.label.setText(greetings[position]);
    } else {
      // A recycled row must carry the ViewHolder tag set in the branch above, or the cast and
      // label access fail.
      VoiceGreetingFrag.ViewHolder holder = (VoiceGreetingFrag.ViewHolder) convertView.getTag();
      holder.label.setText(greetings[position]);
    }
    return convertView;
  }
}
