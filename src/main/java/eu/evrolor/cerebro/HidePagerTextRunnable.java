/*
 * Fades out and hides the main menu's pager text with the supplied animation, but only while the
 * activity is not finishing.
 */
package eu.evrolor.cerebro;

import android.view.animation.Animation;

class HidePagerTextRunnable implements Runnable {
    final MainMenuActivity activity;

    final Animation animation;

    HidePagerTextRunnable(MainMenuActivity activity, Animation animation) {
        this.activity = activity;

        this.animation = animation;
    } 
    
    public void run() {
        // A visibility of 0 is View.VISIBLE, and setting 4 is View.INVISIBLE, which keeps the
        // text's layout space.
        if((!this.activity.activity.isFinishing()) && (this.activity.mPagerTxt.getVisibility() == 0) && (this.activity.pageScrollState == 0)) {
            this.activity.mPagerTxt.startAnimation(this.animation);
            this.activity.mPagerTxt.setVisibility(4);
        } 
    } 
}
