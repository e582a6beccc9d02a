/*
 * Opens the tapped entry of the cloud list. In root mode 1, the tap switches the activity to mode
 * 2 and loads the folder named by the item's getId2. In any other mode the item is opened as a
 * video, taken from filteredVideos while storageReady is set and from videos otherwise.
 */
package eu.evrolor.cerebro;

import android.view.View;
import android.widget.AdapterView;

class CloudItemClickListener implements android.widget.AdapterView.OnItemClickListener {
     final CloudActivity activity;

     CloudItemClickListener(CloudActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          if (activity.mode == 1) {
               // open folder in cloud storage root view
               activity.mode = 2;
               // Mode is switched before loadFolder runs, so the folder load already sees mode 2.
               final CloudActivity.VideoItem menuItem = activity.videos.get(position);
               activity.loadFolder(menuItem.getId2());

          } else {
               // take the item from the filtered list while filtering is on
               final CloudActivity.VideoItem menuItem = (activity.storageReady)
                       ? activity.filteredVideos.get(position)
                       : activity.videos.get(position);

               activity.openVideo(menuItem);
          }
     }
}
