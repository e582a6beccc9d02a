/*
 * Lets the user draw up to four rectangular zones over a 16:9 area and converts them to and from
 * int arrays through the transform classes. onMeasure fits the view to 16:9 through ZoneSizer.
 * onSizeChanged creates the bitmap zones are painted on and computes the scales from the reference
 * resolution to view pixels. While editing, a drag is traced as a red outline and, on release,
 * becomes a rectangle snapped to 32-reference-pixel steps. Touching an existing zone offers to
 * delete it instead. The zones deque holds the zones, each change repaints the bitmap from it, and
 * onDraw copies that bitmap to the screen with the outline on top.
 */
package eu.evrolor.cerebro.live.zone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.device.model.DeviceModel;

import com.evrolor.icam.uiwidget.Dialogs;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.zone.bounds.FixedRectProvider;
import eu.evrolor.cerebro.live.zone.transform.PointDivider;
import eu.evrolor.cerebro.live.zone.transform.RectDownscaler;
import eu.evrolor.cerebro.live.zone.transform.RectUpscaler;

import java.util.Deque;
import java.util.LinkedList;

public class ActivityZoneView extends View {

    // Reference resolution that zones are aligned to
    private int referenceWidth = 1920;
    /**
     * The reference size starts at 1920x1080, and applyModelSize switches both values to 1280x720
     * for one device model.
     */
    private int referenceHeight = 1080;

    // Whether user is able to draw and delete zones
    private boolean editing = false;

    // Resolution of canvas to draw zone on
    private float viewWidth = 0f;
    /**
     * Both stay 0 until onSizeChanged sees a non-zero size. clampZone and both array conversions
     * read them.
     */
    private float viewHeight = 0f;

    // Scale ratio from canvas width/height to width/height of referenced resolution
    private float scaleY = 0f;
    /**
     * For example, a 960x540 view against 1920x1080 gives 0.5 on each axis.
     */
    private float scaleX = 0f;

    // Whether the current touch started inside an existing zone
    private boolean touchingZone = false;

    // Using different color for blockout areas instead activity detection
    private boolean blockoutMode = false;

    // Fits the view into a 16:9 area
    private final ZoneSizer sizer;

    // Zone to be added by onTouchEvent
    private RectF pendingZone;

    // Currently drawn path
    private final Path path;

    // Paint to draw path and zones with
    private final Paint paint;

    // Paint to draw bitmap with, dithered
    private final Paint bitmapPaint;

    // Bitmap and canvas to display previously chosen zones
    private Bitmap zoneBitmap;
    /**
     * The canvas is null until onSizeChanged and again after releaseBitmap. clearZones and
     * setZones skip drawing while it is null.
     */
    private Canvas zoneCanvas;

    // Zones drawn so far
    private final Deque<RectF> zones;

    /**
     * Paint settings shared by the outline and the zones are set once here, and color and style
     * are set again before each use.
     */
    public ActivityZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);

        path = new Path();
        paint = new Paint();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        zones = new LinkedList<>();
        sizer = new ZoneSizer();

        initPaint();
    }

    /**
     * Drops the traced outline when a drawn zone is too small to keep.
     */
    private void resetPath() {
        path.reset();
        invalidate();
    }

    /**
     * Called on release with pendingZone already clamped, and the path is cleared first so the red
     * outline goes away in both branches. At four zones the rectangle is discarded with a debug
     * log. Otherwise it is painted onto the zone bitmap in the current mode's fill color.
     */
    private void addZone() {
        path.reset();

        if (zones.size() >= 4) {
            Logger.logDebug("Can not add more than %d zones", 4);
        } else {
            // New zones go to the front, so toPixelArray writes the newest zone into row 0.
            zones.offerFirst(pendingZone);
            if (blockoutMode) {
                paint.setColor(getResources().getColor(R.color.blockout_zone_area_color));
            } else {
                paint.setColor(getResources().getColor(R.color.activity_zone_area_color));
            }
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            zoneCanvas.drawRect(pendingZone, paint);
        }

        invalidate();
    }

    /**
     * The stroke width is 5 dp converted to pixels. The same paint draws the red outline and the
     * filled zones, which is why callers reset its color and style each time.
     */
    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(UiHelper.dpToPx(getContext(), 5));
    }

    /**
     * Recycles the zone bitmap and drops the canvas and pending zone. The zones deque is kept, so
     * the zones are still there to repaint later.
     */
    private void releaseBitmap() {
        if (zoneBitmap != null) {
            zoneBitmap.recycle();
            zoneBitmap = null;
        }

        zoneCanvas = null;
        pendingZone = null;

        System.gc();
    }

    /**
     * Wipes the painted bitmap and leaves editing mode but keeps the zones deque, so getZones
     * still returns the zones.
     */
    public void clearZones() {
        editing = false;

        if (zoneCanvas != null) {
            zoneCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public void release() {
        releaseBitmap();
    }

    /**
     * Returns the view's own deque, so changes a caller makes to it change what the view holds.
     */
    public Deque<RectF> getZones() {
        return zones;
    }

    // Release memory when detached from window to prevent leaks
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseBitmap();
    }

    /**
     * Nothing is drawn until onSizeChanged creates the bitmap. The path is drawn after the bitmap
     * so the outline being traced shows over the saved zones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (zoneBitmap != null) {
                canvas.drawBitmap(zoneBitmap, 0, 0, bitmapPaint);
                canvas.drawPath(path, paint);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes of the specs are used, not their modes. For example, 1080x1920 available
        // gives 1080x607, since 1080 / 16 * 9 is 607.5, truncated.
        sizer.fitTo(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(sizer.getWidth(), sizer.getHeight());
    }

    @Override
    protected void onSizeChanged(int widthSize, int heightSize, int oldw, int oldh) {
        // A change to a zero width or height is ignored, keeping the previous bitmap and scales.
        if (widthSize != 0 && heightSize != 0) {
            viewWidth = widthSize;
            viewHeight = heightSize;

            // Calculating scale for size in reference points to real
            scaleY = heightSize / (float)referenceHeight;
            scaleX = widthSize / (float)referenceWidth;

            zoneBitmap = Bitmap.createBitmap(widthSize, heightSize, Bitmap.Config.ARGB_4444);
            zoneCanvas = new Canvas(zoneBitmap);

            // While editing, stored zones are stretched by the ratio of new to old size so they
            // keep their place, then repainted. Outside editing, the new bitmap stays empty.
            if (editing) {
                // For example, growing from 960 to 1920 wide doubles each zone's left and right.
                float x = (float)widthSize / oldw;
                float y = (float)heightSize / oldh;

                zoneCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                if (blockoutMode) {
                    paint.setColor(getResources().getColor(R.color.blockout_zone_area_color));
                } else {
                    paint.setColor(getResources().getColor(R.color.activity_zone_area_color));
                }

                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                for(RectF zone : zones) {
                    zone.top *= y;
                    zone.bottom *= y;
                    zone.left *= x;
                    zone.right *= x;

                    zoneCanvas.drawRect(zone, paint);
                }
            }

            super.onSizeChanged(widthSize, heightSize, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside editing, touches are not consumed. While editing, every event returns true, so
        // the gesture's MOVE and UP events keep arriving.
        if (editing) {

            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchingZone = false;
                    // A touch inside any zone turns the gesture into a delete prompt, and
                    // ZoneDeleteListener keeps the same point for removeZoneAt.
                    for (RectF zone : zones) {
                        if (zone.contains(x, y)) {
                            touchingZone = true;
                            break;
                        }
                    }

                    path.reset();

                    if (touchingZone) {
                        Dialogs.ConfirmDialogBuilder builder = new Dialogs.ConfirmDialogBuilder(getContext());

                        builder.setMessage(R.string.live_delete_zone);
                        builder.setPositiveButton(R.string.common_yes, new ZoneDeleteListener(this, x, y));
                        builder.setNegativeButton(R.string.common_no, null);

                        builder.create().show();
                    } else {
                        // At four zones no new outline is started, and MOVE and UP check the same
                        // limit.
                        if (zones.size() >= 4) {
                            break;
                        }
                        paint.setColor(Color.RED);
                        paint.setStyle(Paint.Style.STROKE);
                        path.moveTo(x, y);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (!touchingZone && zones.size() < 4) {
                        path.lineTo(x, y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (!touchingZone && zones.size() < 4) {
                        pendingZone = new RectF();
                        // The bounding box of the traced path becomes the zone, so any shape that
                        // is drawn yields its enclosing rectangle.
                        path.computeBounds(pendingZone, true);

                        path.reset();
                        pendingZone = clampZone(pendingZone);
                        path.addRect(pendingZone, Path.Direction.CW);

                        // Make sure zone is big enough to be used as detection area
                        boolean smallWidth = (pendingZone.right - pendingZone.left) / 32 < 1;
                        // The check runs on view pixels after snapping, so a zone under 32 view
                        // pixels wide or tall, such as a 30-pixel-wide drag, is dropped.
                        boolean smallHeight = (pendingZone.bottom - pendingZone.top) / 32  < 1;

                        if (smallWidth || smallHeight) {
                            resetPath();
                        } else {
                            addZone();
                        }
                    }
                    break;
            }

            invalidate();

            return true;
        }

        return false;
    }

    /**
     * This only changes the color of later repaints, and zones already on the bitmap keep their
     * old color until they are redrawn.
     */
    public void setBlockoutMode(boolean value) {
        blockoutMode = value;
    }

    // Restoring previous zones back to view
    public void setZones(Deque<RectF> value) {
        // The given rectangles themselves are stored, not copies. They are painted at once only if
        // the bitmap exists, otherwise nothing is drawn until a later repaint.
        zones.clear();
        zones.addAll(value);

        if (zoneCanvas != null) {
            zoneCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (blockoutMode) {
                paint.setColor(getResources().getColor(R.color.blockout_zone_area_color));
            } else {
                paint.setColor(getResources().getColor(R.color.activity_zone_area_color));
            }

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            for (RectF zone : zones) {
                zoneCanvas.drawRect(zone, paint);
            }

            invalidate();
        }
    }

    /**
     * Without stored settings the model id is empty and 1920x1080 is kept. Returns this for
     * chaining. The scales pick up a new reference size only at the next onSizeChanged, while the
     * array conversions read it directly.
     */
    public ActivityZoneView applyModelSize(String modelName) {
        CameraStore.CameraSettings settings = CameraStore.getInstance().getCamera(modelName);
        String modelId = settings != null ? settings.getModelId() : "";

        if (modelId.equals(DeviceModel.KOOVA.modelCode)) {
            referenceWidth = 1280;
            referenceHeight = 720;
        }

        return this;
    }

    // Add restrictions on how zone should be place and resized
    private RectF clampZone(RectF zone) {
        // Worked example with a 960x540 view and scale 0.5: left 10, top -5, right 955, bottom 300
        // clamps to 10, 0, 960, 300. In reference units that is 20, 0, 1920, 600, which snaps to
        // 0, 0, 1920, 576. Back in view units it is 0, 0, 960, 288, and the right edge stays at
        // 960.
        RectF result = new RectF();

        zone.top = zone.top < 0 ? 0 : zone.top;
        // A bottom or right edge within 32 view pixels of the view's far edge is pushed onto that
        // edge. The flags below keep it there after snapping.
        zone.bottom = zone.bottom + 32 > viewHeight ? viewHeight : zone.bottom;
        zone.left = zone.left < 0 ? 0 : zone.left;
        zone.right = zone.right + 32 > viewWidth ? viewWidth : zone.right;

        boolean endsAtHeightEdge = zone.bottom == viewHeight;
        boolean endsAtWidthEdge = zone.right == viewWidth;

        result.top = zone.top / scaleY;
        result.bottom = zone.bottom / scaleY;
        result.left = zone.left / scaleX;
        result.right = zone.right / scaleX;

        // Truncation rounds each edge down to a multiple of 32 reference pixels, so top and left
        // can move out while bottom and right move in.
        result.top = (int) (result.top / 32) * 32;
        result.bottom = (int) (result.bottom / 32) * 32;
        result.left = (int) (result.left / 32) * 32;
        result.right = (int) (result.right / 32) * 32;

        result.top *= scaleY;
        result.bottom *= scaleY;
        result.left *= scaleX;
        result.right *= scaleX;

        if (endsAtHeightEdge) {
            result.bottom = viewHeight;
        }


        if (endsAtWidthEdge) {
            result.right = viewWidth;
        }

        return result;
    }

    public void startEditing() {
        editing = true;
    }

    public int[][] toPixelArray(Deque<RectF> zones) {
        // At most four zones fill rows in deque order, and unused rows stay all zero. Each row
        // holds top, bottom, left and right after conversion through RectDownscaler.
        int[][] zoneArray = new int[4][4];
        int i = 0;

        for (RectF zone : zones) {
            // sort() works in place, so the caller's rectangles are changed.
            zone.sort();

            PointF display = new PointF(
                    viewWidth,
                    viewHeight
            );

            PointF info = new PointF(
                    referenceWidth,
                    referenceHeight
            );

            PointDivider divider = new PointDivider(display, info);

            RectDownscaler converter = new RectDownscaler(
                    divider,
                    new FixedRectProvider(zone)
            );

            RectF viewZone = converter.getRect();

            // Casts truncate toward zero before clamping. Top and left are floored at 0, bottom is
            // capped at 32 and right at 60.
            zoneArray[i][0] = (int) viewZone.top < 0 ? 0 : (int) viewZone.top;
            zoneArray[i][1] = (int) viewZone.bottom > 32 ? 32 : (int) viewZone.bottom;
            zoneArray[i][2] = (int) viewZone.left < 0 ? 0 : (int) viewZone.left;
            zoneArray[i][3] = (int) viewZone.right > 60 ? 60 : (int) viewZone.right;

            if (++i >= 4) {
                break;
            }
        }

        return zoneArray;
    }

    /**
     * Reads each row in toPixelArray's order of top, bottom, left and right and builds a RectF
     * from it, then passes it through RectUpscaler. Every row is converted, including all-zero
     * rows, so a full 4x4 array yields four rectangles. Each row needs at least four entries.
     */
    public Deque<RectF> fromPixelArray(int[][] pixels) {
        Deque<RectF> out = new LinkedList<>();

        for (int[] pixel : pixels) {
            RectF zone = new RectF(
                    pixel[2],
                    pixel[0],
                    pixel[3],
                    pixel[1]
            );

            zone.sort();

            PointF display = new PointF(
                    viewWidth,
                    viewHeight
            );

            PointF info = new PointF(
                    referenceWidth,
                    referenceHeight
            );

            PointDivider divider = new PointDivider(display, info);

            RectUpscaler converter = new RectUpscaler(
                    divider,
                    new FixedRectProvider(zone)
            );

            zone = converter.getRect();

            out.add(zone);
        }

        return out;
    }

    /**
     * Removes only the first zone containing the point, then repaints all remaining zones.
     * zoneCanvas must exist when this runs.
     */
    final void removeZoneAt(float x, float y) {
        for (RectF zone : zones) {
            if (zone.contains(x, y)) {
                zones.remove(zone);
                // Breaking right after the removal ends the loop before the deque's iterator can
                // throw ConcurrentModificationException.
                break;
            }
        }

        zoneCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (blockoutMode) {
            paint.setColor(getResources().getColor(R.color.blockout_zone_area_color));
        } else {
            paint.setColor(getResources().getColor(R.color.activity_zone_area_color));
        }

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        for (RectF zone : zones) {
            zoneCanvas.drawRect(zone, paint);
        }

        invalidate();
    }
}
