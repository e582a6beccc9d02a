package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.AdapterView;

/** A tap on an alarm clock of the list: its dialog, to change or delete it. */
class AlarmItemClickListener implements AdapterView.OnItemClickListener {

    final VoiceGreetingFrag fragment;

    AlarmItemClickListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showAlarmEditDialog(position);
    }
}
