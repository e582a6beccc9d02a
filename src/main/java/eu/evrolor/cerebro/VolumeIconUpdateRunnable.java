/*
 * Syncs the music player's volume, play-all and repeat button images with the activity's current
 * values. Play-all and repeat each show a highlighted icon when their flag is true and the plain
 * icon otherwise.
 */
package eu.evrolor.cerebro;

class VolumeIconUpdateRunnable implements Runnable {
     final MusicPlayerActivity activity;

     VolumeIconUpdateRunnable(MusicPlayerActivity activity) {
          this.activity = activity;
     }

     @Override
     public void run() {
          // Volumes 0 to 3 map to the mute, low, medium and max icons; a value outside that range
          // leaves the volume icon unchanged.
          switch (activity.volume) {
               case 0:
                    activity.volumeButton.setImageResource(R.drawable.btn_vol_mute);
                    break;
               case 1:
                    activity.volumeButton.setImageResource(R.drawable.btn_vol_low);
                    break;
               case 2:
                    activity.volumeButton.setImageResource(R.drawable.btn_vol_medium);
                    break;
               case 3:
                    activity.volumeButton.setImageResource(R.drawable.btn_vol_max);
                    break;
          }

          if (activity.playAll) activity.playAllButton.setImageResource(R.drawable.btn_play_all_highlight);
          else activity.playAllButton.setImageResource(R.drawable.btn_play_all);

          if (activity.repeat) activity.repeatButton.setImageResource(R.drawable.btn_repeat_highlight);
          else activity.repeatButton.setImageResource(R.drawable.btn_repeat);
     }
}
