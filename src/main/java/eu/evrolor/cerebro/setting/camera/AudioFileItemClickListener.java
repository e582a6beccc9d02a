package eu.evrolor.cerebro.setting.camera;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;

import eu.evrolor.cerebro.R;

/**
 * The sound picked from the camera's music folder for the alarm clock being edited: the first entry is the default
 * sound of the camera's speech language, the others the camera's files ("/mnt/sdcard" + their path).
 */
class AudioFileItemClickListener implements AdapterView.OnItemClickListener {

    final VoiceGreetingFrag fragment;
    final JSONArray items;

    AudioFileItemClickListener(VoiceGreetingFrag frag, JSONArray items) {
        this.fragment = frag;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.musicFileNames.isEmpty()) {
            String label;
            if (position == 0) {
                fragment.selectedSoundPath = null;
                label = fragment.getResources().getString(R.string.default_audio);
            } else {
                fragment.selectedSoundPath = "/mnt/sdcard" + fragment.musicFileNames.get(position);
                label = FilenameUtils.getName(fragment.selectedSoundPath);
            }
            fragment.soundText.setText(Html.fromHtml("<u>" + label + "</u>"));
        }
        fragment.musicListDialog.dismiss();
        fragment.alarmDialog.show();
    }
}
