/*
 * Opens the action drawer for one row of the cloud list, using the row index stored as the clicked
 * view's tag. In root mode 1 the item comes from videos and the drawer offers only delete.
 * Otherwise the item comes from filteredVideos or videos, depending on storageReady, and the
 * drawer offers open, download and delete in that order.
 */
package eu.evrolor.cerebro;

import android.view.View;

class CloudItemMenuClickListener implements View.OnClickListener {
     final CloudActivity activity;

     CloudItemMenuClickListener(CloudActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View v) {
          // The tag must be a decimal index such as "3"; a tag that does not parse throws
          // NumberFormatException.
          final int menuIndex = Integer.parseInt(v.getTag().toString());

          // Clearing currentItem first means that if the list lookup below throws, currentItem
          // stays null instead of pointing at an earlier row.
          activity.currentItem = null;
          if (activity.mode == 1) {
               activity.currentItem = activity.videos.get(menuIndex);
               activity.populateDrawer(new String[]{activity.getString(R.string.actionbar_delete)});

          } else {
               if (activity.storageReady)
                    activity.currentItem = activity.filteredVideos.get(menuIndex);
               else
                    activity.currentItem = activity.videos.get(menuIndex);

               final String[] listItems2 = new String[3];
               listItems2[0] = activity.getString(R.string.menu_action_open);
               listItems2[1] = activity.getString(R.string.menu_action_download);
               listItems2[2] = activity.getString(R.string.actionbar_delete);

               activity.populateDrawer(listItems2);
          }
     }
}
