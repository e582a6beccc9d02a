/*
 * Handles the three-item background menu for the current camera's home page. Items 0 and 2 store a
 * display mode on the camera taken from CameraStore, then reset the activity background and redraw
 * the page at the current position. Item 1 instead closes the dialog and opens an image picker
 * limited to image MIME types.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

import com.evrolor.icam.util.CameraStore;
import eu.evrolor.cerebro.setting.DisplayMode;

class AvatarOptionsClickListener implements DialogInterface.OnClickListener {
     final MainMenuActivity activity;

     AvatarOptionsClickListener(MainMenuActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          switch (which) {
               case 0:
                    CameraStore.getInstance().getCurrentCamera().setBackgroundType(DisplayMode.LIVE.value);
                    activity.resetBackground();
                    // The page index is read at click time, so the page being viewed is the one
                    // that picks up the new mode.
                    activity.updatePageBackground(activity.currentPosition());
                    dialog.cancel();
                    break;
               case 1:
                    dialog.cancel();
                    activity.imagePicker.pickImage("image/*", activity.getString(R.string.home_avatar_prompt_photo_library));
                    break;
               case 2:
                    CameraStore.getInstance().getCurrentCamera().setBackgroundType(DisplayMode.DEFAULT.value);
                    activity.resetBackground();
                    activity.updatePageBackground(activity.currentPosition());
                    dialog.cancel();
                    break;
               default:
                    // Any index other than 0, 1 or 2 is rejected, so a new menu row needs a
                    // matching case here.
                    throw new IllegalArgumentException("Invalid background argument");
          }
     }
}
