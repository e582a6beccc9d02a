/*
 * Feeds cloud video items to a ListView. In mode 2, once storage is ready, getCount rebuilds the
 * activity's filteredVideos from videos, keeping only items whose path matches a fixed pattern.
 * getView then reads rows from that filtered list instead of the adapter's own items, so it relies
 * on getCount having run first. getCount also writes an item count into the activity's status text
 * as a side effect.
 */
package eu.evrolor.cerebro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Iterator;
import java.util.List;

class CloudListAdapter extends ArrayAdapter<CloudActivity.VideoItem> {
	final CloudActivity activity;

	CloudListAdapter(CloudActivity mainActivity, Context context, int i, List<CloudActivity.VideoItem> videoList) {
		super(context, i, videoList);
        activity = mainActivity;
	}

    @Override
    public int getCount() {

		// Only mode 2 filters and updates the status text; every other mode uses the plain
		// ArrayAdapter count.
		if(this.activity.mode==2)
		{
			String str8;
			String str10;

			// str8 is the label for the status line; an unknown storage type leaves it empty,
			// which later skips the status update.
			if ( this.activity.storageType==CloudActivity.StorageType.GOOGLE_DRIVE ) {
				str8 = this.activity.getString(R.string.google_drive_viewer);
			}
			else if ( this.activity.storageType==CloudActivity.StorageType.ACLOUD ) {
				str8 = this.activity.getString(R.string.cloud_diff_viewer);
			}
			else {
				Logger.logError("Unknown google cloud mode");
				str8 = "";
			}

			if ( this.activity.storageReady == true ) {
				this.activity.filteredVideos.clear();

				Iterator<CloudActivity.VideoItem> grit = this.activity.videos.iterator();
				while (grit.hasNext()) {
					CloudActivity.VideoItem videoItem = grit.next();
					str10 = videoItem.getPath();
					// Keeps paths made only of one or more tokens of a letter from M, A, E, F, Z
					// followed by two digits, a colon and two digits, each optionally followed by
					// a newline; e.g. "M08:30\nZ22:15" matches, while "M8:30" or a trailing space
					// fails.
					if (str10.matches("^((M|A|E|F|Z)\\d{2}\\:\\d{2}\\n{0,1})+$"))
						this.activity.filteredVideos.add(videoItem);
				}
				if ( str8.isEmpty()==false )
					this.activity.statusText.setText(String.format("%s (%s)", str8,this.activity.filteredVideos.size()));
				// Returning the filtered size makes the ListView ask getView only for indexes
				// within filteredVideos.
				return this.activity.filteredVideos.size();
			}
			else {
				// Before storage is ready, the status shows the unfiltered adapter count.
				if ( str8.isEmpty()==false )
					this.activity.statusText.setText(String.format("%s (%s)", str8,super.getCount()));
			}
		}

        return super.getCount();
    }

	@Override
	public View getView(int videoIndex, View listView, ViewGroup viewGroup) {
		
		View view = listView;
        String str3="";

		if (view == null) {
			view = this.activity.getLayoutInflater().inflate(R.layout.layout_cloud_video_item, viewGroup, false);
		}

        CloudActivity.VideoItem mediaItem;
    	// Must pick the same source getCount counted, otherwise the index could point past the end
    	// of filteredVideos.
    	if(this.activity.mode==2 && this.activity.storageReady == true)
        	mediaItem = (CloudActivity.VideoItem) this.activity.filteredVideos.get(videoIndex);
		else
            mediaItem = (CloudActivity.VideoItem) getItem(videoIndex);
	
    	str3 = mediaItem.getTitle();

		TextView str1 = (TextView) view.findViewById(R.id.txt_title);
        Button btn = (Button) view.findViewById(R.id.btn_drawer_menu);
        // Tagging the button with its row index lets the one shared itemClickListener tell which
        // row was tapped.
        btn.setTag(videoIndex);
        btn.setOnClickListener(this.activity.itemClickListener);
		try
		{
			// Mode 2 titles are cut to characters 15 to 22 with dashes turned into colons, e.g.
			// "12-30-45" becomes "12:30:45"; a title shorter than 23 characters throws, is caught,
			// and the full title is shown.
			if(this.activity.mode==2)
		        str3 = str3.substring(15, 23).replace("-", ":");
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
        str1.setText(str3);

        UiHelper.applyTextStyle(str1);

		ImageView imgView = (ImageView) view.findViewById(R.id.img);
		// Items without a thumbnail URL get the folder icon; otherwise Picasso shows the loading
		// icon until the image arrives.
		if (mediaItem.getThumbnailUrl() != null && !mediaItem.getThumbnailUrl().isEmpty()) {
			RequestCreator req = Picasso.get().load(mediaItem.getThumbnailUrl());
			req.placeholder(R.drawable.icon_loading);
			req.into(imgView);

		} else {
			Picasso.get().load(R.drawable.icon_google_drive_folder).into(imgView);
		}
		
		// Called on every row bind, so it runs once per bound row each time the list redraws.
		this.activity.loadThumbnail();
		
		return view;
	}
}
