/*
 * Computes the largest 16:9 size that fits a given width and height. For 1000x500, 9/16 of 1000 is
 * 562.5, which is too tall, so it uses 888x500.
 */
package eu.evrolor.cerebro.live.zone;

public class ZoneSizer {

    private int width;
    private int height;

    public void fitTo(float viewW, float viewH) {
        float newH = (viewW / 16f) * 9f;

        if (newH > viewH) {
            width = (int) ((viewH / 9f) * 16f);
            height = (int) viewH;
        } else {
            width = (int) viewW;
            height = (int) newH;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
