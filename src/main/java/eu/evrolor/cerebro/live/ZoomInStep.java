/*
 * One frame of an animated zoom toward a point: each run raises the view's zoom scale by 0.05,
 * redraws around the target and reposts itself with delay 5.
 */
package eu.evrolor.cerebro.live;

import com.evrolor.icam.util.Logger;

class ZoomInStep implements Runnable {
    final float targetX;
    final float targetY;
    final RtcVideoView owner;

    ZoomInStep(RtcVideoView owner, float x, float y) {
        this.owner = owner;
        this.targetX = x;
        this.targetY = y;
    }

    @Override
    public void run() {
        if (owner.renderer == null || owner.renderer.view == null) {
            Logger.buildLogMessage("mRenderer is not ready");
            return;
        }

        // At 3.0 the scale is clamped and zoomed set; starting from 1.0 this takes about 40 steps.
        if (owner.zoomScale >= 3.0f) {
            owner.zoomScale = 3.0f;
            owner.zoomed = true;
            return;
        }

        owner.zoomScale += 0.05f;
        owner.renderer.zoomAt(owner.zoomScale, targetX, targetY);

        owner.postDelayed(this, 5);
    }
}
