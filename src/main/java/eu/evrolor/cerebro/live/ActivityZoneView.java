/*
 * Lets the user draw up to four rectangles over the view by finger, snaps each to a 32-unit grid
 * laid over a 1920 by 1080 reference frame, and converts zones to and from a four-by-four int
 * array. Committed zones are painted into an offscreen bitmap, and onDraw paints the live Path on
 * top of it. Touches are handled only after enableDrawing; a drag becomes a pending zone confirmed
 * by dialog, and a touch inside a zone offers to delete it.
 */
package eu.evrolor.cerebro.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.util.Deque;
import java.util.LinkedList;

public class ActivityZoneView extends View {

    private final int maxZones = 4;
    private final int strokeWidthDp = 5;
    private final int gridSize = 32;
    private Context context;
    /**
     * Snapping happens in this reference space, so one grid cell is 32 reference pixels whatever
     * the real view size.
     */
    private final int referenceWidth = 1920;
    private final int referenceHeight = 1080;
    private Bitmap bitmap;  // Buffer
    private Canvas canvas; // Buffer
    private Path path;
    private Paint bitmapPaint;
    private Paint paint;
    private boolean drawingEnabled = false;
    private float viewWidth = 0;
    private float viewHeight = 0;
    /**
     * View pixels per reference pixel, set in onSizeChanged; they are 0 until the first layout, so
     * the grid conversions only give meaningful numbers after it.
     */
    private float heightRatio = 0;
    private float widthRatio = 0;
    /**
     * Newest zone first, because commitZone uses offerFirst; getZones hands out this same deque.
     */
    private Deque<RectF> zones = new LinkedList<RectF>();
    private RectF pendingZone;
    boolean touchingExistingZone = false;
    boolean blockoutMode = false;

    public ActivityZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(UiHelper.dpToPx(context, strokeWidthDp));
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    /**
     * Runs on detach: recycles the buffer and nulls every drawing object, the pending zone and the
     * zone list, so getZones returns null afterwards.
     */
    private void releaseResources() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        canvas = null;
        path = null;
        paint = null;
        bitmapPaint = null;
        pendingZone = null;
        zones = null;
        System.gc();
    }

    /**
     * Clamps the raw rectangle to the view (writing back into the argument), converts to reference
     * pixels, floors each edge to a multiple of gridSize and scales back. With a 960 by 540 view
     * (ratios 0.5), left 100 becomes 200, and 200/32 = 6.25 floors to 6, giving 192, back to 96
     * view pixels.
     */
    private RectF snapToGrid(RectF oldZone) {
        RectF newZone = new RectF();
        oldZone.top = oldZone.top < 0 ? 0 : oldZone.top;
        // An edge within one grid unit of the far side goes to the edge: width 960 and right 940
        // give 940 + 32 = 972 > 960, so right becomes 960.
        oldZone.bottom = oldZone.bottom + gridSize > viewHeight ? viewHeight : oldZone.bottom;
        oldZone.left = oldZone.left < 0 ? 0 : oldZone.left;
        oldZone.right = oldZone.right + gridSize > viewWidth ? viewWidth : oldZone.right;
        // Recorded before flooring, which would pull an edge-touching zone back inside; the flags
        // restore the exact edge afterwards.
        boolean bottomBeyond = oldZone.bottom == viewHeight;
        boolean rightBeyond = oldZone.right == viewWidth;
        newZone.top = oldZone.top / heightRatio;
        newZone.bottom = oldZone.bottom / heightRatio;
        newZone.left = oldZone.left / widthRatio;
        newZone.right = oldZone.right / widthRatio;
        newZone.top = (int) (newZone.top / gridSize) * gridSize;
        newZone.bottom = (int) (newZone.bottom / gridSize) * gridSize;
        newZone.left = (int) (newZone.left / gridSize) * gridSize;
        newZone.right = (int) (newZone.right / gridSize) * gridSize;
        newZone.top = newZone.top * heightRatio;
        newZone.bottom = newZone.bottom * heightRatio;
        newZone.left = newZone.left * widthRatio;
        newZone.right = newZone.right * widthRatio;
        if (bottomBeyond)
            newZone.bottom = viewHeight;
        if (rightBeyond)
            newZone.right = viewWidth;
        Logger.logDebug("heightRatio: %f, widthRatio: %f", heightRatio, widthRatio);
        Logger.logDebug("Raw rectangle is (%f, %f) (%f, %f)", oldZone.left, oldZone.top, oldZone.right, oldZone.bottom);
        Logger.logDebug("Macro rectangle is (%f, %f) (%f, %f)", newZone.left, newZone.top, newZone.right, newZone.bottom);
        return newZone;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        heightRatio = h / (float) referenceHeight;
        widthRatio = w / (float) referenceWidth;
        // A new buffer is made on each size change, dropping anything painted before; zones are
        // repainted only by setZones, commitZone or removeZoneAt.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseResources();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The buffer holds the filled zones, and the path drawn over it is the red stroke while
        // dragging or the snapped outline after release.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled)
            return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            touchingExistingZone = false;
            // A gesture that starts inside a stored zone counts as a delete request, and the MOVE
            // and UP cases then ignore it.
            for (RectF zone : zones) {
                if (zone.contains(x, y)) {
                    touchingExistingZone = true;
                    break;
                }
            }
            path.reset();
            if (touchingExistingZone) {
                UiHelper.showDialog((Activity) context, null, "Delete it?", R.string.common_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeZoneAt(x, y);
                    }
                }, 0, null, R.string.common_no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            } else {
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.STROKE);
                path.moveTo(x, y);
            }
            break;
        }
        case MotionEvent.ACTION_MOVE:
            if (!touchingExistingZone) {
                path.lineTo(x, y);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (!touchingExistingZone) {
                // At the limit the stroke is dropped with a toast, before any bounds are computed
                // or a dialog is shown.
                if (zones.size() >= maxZones) {
                    UiHelper.showToast((Activity) context, String.format("Can not add more than %d zones", maxZones));
                    path.reset();
                    break;
                }
                pendingZone = new RectF();
                // The stroke's bounds become the zone, and the path is replaced by the snapped
                // outline so the user sees what would be stored.
                path.computeBounds(pendingZone, true);
                path.reset();
                pendingZone = snapToGrid(pendingZone);
                path.addRect(pendingZone, Path.Direction.CW);
                // Rejects a snapped zone under 32 view pixels wide or tall, such as a tap away
                // from the edges, whose bounds have zero size.
                if ((pendingZone.right - pendingZone.left) / gridSize < 1 || (pendingZone.bottom - pendingZone.top) / gridSize < 1) {
                    cancelZone();
                } else {
                    UiHelper.showDialog((Activity) context, null, "Set this zone?", R.string.common_yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitZone();
                        }
                    }, 0, null, R.string.common_no, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelZone();
                        }
                    });
                }
            }
            break;
        }
        invalidate();
        return true;
    }

    /**
     * Called from the confirm dialog; it checks the limit again, puts the pending zone at the head
     * and paints it filled in the current mode's colour.
     */
    private void commitZone() {
        path.reset();
        if (zones.size() >= maxZones) {
            Logger.logDebug("Can not add more than %d zones", maxZones);
        } else {
            zones.offerFirst(pendingZone);
            if (blockoutMode) {
                paint.setColor(getResources().getColor(R.color.blockout_zone_area_color));
            } else {
                paint.setColor(getResources().getColor(R.color.activity_zone_area_color));
            }
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRect(pendingZone, paint);
        }
        invalidate();
    }

    private void cancelZone() {
        path.reset();
        invalidate();
    }

    public void enableDrawing() {
        drawingEnabled = true;
    }

    /**
     * Clears the painted buffer but keeps the zone list, so getZones still returns every stored
     * zone.
     */
    public void disableDrawing() {
        drawingEnabled = false;
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
        }
    }

    /**
     * Copies the given zones into the existing deque in order and repaints the buffer from them;
     * before the first onSizeChanged the canvas is null, so the list changes but nothing is
     * painted.
     */
    public void setZones(Deque<RectF> zones) {
        this.zones.clear();
        this.zones.addAll(zones);
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (blockoutMode) {
                paint.setColor(getResources().getColor(R.color.blockout_zone_area_color));
            } else {
                paint.setColor(getResources().getColor(R.color.activity_zone_area_color));
            }
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            for (RectF zone : this.zones) {
                canvas.drawRect(zone, paint);
            }
            invalidate();
        }
    }

    public Deque<RectF> getZones() {
        return this.zones;
    }

    public void setBlockoutMode(boolean blockoutMode) {
        this.blockoutMode = blockoutMode;
    }

    /**
     * Writes up to four zones, in deque order, as rows of top, bottom, left and right grid
     * indices; rows left unused stay all zero. With ratio 0.5, top 96 gives 192 reference and
     * 192/32 = 6. Edges flush with the view's bottom or right are stored as 33 and 59.
     */
    public int[][] toGridArray(Deque<RectF> zones) {
        int[][] gridZones = new int[4][4];
        int i = 0;
        for (RectF zone : zones) {
            RectF newZone = new RectF();
            boolean bottomBeyond = zone.bottom == viewHeight;
            boolean rightBeyond = zone.right == viewWidth;
            newZone.top = zone.top / heightRatio;
            newZone.bottom = zone.bottom / heightRatio;
            newZone.left = zone.left / widthRatio;
            newZone.right = zone.right / widthRatio;
            newZone.top = (int) (newZone.top / gridSize);
            newZone.bottom = (int) (newZone.bottom / gridSize);
            newZone.left = (int) (newZone.left / gridSize);
            newZone.right = (int) (newZone.right / gridSize);
            if (bottomBeyond)
                newZone.bottom = 33;
            if (rightBeyond)
                newZone.right = 59;
            gridZones[i][0] = (int) newZone.top;
            gridZones[i][1] = (int) newZone.bottom;
            gridZones[i][2] = (int) newZone.left;
            gridZones[i][3] = (int) newZone.right;
            i++;
            if (i >= 4)
                break;
        }
        return gridZones;
    }

    /**
     * Reverses toGridArray into a new deque (6 * 32 = 192, times 0.5 gives 96), skips all-zero
     * rows, and puts bottom values of 33 or more and right values of 59 or more at the view edge;
     * pass the result to setZones to show it.
     */
    public Deque<RectF> fromGridArray(int[][] gridZones) {
        Deque<RectF> zones = new LinkedList<>();
        for (int[] gridZone : gridZones) {
            RectF newZone = new RectF();
            newZone.top = gridZone[0];
            newZone.bottom = gridZone[1];
            newZone.left = gridZone[2];
            newZone.right = gridZone[3];
            if (newZone.top == 0 && newZone.bottom == 0 && newZone.left == 0 && newZone.right == 0)
                continue;
            newZone.top = newZone.top * gridSize;
            newZone.bottom = newZone.bottom * gridSize;
            newZone.left = newZone.left * gridSize;
            newZone.right = newZone.right * gridSize;
            newZone.top = newZone.top * heightRatio;
            newZone.bottom = newZone.bottom * heightRatio;
            newZone.left = newZone.left * widthRatio;
            newZone.right = newZone.right * widthRatio;
            if (gridZone[1] >= 33)
                newZone.bottom = viewHeight;
            if (gridZone[3] >= 59)
                newZone.right = viewWidth;
            zones.add(newZone);
        }
        return zones;
    }

    /**
     * Removes only the first zone that contains the point, which is the newest where zones
     * overlap, then clears the buffer and repaints the zones that remain.
     */
    private void removeZoneAt(float x, float y) {
        for (RectF zone : zones) {
            if (zone.contains(x, y)) {
                zones.remove(zone);
                break;
            }
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (blockoutMode) {
            paint.setColor(getResources().getColor(R.color.blockout_zone_area_color));
        } else {
            paint.setColor(getResources().getColor(R.color.activity_zone_area_color));
        }
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (RectF zone : zones) {
            canvas.drawRect(zone, paint);
        }
        invalidate();
    }
}
