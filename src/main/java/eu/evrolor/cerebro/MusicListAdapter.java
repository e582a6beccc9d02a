/*
 * Renders each playlist entry as a text row that shows only the last path segment of its name. A
 * selected entry is coloured with the highlight colour and any other entry dark grey. Rows are
 * inflated from the activity's layout inflater, or reused when an old view is passed back in.
 */
package eu.evrolor.cerebro;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrolor.icam.util.UiHelper;

import java.util.List;

class MusicListAdapter extends ArrayAdapter<MusicPlayerActivity.PlaylistItem> {
    final MusicPlayerActivity musicPlayer;

    MusicListAdapter(MusicPlayerActivity musicPlayerActivity, Context context, int i, List<MusicPlayerActivity.PlaylistItem> list) {
        super(context, i, list);
        this.musicPlayer = musicPlayerActivity;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.musicPlayer.activity.getLayoutInflater().inflate(R.layout.layout_music_list, viewGroup, false);
        }
        MusicPlayerActivity.PlaylistItem item = getItem(i);
        String name = item.getName();
        // A trailing slash is removed first, so a folder name still has a last segment to show.
        if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        // 47 is the '/' character. Example: "music/rock/" becomes "music/rock" and then "rock". A
        // name with no slash gives lastIndexOf -1 and stays whole.
        name = name.substring(name.lastIndexOf(47) + 1);
        TextView textView = view.findViewById(R.id.txt);
        textView.setText(name);
        UiHelper.applyTextStyle(textView, true);
        // Both branches set the colour. This matters because a reused view otherwise keeps the
        // colour of the row it showed before.
        if (item.getSelected()) {
            Log.i(MusicPlayerActivity.TAG, name + " is selected");
            textView.setTextColor(this.musicPlayer.activity.getResources().getColor(R.color.highlight));
        }
        else {
            textView.setTextColor(this.musicPlayer.activity.getResources().getColor(android.R.color.darker_gray));
        }
        return view;
    }
}
