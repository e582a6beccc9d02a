package com.evrolor.icam.uiwidget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of evenly spaced ticks (the first at the left padding, the last at the right padding) with two thumbs on
 * ticks: the range between them. A thumb is dragged from tick to tick (never past the other one); the listener hears
 * each change of the range and the end of the drag. Labels may be drawn over the thumbs and under chosen ticks.
 */
public class RangeBar extends View {

    /** Hears the range change while a thumb is dragged, and the drag end. */
    public interface OnRangeBarChangeListener {
        void onRangeChanged(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);

        void onRangeChangeFinished(RangeBar rangeBar);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tickCount = 2;
    private SparseArray<String> tickLabels = new SparseArray<String>();
    private Paint tickLabelPaint;
    private String leftLabel;
    private String rightLabel;
    private Paint thumbLabelPaint;
    private int leftIndex;
    private int rightIndex = 1;
    private float thumbRadius;
    private int thumbColorNormal = Color.GRAY;
    private int thumbColorPressed = Color.DKGRAY;
    private boolean drawLabels = true;
    private boolean lineOutside;
    private int pressedThumb = -1;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        setBarWeight(2);
        setConnectingLineWeight(4);
        setThumbRadius(10);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** The thumbs on these ticks (left ≤ right). */
    public void setThumbIndices(int left, int right) {
        leftIndex = clamp(Math.min(left, right));
        rightIndex = clamp(Math.max(left, right));
        invalidate();
    }

    /** The texts over the left and right thumbs, drawn with this paint. */
    public void setThumbLabels(String left, String right, Paint paint) {
        leftLabel = left;
        rightLabel = right;
        thumbLabelPaint = paint;
        invalidate();
    }

    /** Whether the thumb and tick labels are drawn. */
    public void setDrawOption(boolean drawLabels) {
        this.drawLabels = drawLabels;
        invalidate();
    }

    /** Whether the connecting line reaches the thumbs' centres (else it stops at their edges). */
    public void setConnectionLineOutside(boolean outside) {
        this.lineOutside = outside;
        invalidate();
    }

    /** The number of ticks, and the texts under some of them, drawn with this paint. */
    public void setTickLabels(int tickCount, SparseArray<String> labels, Paint paint) {
        this.tickCount = Math.max(2, tickCount);
        this.tickLabels = labels == null ? new SparseArray<String>() : labels;
        this.tickLabelPaint = paint;
        leftIndex = clamp(leftIndex);
        rightIndex = clamp(rightIndex);
        requestLayout();
        invalidate();
    }

    /** The bar's thickness, in dp. */
    public void setBarWeight(float weight) {
        barPaint.setStrokeWidth(dp(weight));
        invalidate();
    }

    /** The thumbs' radius, in dp. */
    public void setThumbRadius(float radius) {
        thumbRadius = dp(radius);
        requestLayout();
        invalidate();
    }

    /** The thickness of the line between the thumbs, in dp. */
    public void setConnectingLineWeight(float weight) {
        linePaint.setStrokeWidth(dp(weight));
        invalidate();
    }

    public void setThumbColorNormal(int color) {
        thumbColorNormal = color;
        invalidate();
    }

    public void setThumbColorPressed(int color) {
        thumbColorPressed = color;
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    private float tickX(int index) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        return left + (right - left) * index / (tickCount - 1);
    }

    private int nearestTick(float x) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right <= left) {
            return 0;
        }
        return clamp(Math.round((x - left) * (tickCount - 1) / (right - left)));
    }

    private float textHeight(Paint paint) {
        return paint == null ? 0 : paint.getFontSpacing();
    }

    private float barY() {
        return getPaddingTop() + textHeight(thumbLabelPaint) + thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getPaddingTop() + textHeight(thumbLabelPaint) + 2 * thumbRadius
                + textHeight(tickLabelPaint) + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = barY();
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, barPaint);
        float inset = lineOutside ? 0 : thumbRadius;
        if (tickX(rightIndex) - tickX(leftIndex) > 2 * inset) {
            canvas.drawLine(tickX(leftIndex) + inset, y, tickX(rightIndex) - inset, y, linePaint);
        }
        drawThumb(canvas, 0, leftIndex, leftLabel, y);
        drawThumb(canvas, 1, rightIndex, rightLabel, y);
        if (drawLabels && tickLabelPaint != null) {
            for (int i = 0; i < tickLabels.size(); i++) {
                canvas.drawText(tickLabels.valueAt(i), tickX(clamp(tickLabels.keyAt(i))),
                        y + thumbRadius - tickLabelPaint.ascent(), tickLabelPaint);
            }
        }
    }

    private void drawThumb(Canvas canvas, int thumb, int index, String label, float y) {
        thumbPaint.setColor(pressedThumb == thumb ? thumbColorPressed : thumbColorNormal);
        canvas.drawCircle(tickX(index), y, thumbRadius, thumbPaint);
        if (drawLabels && label != null && thumbLabelPaint != null) {
            canvas.drawText(label, tickX(index), y - thumbRadius - thumbLabelPaint.descent(), thumbLabelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int tick = nearestTick(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                pressedThumb = Math.abs(event.getX() - tickX(leftIndex)) <= Math.abs(event.getX() - tickX(rightIndex))
                        && !(leftIndex == rightIndex && tick > rightIndex) ? 0 : 1;
                if (listener != null) {
                    listener.onRangeChanged(this, leftIndex, rightIndex);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(tick);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb >= 0) {
                    moveThumb(tick);
                    pressedThumb = -1;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    if (listener != null) {
                        listener.onRangeChangeFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(int tick) {
        if (pressedThumb < 0) {
            return;
        }
        int left = leftIndex;
        int right = rightIndex;
        if (pressedThumb == 0) {
            left = Math.min(tick, rightIndex);
        } else {
            right = Math.max(tick, leftIndex);
        }
        if (left != leftIndex || right != rightIndex) {
            leftIndex = left;
            rightIndex = right;
            if (listener != null) {
                listener.onRangeChanged(this, leftIndex, rightIndex);
            }
            invalidate();
        }
    }
}
