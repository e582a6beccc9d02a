/*
 * Shows a WebRTC video stream in a custom View: WebRTC threads hand I420 frames to the nested
 * renderer, which converts them to RGB through RenderScript into one reused bitmap and passes it
 * through a single-slot queue to onDraw on the UI thread. Drawing applies a fit scale, pinch zoom
 * and pan offsets, and can mirror the frame onto a second Surface. In full screen, gestures become
 * zoom and pan, or are posted as events through MainThreadProvider, such as motor moves, taps and
 * view selection. Gesture handling needs setSize to have given the renderer a frame size, and uses
 * the connected, full-screen and mode flags set by the owner.
 */
package eu.evrolor.cerebro.multilive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Type;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;

import app.mainthread.MainThreadProvider;
import app.media.MediaDescriptor;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.MotionNotSupportEvent;
import eu.evrolor.cerebro.live.YuvToRgbScript;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import org.webrtc.VideoRenderer;

public class RtcVideoViewV2 extends View {
    private static final String TAG = RtcVideoViewV2.class.getSimpleName();
    private String amid;
    private Context context;
    YuvImageRenderer renderer;
    private GestureDetector gestureDetector;
    /**
     * Times of the last four full-screen taps, oldest first, shifted left on each tap.
     */
    private long[] tapTimes = new long[(int) 4];
    /**
     * Cumulative pinch zoom, kept between 1 and 3 by ScaleHandler and passed to the renderer as
     * its absolute zoom.
     */
    float zoomScale = 1.0f;
    private boolean motionSupported = false;
    /**
     * False only while zoom is at 1.0; when true, flings send no motor command and a double tap
     * redraws instead of scrolling.
     */
    boolean atZoomLimit = false;
    private boolean connected=false;
    private boolean motorLockEnabled=false;
    private boolean liveMode=true;
    private boolean fullScreen=false;
    /**
     * Last size passed to updateSize; the width also sets the long-fling threshold in onFling.
     */
    private int lastWidth=0;
    private int lastHeight=0;
    private boolean timeLineUiState=false;

    public RtcVideoViewV2(Context pContext, AttributeSet attributeSet) {
        super(pContext, attributeSet);
        this.context = pContext;
        setBackgroundColor(0xFF000000);
        // The renderer is created here and lives until releaseRenderer, after which methods that
        // dereference it must not be called.
        this.renderer = new YuvImageRenderer(this);
        this.gestureDetector = new GestureDetector(pContext, new GestureHandler());
        this.scaleDetector = new ScaleGestureDetector(pContext, new ScaleHandler());
    }

    public boolean getConnected(){
        return this.connected;
    }

    public RtcVideoViewV2.YuvImageRenderer getRenderer() {
        return this.renderer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the provider from holding a
        // detached view.
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RtcVideoViewV2.YuvImageRenderer yuvImageRenderer = this.renderer;
        // Null after releaseRenderer, so a later draw paints only the black background.
        if (yuvImageRenderer != null) {
            yuvImageRenderer.drawFrame(canvas);
        }
    }

    @Override
    protected void onMeasure(int width, int height) {
        // 1. get parameters
        int w = View.MeasureSpec.getSize(width);
        int h = View.MeasureSpec.getSize(height);

        // 2. scale vertical or horizontal according to aspect ratio
        if (fullScreen) {
            // In full screen the view is forced to 16:9 within the given bounds, using integer
            // division: for 1080 x 1920, h0 = (1080/16)*9 = 67*9 = 603, which fits, so the height
            // becomes 603.
            int h0 = (w / 16) * 9;
            // For 1920 x 800, h0 = 1080 exceeds 800, so the width shrinks to (800/9)*16 = 88*16 =
            // 1408 instead.
            if (h0 > h) {
                // 3.1. height overflow, scale width
                w = (h / 9) * 16;
            } else {
                // 3.2. width overflow, scale height
                h = h0;
            }
        }

        // 4. set size
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // performClick runs on every touch event, not just on taps, before both detectors get the
        // same event.
        performClick();
        this.gestureDetector.onTouchEvent(motionevent);
        this.scaleDetector.onTouchEvent(motionevent);
        // Returning true claims the whole gesture stream, which the detectors need in order to see
        // the down, move and up events.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setAmid(String amid) {
        this.amid = amid;
        // The renderer keeps its own copy because it tags the events it posts (stats, resolution
        // changes, snapshots) with this id.
        this.renderer.setAmid(amid);
    }

    public void setConnected(boolean connected){
        this.connected=connected;
    }

    public void setFullScreen(boolean fullscreen){
        this.fullScreen = fullscreen;
    }

    public void setLiveMode(boolean livemode){
        this.liveMode = livemode;
    }

    public void setMotionSupported(boolean supported){
        this.motionSupported = supported;
    }

    public void setMotorLockEnable(boolean enabled){
        this.motorLockEnabled = enabled;

    }

    public void setTimeLineUIState(boolean state){

        this.timeLineUiState = state;
    }

    ///////////////////////////////////////////////////////////////////////////
    // YuvImageRenderer class
    ///////////////////////////////////////////////////////////////////////////
    static class YuvImageRenderer implements VideoRenderer.Callbacks, LiveSurfaceHelper.SurfaceSizeListener {

        /**
         * Null after release.
         */
        View view;

        private RenderScript renderScript;
        private YuvToRgbScript yuvConverter;
        private Bitmap frameBitmap;
        private byte[] yPlane;
        private byte[] uPlane;
        private byte[] vPlane;
        private Allocation yAlloc;
        private Allocation uAlloc;
        private Allocation vAlloc;
        private Allocation rgbAlloc;

        /**
         * Capacity-one handoff between renderFrame and drawFrame; a bitmap stays queued until it
         * is drawn, and while it is there newer frames are dropped.
         */
        LinkedBlockingQueue<Bitmap> frameQueue;

        /**
         * Counters behind logStats; received counts every frame arriving while not paused,
         * including ones rejected afterwards.
         */
        private int framesReceived;
        private int framesDropped;
        private int framesRendered;
        private String amid;

        private int frameWidth = 0;
        private int frameHeight = 0;

        /**
         * Fit scale from frame pixels to view pixels, set by setSize and updateSize.
         */
        private float scaleX = 1.0f;
        private float scaleY = 1.0f;
        /**
         * Renderer-side zoom, changed only through zoomAt.
         */
        private float zoom = 1.0f;
        /**
         * Pan offsets, held by updateBounds within [-(zoom-1) * view size, 0].
         */
        private float offsetX = 0.0f;
        private float offsetY = 0.0f;
        /**
         * Translation that centres the scaled frame, recomputed in updateBounds.
         */
        private float centerX = 0;
        private float centerY = 0;

        private long drawTimeNanos;
        private long copyTimeNanos;
        /**
         * -1 until the first frame is drawn; from then on, the start of the interval used for FPS.
         */
        private long startTimeNanos = -1;

        private Surface outputSurface = null;
        /**
         * Guards outputSurface, its size and surfaceMatrix between setSurface and drawFrame.
         */
        private Object surfaceLock = null;
        private Matrix surfaceMatrix = null;

        private int surfaceWidth = 0;
        private int surfaceHeight = 0;

        private boolean snapshotRequested = false;
        boolean paused = false;
        /**
         * Becomes true with the first queued frame; until then drawFrame returns at once.
         */
        boolean frameReady;

        private YuvImageRenderer(View view) {
            Log.v(TAG, "YuvImageRenderer.Create");
            this.frameQueue = new LinkedBlockingQueue<>(1);
            this.surfaceLock = new Object();
            this.view = view;
            // RenderScript needs a Context, so the renderer can only be created together with its
            // view.
            this.renderScript = RenderScript.create(view.getContext());
            this.yuvConverter = new YuvToRgbScript(renderScript);

            // The frame size is still 0 here, so this only clamps the initial offsets.
            updateBounds();
        }

        private void logStats() {
            long elapsedNanos = System.nanoTime() - startTimeNanos;
            Log.i(TAG, "Frames received: " + framesReceived + ". Dropped: " + framesDropped + ". Rendered: " + framesRendered);
            if (framesReceived > 0 && framesRendered > 0) {
                // With 150 frames over 5,000,000,000 ns this gives 150 * 1e9 / 5e9 = 30 FPS.
                float fps = (float) ((double) framesRendered * 1e9 / (double) elapsedNanos);
                Log.i(TAG, "Duration: " + (int) (elapsedNanos / 1e6) + " ms. FPS: " + fps);
                // Accumulated nanoseconds divided by 1000 per frame give average microseconds per
                // drawn and per received frame.
                Log.i(TAG, "Draw time: " + (int) (drawTimeNanos / (1000 * framesRendered)) + " us. Copy time: " + (int) (copyTimeNanos / (1000 * framesReceived)) + " us");

                MainThreadProvider.getInstance().post(new MediaDescriptor(amid, fps, (int) (elapsedNanos / 1e6), this.framesReceived, this.framesDropped));
            }
        }

        private void requestSnapshot() {
            snapshotRequested = true;
        }

        private void updateBounds() {
            // Zoom 2 on a 1000-pixel-wide view allows offsetX from -1000 to 0, so the zoomed image
            // never leaves a gap at the view edge.
            float maxXOffset = (zoom - 1.0f) * view.getWidth();
            float maxYOffset = (zoom - 1.0f) * view.getHeight();

            offsetX = Math.max(-maxXOffset, Math.min(0.0f, offsetX));
            offsetY = Math.max(-maxYOffset, Math.min(0.0f, offsetY));

            // Half of the space left beside the scaled frame, times zoom, so the frame sits
            // centred; it is negative when the scaled frame is larger than the view.
            centerX = (1.0f * view.getWidth() - frameWidth * scaleX) * 0.5f * zoom;
            centerY = (1.0f * view.getHeight() - frameHeight * scaleY) * 0.5f * zoom;
        }

        @Override
        public synchronized void renderFrame(VideoRenderer.I420Frame frame) {
            // Paused frames are not even counted as received.
            if (paused) {
                return;
            }

            long t = System.nanoTime();
            framesReceived++;

            // Planes must be tightly packed because convertFrame copies each one as a whole
            // buffer; a 640-wide frame needs strides 640, 320 and 320.
            if (frame.yuvStrides[0] != frame.width
                    || frame.yuvStrides[1] != (frame.width / 2)
                    || frame.yuvStrides[2] != (frame.width / 2)) {
                Log.e(TAG, "Incorrect strides " + frame.yuvStrides[0] + ", " + frame.yuvStrides[1] + ", " + frame.yuvStrides[2]);
                return;
            }

            // Frames arriving before setSize created the bitmap are counted as dropped.
            if (frameBitmap == null) {
                framesDropped++;
            } else {

                // A size change must come through setSize first, which rebuilds the bitmap and the
                // RenderScript buffers.
                if (frame.width != frameBitmap.getWidth() || frame.height != frameBitmap.getHeight()) {
                    throw new RuntimeException("Wrong frame size " + frame.width + " x " + frame.height);
                }

                // The previous frame has not been drawn yet, so this one is discarded rather than
                // overwriting the shared bitmap while the UI thread may read it.
                if (frameQueue.size() > 0) {
                    framesDropped++;
                } else {
                    // The lock keeps drawFrame from reading the bitmap while it is rewritten, and
                    // keeps setSize from swapping buffers mid-conversion.
                    synchronized (frameQueue) {
                        convertFrame(frame);
                        copyTimeNanos += (System.nanoTime() - t);
                        frameQueue.offer(frameBitmap);
                    }

                    frameReady = true;
                    // postInvalidate can be called from the WebRTC thread; the frame is then drawn
                    // in onDraw on the UI thread.
                    view.postInvalidate();
                }
            }
        }

        @Override
        public void setSize(final int width, final int height) {
            Logger.logDebug("YuvImageRenderer.setSize: " + width + " x " + height);

            synchronized (frameQueue) {
                // Any queued bitmap belongs to the old size and is discarded.
                frameQueue.poll();
                frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frameWidth = width;
                frameHeight = height;

                // Example: view 1080 x 608 and frame 1280 x 720 give scaleX 0.84375 and scaleY
                // 0.8444; scaleX is smaller, so it becomes 608/9*16/1280 = 0.8444 and the frame
                // maps to a 16:9 box of about 1081 x 608.
                scaleX = 1.0f * view.getWidth() / frameWidth;
                scaleY = 1.0f * view.getHeight() / frameHeight;
                // The larger of the two scales is kept and the other recomputed, so the drawn
                // frame is a 16:9 box spanning the view along that axis.
                if (scaleX > scaleY) {
                    scaleY = view.getWidth() / 16.0f * 9 / frameHeight;
                } else {
                    scaleX = view.getHeight() / 9.0f * 16 / frameWidth;
                }

                updateBounds();

                surfaceMatrix = new Matrix();
                // Maps the whole frame onto the mirror surface, stretched to the surface size
                // given in setSurface.
                surfaceMatrix.postScale(1.0f * surfaceWidth / frameWidth, 1.0f * surfaceHeight / frameHeight);
                surfaceMatrix.postTranslate(0, 0);

                // Done under the lock so renderFrame never converts into buffers of the old size.
                allocateBuffers(width, height);
            }

            // Posted outside the lock, once the new size is in place.
            MainThreadProvider.getInstance().post(new ResolutionChangedEvent(amid, width, height));
        }

        private void setAmid(String amid) {
            this.amid = amid;
        }

        protected void setPaused(boolean paused) {
            this.paused = paused;
        }

        private void zoomAt(float newZoom, float x, float y) {
            // 1. Calculate previous view size
            float w0 = view.getWidth() * zoom;
            // Scaled content size before the zoom change.
            float h0 = view.getHeight() * zoom;

            // 2. Set new zoom factor
            zoom = newZoom;

            // 3. Calculate new view size
            float w1 = view.getWidth() * zoom;
            float h1 = view.getHeight() * zoom;

            // 4. Calculate how offset needs to be adjusted
            offsetX += ((x - offsetX) / w1 - (x - offsetX) / w0) * w1;
            offsetY += ((y - offsetY) / h1 - (y - offsetY) / h0) * h1;

            // The adjusted offset may fall outside the allowed range, so it is clamped again.
            updateBounds();
        }

        /**
         * Called from onScroll with negated distances; no redraw is requested here, so the change
         * shows with the next drawn frame.
         */
        void scrollBy(float deltaX, float deltaY) {
            offsetX += deltaX;
            offsetY += deltaY;

            updateBounds();
        }

        private void drawFrame(Canvas canvas) {
            long t = System.nanoTime();

            if (!frameReady) {
                return;
            }
            Bitmap frame;
            synchronized (frameQueue) {
                // peek rather than poll, so the slot stays full and renderFrame keeps dropping
                // frames until this draw finishes.
                frame = frameQueue.peek();
                if (frame != null && startTimeNanos == -1) {
                    startTimeNanos = t;
                }

                if (frame != null) {
                    if (snapshotRequested) {
                        // The event carries the renderer's reused frame bitmap itself.
                        MainThreadProvider.getInstance().post(new LiveFrameEvent(amid, frame));
                        snapshotRequested = false;
                    }

                    Matrix matrix = new Matrix();
                    // Fit scale times zoom, then the pan offset plus the centring translation.
                    matrix.postScale(scaleX * zoom, scaleY * zoom);
                    matrix.postTranslate(offsetX + centerX, offsetY + centerY);

                    canvas.drawBitmap(frame, matrix, null);

                    // The mirror surface is drawn with its own surfaceMatrix, so zoom and pan do
                    // not apply to it.
                    synchronized (surfaceLock) {
                        if (outputSurface != null) {
                            Canvas c = outputSurface.lockCanvas(null);
                            try {
                                c.drawBitmap(frame, surfaceMatrix, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Runs even when drawing throws, so the locked surface canvas is
                                // always posted and unlocked.
                                outputSurface.unlockCanvasAndPost(c);
                            }
                        }
                    }

                    // Emptying the slot only after both draws lets renderFrame convert the next
                    // frame.
                    frameQueue.poll();
                }
            }
            if (frame != null) {
                framesRendered++;
                drawTimeNanos += (System.nanoTime() - t);

                // Stats are logged and posted once every 150 drawn frames.
                if ((framesRendered % 150) == 0) {
                    logStats();
                }
            }
        }

        private void allocateBuffers(int width, int height) {
            // I420 chroma planes are a quarter of the luma size: 1280 x 720 gives 921600 Y bytes
            // and 230400 bytes each for U and V.
            int ys = width * height;
            int uvs = ys >> 2;

            if (frameBitmap == null) {
                Logger.logDebug("No frame data can be drawn");
                return;
            }

            Type typeY = new Type.Builder(renderScript, Element.U8(renderScript)).setX(ys).create();
            Type typeUV = new Type.Builder(renderScript, Element.U8(renderScript)).setX(uvs).create();
            this.yAlloc = Allocation.createTyped(renderScript, typeY, Allocation.MipmapControl.MIPMAP_NONE, 1);
            this.uAlloc = Allocation.createTyped(renderScript, typeUV, Allocation.MipmapControl.MIPMAP_NONE, 1);
            this.vAlloc = Allocation.createTyped(renderScript, typeUV, Allocation.MipmapControl.MIPMAP_NONE, 1);
            // The RGB output allocation takes frameBitmap's size and format, so it must be rebuilt
            // whenever the bitmap is.
            this.rgbAlloc = Allocation.createFromBitmap(renderScript, frameBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            yuvConverter.setWidth(width);
            yuvConverter.setHeight(height);
            yuvConverter.setYPlane(yAlloc);
            yuvConverter.setUPlane(uAlloc);
            yuvConverter.setVPlane(vAlloc);
            // Staging arrays sized exactly to each plane, because convertFrame fills each with one
            // bulk get.
            this.yPlane = new byte[ys];
            this.uPlane = new byte[uvs];
            this.vPlane = new byte[uvs];
        }

        private void convertFrame(VideoRenderer.I420Frame frame) {
            // Each bulk get reads exactly array-length bytes from the buffer's position and throws
            // BufferUnderflowException if fewer remain.
            frame.yuvPlanes[0].get(yPlane);
            frame.yuvPlanes[1].get(uPlane);
            frame.yuvPlanes[2].get(vPlane);
            yAlloc.copyFrom(yPlane);
            uAlloc.copyFrom(uPlane);
            vAlloc.copyFrom(vPlane);
            // Converts the three planes into rgbAlloc, then copies the pixels into the bitmap that
            // drawFrame reads.
            yuvConverter.convert(rgbAlloc);
            rgbAlloc.copyTo(frameBitmap);
        }

        @Override
        public void setSurface(Surface surface, int width, int height) {
            synchronized (surfaceLock) {
                // A non-positive size keeps the previous dimension, so a surface can be swapped
                // without passing its size.
                if (width > 0) surfaceWidth = width;
                if (height > 0) surfaceHeight = height;

                surfaceMatrix = new Matrix();
                surfaceMatrix.postScale(1.0f * surfaceWidth / frameWidth, 1.0f * surfaceHeight / frameHeight);
                surfaceMatrix.postTranslate(0, 0);

                // Passing null stops mirroring in drawFrame.
                outputSurface = surface;
            }
        }

        /**
         * Synchronized with renderFrame so no conversion runs while resources are dropped.
         */
        public synchronized void release() {
            if (frameQueue != null) {
                // Bitmaps still in the queue are recycled; the field references are then dropped.
                for (Bitmap bitmap: frameQueue) {
                    if (bitmap != null) bitmap.recycle();
                }
            }
            if (frameBitmap != null) {
                frameBitmap = null;
            }
            if (yuvConverter != null) {
                yuvConverter.destroy();
                yuvConverter = null;
            }

            yPlane = null;
            uPlane = null;
            vPlane = null;
            // With the view cleared, drawFrame, setSize and updateBounds must not be called
            // afterwards.
            view = null;
        }
    }

    /**
     * The first call only records the size; later calls with a changed, nonzero size redo the fit
     * scale as setSize does, provided a frame size is known.
     */
    protected void updateSize(int width, int height) {
        if(this.lastWidth!=0&&this.lastHeight!=0){
            if(this.lastWidth!=width||this.lastHeight!=height){
                if(width!=0&&height!=0) {
                    if(this.renderer.frameWidth>0&&this.renderer.frameHeight>0) {
                        // Same 16:9 rule as setSize, but using the given size rather than the
                        // view's current size.
                        this.renderer.scaleX = 1.0f * (float) width / this.renderer.frameWidth;
                        this.renderer.scaleY = 1.0f * (float) height / this.renderer.frameHeight;
                        if (this.renderer.scaleX > this.renderer.scaleY) {
                            this.renderer.scaleY = (float) width / 16.0f * 9 / this.renderer.frameHeight;
                        } else {
                            this.renderer.scaleX = (float) height / 9.0f * 16 / this.renderer.frameWidth;
                        }

                        // The redraw is posted to this thread's handler, so it runs after
                        // updateBounds below.
                        scheduleRedraw();

                    this.renderer.updateBounds();
                }
                }
            }
        }
        // Recorded even when ignored, so the next call compares against it.
        this.lastWidth=width;
        this.lastHeight=height;

    }



    /**
     * After this the renderer field is null and methods that use it must not be called.
     */
    public void releaseRenderer() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Gesture handling
    ///////////////////////////////////////////////////////////////////////////

    class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Motor commands come only from full-screen flings; outside full screen a fling does
            // nothing.
            if (fullScreen) {
                if (!motionSupported) {
                    MainThreadProvider.getInstance().post(new MotionNotSupportEvent(amid));
                } else {
                    if (!RtcVideoViewV2.this.connected)
                        return true;
                    // The frame size is known only after setSize, so flings before the first frame
                    // are ignored.
                    if (renderer.frameWidth > 0 && renderer.frameHeight > 0) {
                        if (atZoomLimit) {
                            // ignored while zoomed
                        } else {
                            if (motorLockEnabled) {
                                // The context is cast to Activity, so this view must be hosted
                                // directly in an Activity.
                                UiHelper.showToast((Activity) context, getResources().getString(R.string.live_motor_lock));
                            }else {
                                float x1 = e1.getX();
                                float y1 = e1.getY();
                                float x2 = e2.getX();
                                float y2 = e2.getY();

                                // Distances are end minus start, so positive values mean a fling
                                // to the right or downward.
                                float distanceX = x2 - x1;
                                float distanceY = y2 - y1;

                                int operation = 0;
                                int l = 3;
                                // Horizontal movement beyond 150 pixels wins over vertical; l is 3
                                // for flings longer than half the last recorded width and 1
                                // otherwise, so with a width of 1080 a 600-pixel fling gives 3 and
                                // a 200-pixel one gives 1.
                                if (distanceX > 150) {
                                    operation = 233876924;
                                    if (Math.abs(distanceX) > ((int) (lastWidth / 2))) {
                                        l = 3;
                                    } else {
                                        l = 1;
                                    }
                                } else if (distanceX < -150) {
                                    operation = 233876925;
                                    if (Math.abs(distanceX) > ((int) (lastWidth / 2))) {
                                        l = 3;
                                    } else {
                                        l = 1;
                                    }
                                } else {
                                    // Vertical flings count only when the horizontal distance is
                                    // within 150 pixels either way, and always use l = 1.
                                    if (distanceY > 150) {
                                        operation = 233876922;
                                    } else if (distanceY < -150) {
                                        operation = 233876923;
                                    }
                                    l = 1;
                                }
                                // Nothing is posted for short flings or outside live mode.
                                if (!(operation == 0) && liveMode) {
                                    MainThreadProvider.getInstance().post(new MotorCommandEvent(amid, operation, l));
                                }
                            }
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (fullScreen) {
                if (!RtcVideoViewV2.this.connected) return true;
                if (renderer.frameWidth > 0 && renderer.frameHeight > 0) {
                    Log.d(TAG, "e.getX(): " + e.getX() + " e.getY(): " + e.getY());

                    // Only while zoom is exactly 1 does a double tap post a scroll at the tap
                    // point.
                    if (atZoomLimit) {
                        scheduleRedraw();
                    } else {
                        postScroll(e.getX(), e.getY());
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps need an amid to tag the posted events.
            if (amid == null) return true;

            if (!fullScreen) {
                // Outside full screen a tap selects this view.
                MainThreadProvider.getInstance().post(new SelectVideoViewEvent(amid));
            } else {
                if (!RtcVideoViewV2.this.connected)
                    return true;
                if (renderer.frameWidth > 0 && renderer.frameHeight > 0) {
                    // The tap event is suppressed while the timeline UI is shown, but the tap is
                    // still recorded below.
                    if (!timeLineUiState)
                        MainThreadProvider.getInstance().post(new FullScreenTapEvent());
                    // Shifts the tap history left and appends the current time.
                    System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length-1);
                    tapTimes[tapTimes.length-1] = SystemClock.uptimeMillis();
                    // If the oldest of the four recorded taps is within 1000 ms, four taps came
                    // within one second and the history is cleared.
                    if (tapTimes[0] > SystemClock.uptimeMillis() - 1000) {
                        Arrays.fill(tapTimes, 0);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            if (fullScreen) {
                if (!RtcVideoViewV2.this.connected) return true;
                if (renderer.frameWidth > 0 && renderer.frameHeight > 0) {
                    // GestureDetector reports distance as previous minus current position, so
                    // negating it moves the content with the finger.
                    renderer.scrollBy(-dx, -dy);
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (fullScreen) {
                if (!motionSupported) {
                    MainThreadProvider.getInstance().post(new MotionNotSupportEvent(amid));
                } else {
                    if (!liveMode) {
                    } else {
                        if (!RtcVideoViewV2.this.connected) return;
                        if (renderer.frameWidth > 0 && renderer.frameHeight > 0) {
                        }
                    }
                }
            }
        }
    }

    private ScaleGestureDetector scaleDetector;

    class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Pinch zoom, like the other gestures, works only in full screen while connected and
            // once a frame size is known.
            if (!fullScreen) return true;
            if (!RtcVideoViewV2.this.connected) return true;
            if (renderer.frameWidth > 0 && renderer.frameHeight > 0) {
                float zoomPointX = detector.getFocusX();
                float zoomPointY = detector.getFocusY();
                // Scale factors multiply into an absolute zoom: 2.5 times 1.4 gives 3.5, which is
                // clamped to 3.
                zoomScale = zoomScale * detector.getScaleFactor();

                // atZoomLimit ends up false only when clamped at 1.0, so any zoom above 1 disables
                // flings and double-tap scrolling.
                if (zoomScale < 1.0f) {
                    zoomScale = 1.0f;
                    atZoomLimit = false;
                } else if (zoomScale > 3.0f) {
                    zoomScale = 3.0f;
                    atZoomLimit = true;
                } else {
                    atZoomLimit = true;
                }

                // The focus point stays fixed on screen while zooming.
                renderer.zoomAt(zoomScale, zoomPointX, zoomPointY);
            }
            return true;
        }
    }

    public void requestSnapshot() {
        // The flag is consumed by the next drawFrame that finds a queued frame.
        renderer.requestSnapshot();
    }

    public void scheduleRedraw() {
        // A Handler created without a Looper binds to the calling thread, so this must be called
        // from a thread with a Looper, such as the UI thread.
        new Handler().post(new RedrawRunnable(this));
    }

    public void setPaused(boolean paused) {
        renderer.setPaused(paused);
    }

    public void postScroll(final float x, final float y) {
        // Deferred through the calling thread's Looper, like scheduleRedraw.
        new Handler().post(new ScrollRunnable(this, x, y));
    }
}
