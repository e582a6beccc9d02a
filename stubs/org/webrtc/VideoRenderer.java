// Stand-in for the old org.webrtc (libjingle) API, which no registry here serves: only what the app calls.
// A plain renderer holder: the native decoder that would hand it frames can't run here.
package org.webrtc;

import java.nio.ByteBuffer;

public class VideoRenderer {

    public static class I420Frame {
        public final int width;
        public final int height;
        public final int[] yuvStrides;
        public final ByteBuffer[] yuvPlanes;

        public I420Frame(int width, int height, int[] yuvStrides, ByteBuffer[] yuvPlanes) {
            this.width = width;
            this.height = height;
            this.yuvStrides = yuvStrides;
            this.yuvPlanes = yuvPlanes;
        }
    }

    public interface Callbacks {
        void setSize(int width, int height);

        void renderFrame(I420Frame frame);
    }

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void dispose() {
    }
}
