/*
 * Resets the cloud drawer each time it finishes closing, so stale item details never show on the
 * next open. The other drawer callbacks do nothing.
 */
package eu.evrolor.cerebro;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class DrawerClearListener implements DrawerLayout.DrawerListener {
    final CloudActivity activity;

    DrawerClearListener(CloudActivity activity) {
        this.activity = activity;
    } 
    
    @Override
    public void onDrawerClosed(View drawerView) {
        // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the user cannot swipe the drawer open
        // again; it then drops the thumbnail, list adapter and header text.
        this.activity.drawerLayout.setDrawerLockMode(1);
        this.activity.thumbnail.setImageBitmap(null);
        this.activity.drawerList.setAdapter(null);
        this.activity.headerText.setText(null);
    } 

    @Override
    public void onDrawerOpened(View view) {}

    @Override
    public void onDrawerSlide(View view, float v) {}

    @Override
    public void onDrawerStateChanged(int i) {}
}
