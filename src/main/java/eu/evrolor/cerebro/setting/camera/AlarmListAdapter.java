package eu.evrolor.cerebro.setting.camera;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** The camera's alarm clocks, one row each: hour, minute, sound. */
class AlarmListAdapter extends SimpleAdapter {

    final VoiceGreetingFrag fragment;

    AlarmListAdapter(VoiceGreetingFrag frag, Context context, List<? extends Map<String, ?>> data, int resource,
                     String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.fragment = frag;
    }
}
