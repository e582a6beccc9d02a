/*
 * Marks a device as online on screen; OnlineStatusSettingCallback runs it on the UI thread.
 */
package eu.evrolor.cerebro;

import android.widget.ImageView;

class DeviceOnlineStatusRunnable implements Runnable {
     final OnlineStatusSettingCallback owner;

     DeviceOnlineStatusRunnable(OnlineStatusSettingCallback owner) {
          this.owner = owner;
     }

     @Override
     public void run() {
          // The status icon is found by the tag "dev_tag_" plus the device id, for example
          // "dev_tag_42". If no view has that tag, the null result throws here, the exception is
          // swallowed, and refreshButtons is skipped.
          try {
               ((ImageView) owner.activity.mViewPager.findViewWithTag("dev_tag_" + owner.deviceId))
                       .setImageResource(R.drawable.dev_status_online);
               owner.activity.refreshButtons();
          } catch (Exception ignored) {
          }
     }
}
