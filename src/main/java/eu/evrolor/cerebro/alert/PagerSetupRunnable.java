/*
 * Attaches the adapter to the alert pager and picks the starting page. When currentUrl is set and
 * pendingIndex is -1, the page is the number of database images before that file's key. A result
 * outside the list falls back to page 0. It then swaps the progress view for the pager, registers
 * the activity context as page listener, and selects the page.
 */
package eu.evrolor.cerebro.alert;

import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.Logger;

import app.util.url.UrlUtils;

class PagerSetupRunnable implements Runnable {

    final FullAlertPagerActivity activity;

    PagerSetupRunnable(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without the alert database nothing is set up and the pager is left as it was.
        if (null == this.activity.alertDb) {
            Logger.logDebug("mAlertItemDB is empty");
            return;
        }
        int dbCount = this.activity.alertDb.countImages();
        // Otherwise currentPosition keeps the value it already has.
        if (null != this.activity.currentUrl && this.activity.pendingIndex == -1) {
            int position;
            // For frecog URLs, the key without its first 15 characters is cut again after its
            // first hyphen before counting; for example, cam-frecog-x.jpg becomes frecog-x.jpg.
            if (this.activity.currentUrl.lastIndexOf("frecog") > 0) {
                String fileName = UrlUtils.toFileKey(this.activity.currentUrl).substring(15);
                fileName = fileName.substring(fileName.indexOf("-") + 1);
                position = this.activity.alertDb.countImagesBeforeKeyLike(fileName);
            } else {
                String fileName = UrlUtils.toFileKey(this.activity.currentUrl).substring(15);
                position = this.activity.alertDb.countImagesBeforeKey(fileName);
            }
            // A negative position, or one of dbCount or more, is outside the list, so page 0 is
            // used.
            if (position >= 0 && position < dbCount) {
                this.activity.currentPosition = position;
            } else {
                this.activity.currentPosition = 0;
            }
        }
        // 4 is View.INVISIBLE and 0 below is View.VISIBLE.
        this.activity.mPg.setVisibility(4);
        this.activity.mPager.setAdapter(this.activity.pagerAdapter);
        this.activity.pagerAdapter.refresh();
        this.activity.adapterReady = true;
        this.activity.mPager.setVisibility(0);
        // The activity context must implement ViewPager.OnPageChangeListener, otherwise this cast
        // throws ClassCastException.
        this.activity.mPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) this.activity.context);
        this.activity.mPager.setCurrentItem(this.activity.currentPosition);
        // Selecting the item already at position 0 fires no page change, so report it directly.
        if (this.activity.currentPosition == 0) {
            ((ViewPager.OnPageChangeListener) this.activity.context).onPageSelected(this.activity.currentPosition);
        }
        // Auto-loading is scheduled only when the pager opens on the first page.
        if (this.activity.currentPosition == 0) {
            this.activity.scheduleAutoLoad();
        }
    }
}
