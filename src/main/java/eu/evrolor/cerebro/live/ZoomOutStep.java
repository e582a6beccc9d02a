/*
 * One frame of an animated zoom-out: each run lowers the zoom scale by 0.05 around the view's
 * centre and reposts itself with delay 5 until 1.0.
 */
package eu.evrolor.cerebro.live;

import com.evrolor.icam.util.Logger;

class ZoomOutStep implements Runnable {
    final RtcVideoView owner;

    ZoomOutStep(RtcVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.renderer == null || owner.renderer.view == null) {
            Logger.buildLogMessage("mRenderer is not ready");
            return;
        }

        // At or below 1.0 the renderer's pan, offset and zoom fields are reset directly and zoomed
        // cleared, so no leftover pan remains; from 3.0 this takes about 40 steps.
        if (owner.zoomScale <= 1.0f) {
            owner.renderer.panX = 0.0f;
            owner.renderer.panY = 0.0f;
            owner.renderer.offsetY = 0.0f;
            owner.renderer.offsetX = 0.0f;
            owner.renderer.zoom = 1.0f;
            owner.zoomScale = 1.0f;
            owner.zoomed = false;
            return;
        }

        owner.zoomScale -= 0.05f;
        owner.renderer.zoomAt(owner.zoomScale, owner.getWidth() / 2.0f, owner.getHeight() / 2.0f);

        owner.postDelayed(this, 5);
    }
}
