/*
 * Draws a horizontally scrollable time axis in seconds through one child TimeScaleView, and paints
 * a vertical line at its center to mark the current time. Touches go through a GestureDetector:
 * dragging shifts the child's center time, clamped to a min and max and snapping to nearby event
 * cells, while press, tap and lift create TimelineEvents. The events go into a blocking queue. A
 * background thread, started on attach and stopped on detach or release, drains that queue into
 * the TimelineListener. setTimeCells sorts and trims the cells and builds the lookup maps the
 * child uses for drawing and hit tests.
 */
package com.evrolor.icam.uiwidget.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import eu.evrolor.cerebro.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class HorizontalTimeLine extends ViewGroup {

    /**
     * Zoom levels for setScale. The label is only returned by getValue; setScale2 maps each level
     * to a tick spacing and a snap window.
     */
    public enum TimeScale{
        X1("1x"),
        X2("2x"),
        X3("3x"),
        X4("4x"),
        X5("5x"),
        X6("6x");


        private final String value;

        TimeScale(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private Context context;
    private GestureDetector gestureDetector;

    private Paint linePaint;
    private Paint tickPaint;
    private Paint eventPaint;
    private Paint textPaint;
    private Paint cellPaint;

    private RectF bounds;

    private int lineColor;
    private float lineWidth;

    private int gridDensity;

    private int tickColor;
    private float tickWidth;

    private int textColor;
    private float textSize;

    private int cellColor;

    private TimeScaleView timeScaleView;
    private TimelineListener listener;

    /**
     * Start times map to true and end times to false, so isInTimeCell can tell from the nearest
     * boundary at or before a time whether that time lies inside a plain cell. Null until
     * setTimeCells runs.
     */
    private TreeMap<Long, Boolean> cellBoundaries;
    private EventPumpTask eventPump;
    /**
     * The UI thread adds to this queue and the EventPumpTask thread takes from it.
     */
    private BlockingQueue<TimelineEvent> eventQueue;
    /**
     * Static, so setInteractive on any instance turns touch handling on or off for every timeline
     * in the process.
     */
    private static boolean interactive = true;

    public HorizontalTimeLine(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;

        TypedArray timeLineAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HorizontalTimeLine,
                0, 0);

        try {
            // Attributes are read by position in the styleable array, so these indices must match
            // the order of the declared HorizontalTimeLine attributes.
            lineColor = timeLineAttributes.getColor(0, Color.RED);
            lineWidth = timeLineAttributes.getDimension(1, 5f);

            gridDensity = timeLineAttributes.getInteger(4, 5);

            tickColor = timeLineAttributes.getColor(6, Color.BLACK);
            tickWidth = timeLineAttributes.getDimension(7, 3f);

            textColor = timeLineAttributes.getColor(2, Color.BLACK);
            // A size of 0 makes initPaints fall back to stepCount (15) times the scaled density.
            textSize = timeLineAttributes.getDimension(3, 0f);

            cellColor = timeLineAttributes.getColor(5, 0xFF84C1FF);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            timeLineAttributes.recycle();
        }
        // Must run after gridDensity is set, because the TimeScaleView created in init reads it
        // once to fix its step length.
        init();
    }

    public HorizontalTimeLine(Context context){
        super(context);
        this.context = context;
        // Colors and widths keep Java's zero defaults here; only gridDensity gets a value, because
        // init needs it.
        gridDensity = 5;
        init();
    }


    /**
     * Left empty because the only child is laid out in onSizeChanged instead.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The child draws first, so the center line ends up on top of the ticks and cells. bounds
        // is set in onSizeChanged and must exist before the first draw.
        super.dispatchDraw(canvas);
        canvas.drawLine(bounds.centerX(), 0, bounds.centerX(), bounds.bottom, linePaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh queue and pump thread are made on every attach; the previous pump is stopped in
        // onDetachedFromWindow.
        eventQueue = new LinkedBlockingQueue<>();
        eventPump = new EventPumpTask();
        new Thread(eventPump).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (eventPump != null) {
            // The pump notices the stop within about a second, since it polls the queue with a
            // one-second timeout.
            eventPump.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered sizes whatever the measure mode, so with wrap_content the view fills
        // all the space it is given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0,0,w,h);
        if (timeScaleView != null) {
            // The child fills the whole view, and this is the only place it gets laid out.
            timeScaleView.layout(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. ACTION_UP reaches the switch when the detector
        // reports it unhandled, which the gesture listener allows by overriding neither
        // onSingleTapUp nor onFling.
        boolean handled = gestureDetector.onTouchEvent(event);
        if (!handled && interactive) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Lifting the finger reports END_SCROLL at the current center. It carries the
                    // title and description of an event cell only if one starts exactly at that
                    // second.
                    long time = timeScaleView.getCenterTime();
                    String title = "";
                    String description = "";
                    TimeCell cell = timeScaleView.findTimeCell(time);
                    if (cell != null) {
                        title = cell.title;
                        description = cell.description;
                    }
                    TimelineEvent e = new TimelineEvent(TimelineEventType.END_SCROLL, time);
                    e.setTitle(title);
                    e.setSubtitle(description);
                    eventQueue.offer(e);
                    handled = true;
                    break;
                default:

            }
        }
        return handled;
    }

    /**
     * Bounds are in seconds. Neither setter re-clamps the current center; that happens on the next
     * setCenterTime or scroll.
     */
    public void setMaxSeconds(long maxSeconds) {
        if (timeScaleView != null) {
            timeScaleView.setMaxTime(maxSeconds);
        }
    }

    public void setMinSeconds(long minSeconds) {
        if (timeScaleView != null) {
            timeScaleView.setMinTime(minSeconds);
        }
    }

    /**
     * Takes effect at the next draw. Until a scale is set, the child uses 15 density pixels per
     * tick.
     */
    public void setScale(TimeScale scale) {
        if (timeScaleView != null) {
            timeScaleView.setScale2(scale);
        }
    }

    /**
     * Sorts the caller's list in place and may rewrite the start and end times of its plain cells.
     * Event cells are indexed by start time only. A plain cell whose startTime is not below its
     * endTime stays in the list but gets no boundaries, so isInTimeCell ignores it.
     */
    public void setTimeCells(LinkedList<TimeCell> cells) {
        Collections.sort(cells, new StartTimeComparator());
        ArrayList<TimeCell> timeCellsSorted = new ArrayList<>(cells);
        this.cellBoundaries = new TreeMap<>();
        // Start and end times of plain cells, mapped to their index
        TreeMap<Long, Integer> cellTimeMap = new TreeMap<>();
        // Start times of event cells, mapped to their index
        TreeMap<Long, Integer> eventTimeMap = new TreeMap<>();

        for (int i = 0; i < timeCellsSorted.size(); i++) {
            TimeCell c = timeCellsSorted.get(i);
            if (c.hasEvent) {
                eventTimeMap.put(c.startTime, i);
            } else if (c.startTime < c.endTime) {
                // Move the start past the end of the previous plain cell so cells never overlap; a cell inside it collapses onto its end
                int j = i - 1;

                // Event cells are skipped, so only the nearest earlier plain cell is compared.
                // Example: after [100, 200], a cell [150, 300] becomes [201, 300] and a cell [120,
                // 180] becomes [200, 200].
                while (j >= 0) {
                    if (timeCellsSorted.get(j).hasEvent) {
                        j -= 1;
                    } else {
                        if (timeCellsSorted.get(j).endTime >= c.endTime) {
                            c.startTime = c.endTime = timeCellsSorted.get(j).endTime;
                        } else if (timeCellsSorted.get(j).endTime >= c.startTime) {
                            c.startTime = timeCellsSorted.get(j).endTime + 1;
                        }
                        break;
                    }
                }

                // Both ends map to the same index, so a floor lookup anywhere inside the cell, or
                // just after it, yields that cell.
                cellTimeMap.put(c.startTime, i);
                cellTimeMap.put(c.endTime, i);
                this.cellBoundaries.put(c.startTime, true);
                this.cellBoundaries.put(c.endTime, false);
            }

        }

        if (timeScaleView != null) {
            // The plain-cell boundary map goes into the child's cellStartIndex and the event map
            // into its cellEndIndex, so there findEndIndex looks up events.
            timeScaleView.setCells(cellTimeMap, eventTimeMap, timeCellsSorted);
        }
    }

    public void setTimeZone(TimeZone timeZone){
        if (timeScaleView != null) {
            // Only changes how hour labels read; which ticks count as full hours is still decided
            // from epoch seconds.
            timeScaleView.setTimeZone2(timeZone);
        }
    }

    public void setTimelineListener(TimelineListener listener) {
        this.listener = listener;
    }

    /**
     * Example with one cell [100, 200]: at 150 the floor boundary is the start, so true. At 200
     * the floor is the end and the boundary below it is the start, so true. At 250 the floor is
     * the end and the boundary below 250 is that same end, so false. Before 100 there is no floor
     * entry.
     */
    public boolean isInTimeCell(long time) {
        if(this.cellBoundaries == null) {
            return false;
        }

        Map.Entry<Long, Boolean> eAfter = this.cellBoundaries.floorEntry(time);
        if (eAfter == null) {
            return false;
        }

        if (!eAfter.getValue()) {
            return cellBoundaries.lowerEntry(time).getValue();
        } else {
            return true;
        }
    }

    /**
     * Returns the earliest boundary time with its start/end flag, or null when no cells were set
     * or none had a valid range.
     */
    public Map.Entry<Long, Boolean> getFirstTimeCell() {
        if (this.cellBoundaries == null) {
            return null;
        }

        return this.cellBoundaries.firstEntry();
    }

    public Map.Entry<Long, Boolean> getLastTimeCell() {
        if (this.cellBoundaries == null) {
            return null;
        }

        return this.cellBoundaries.lastEntry();
    }

    /**
     * Clamped to the min and max already set; with both still at their default of 0, the center
     * ends at 0.
     */
    public void setCenterTime(long timestamp) {
        if(timeScaleView != null) {
            timeScaleView.setCenterTime(timestamp);
        }
    }

    public void setInteractive(boolean interactive) {
        HorizontalTimeLine.interactive = interactive;
    }

    /**
     * Creates the only child and the gesture detector; each constructor calls it after the style
     * values are read.
     */
    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        timeScaleView = new TimeScaleView(getContext());
        addView(timeScaleView);
        gestureDetector = new GestureDetector(context, new TimelineGestureListener());
        // With long press off, a finger held still before dragging still yields onScroll calls
        // instead of being taken over by a long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * True only when an event cell starts exactly at the timestamp and carries a non-empty title.
     */
    public boolean hasTitleAt(long timestamp) {
        if(timeScaleView == null) {
            return false;
        }

        TimeCell cell = timeScaleView.findTimeCell(timestamp);
        String title = "";
        if (cell != null) {
            title = cell.title;
        }

        return !title.isEmpty();
    }

    /**
     * Stops the pump and drops the listener, queue, child and cells. After this the setters do
     * nothing and the lookups return false or null.
     */
    public void release() {
        if (eventPump != null) {
            eventPump.stop();
        }
        eventQueue = null;
        listener = null;
        timeScaleView = null;
        cellBoundaries = null;
    }

    private class StartTimeComparator implements Comparator<TimeCell> {

        @Override
        public int compare(TimeCell o1, TimeCell o2) {
            // Orders cells by ascending start time.
            return (int )(o1.startTime - o2.startTime);
        }
    }

    /**
     * Delivers queued events to the listener on its own thread, so the listener runs off the UI
     * thread. Events taken while no listener is set are discarded.
     */
    private class EventPumpTask implements Runnable {

        /**
         * Volatile because stop is called from the UI thread while run reads the flag on the pump
         * thread.
         */
        private volatile boolean running;

        public EventPumpTask() {
            running = true;
        }

        public void stop(){
            this.running = false;
        }

        @Override
        public void run() {
            try {
                // The one-second poll timeout makes the loop recheck running and the queue at
                // least once a second. A null queue after release also ends the loop, and any
                // exception ends the thread.
                while (running && eventQueue != null) {
                    TimelineEvent event = eventQueue.poll(1, TimeUnit.SECONDS);
                    if (listener != null && event != null) {
                        listener.onEvent(event);
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class TimelineGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (interactive && timeScaleView != null) {
                // Marks the start of a touch at the current center. Returning true makes the
                // detector report the down as handled, so the view keeps getting the rest of the
                // gesture.
                eventQueue.offer(new TimelineEvent(TimelineEventType.START_SCROLL, timeScaleView.getCenterTime()));
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (interactive && timeScaleView != null) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and moves the center later in time.
                timeScaleView.scrollByPixels(distanceX);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (interactive && timeScaleView != null) {
                eventQueue.offer(new TimelineEvent(TimelineEventType.SINGLE_TAP, timeScaleView.getCenterTime()));
            }
            return true;
        }
    }

    /**
     * Draws the scale itself: filled plain cells along the bottom, ticks every stepSeconds with a
     * labelled tall tick on full hours, and colored event markers. It also owns the center time,
     * its bounds and the snap logic.
     */
    private class TimeScaleView extends View {

        private RectF viewBounds;

        private final long hourSeconds = 60 * 60;
        /**
         * Seconds between ticks: the default grid density of 5 gives 300. It is read once, when
         * the view is built.
         */
        private final long stepSeconds = 60 * HorizontalTimeLine.this.gridDensity;
        private final int tickCount = 15;
        private final int stepCount = 15;
        private final int markerStep = 5;
        private final int cellStep = 45;
        private final int markerStroke = 3;
        /**
         * Width in seconds of the window searched for an event to snap to. setScale2 sizes it to
         * stay near 2.2 density pixels on screen at 300-second steps, for example 45 s at 15 px
         * per step and 135 s at 5 px.
         */
        private int snapWindow = 45;

        /**
         * Pixels between adjacent ticks, so pixelsPerUnit / stepSeconds is pixels per second; 30
         * pixels per 300-second step gives 0.1 pixels per second.
         */
        private float pixelsPerUnit;
        private float textY;
        private float markerY;
        private float cellHeight;
        private float textPadding;

        private Rect textBounds;
        private long centerTime;
        private long maxTime;
        private long minTime;

        /**
         * Start time of the event last snapped to, and how many scroll calls in a row snapped to
         * it. Both reset when no event is near.
         */
        private long lastSnapTime;
        private int snapCount;

        TreeMap<Long, Integer> cellStartIndex = null;
        TreeMap<Long, Integer> cellEndIndex = null;
        ArrayList<TimeCell> timeCells = null;

        private Calendar calendar;

        private Context context;

        private TimeScaleView(Context context) {
            super(context);
            this.context = context;
            calendar = Calendar.getInstance();

            pixelsPerUnit = stepCount * getDensity(context);

            minTime = 0;
            maxTime = 0;

            lastSnapTime = 0;
            snapCount = 0;
        }

        /**
         * Clamps to the max first and the min second, so the min wins if the bounds cross.
         */
        private void setCenterTime(long time) {
            centerTime = time;
            if (centerTime > maxTime) {
                centerTime = maxTime;
            }
            if (centerTime < minTime) {
                centerTime = minTime;
            }

            if (eventQueue != null) {
                // Reports the new center with an empty title and subtitle, unlike a scroll, which
                // fills them in after a snap.
                eventQueue.offer(new TimelineEvent(TimelineEventType.UPDATE_CENTER_TIME, centerTime));
            }
            invalidate();
        }

        private void setMaxTime(long maxTime) {
            this.maxTime = maxTime;
        }

        private void setMinTime(long minTime) {
            this.minTime = minTime;
        }

        private void setTimeZone2(TimeZone timeZone){
            calendar.setTimeZone(timeZone);
        }

        private void setCells(TreeMap<Long, Integer> starts, TreeMap<Long, Integer> ends, ArrayList<TimeCell> cells) {
            cellStartIndex = starts;
            cellEndIndex = ends;
            timeCells = cells;
            invalidate();
        }

        private void setScale2(TimeScale scale) {
            int px = 0;
            switch(scale) {
                case X1:
                    px = 5;
                    // Each level sets the pixels per tick in density units and a snap window;
                    // coarser levels get a wider window in seconds.
                    snapWindow = 45*3;
                    break;
                case X2:
                    px = 7;
                    snapWindow = 45*2;
                    break;
                case X3:
                    px = 15;
                    snapWindow = 45;
                    break;
                case X4:
                    px = 30;
                    snapWindow = 22;
                    break;
                case X5:
                    px = 45;
                    snapWindow = 15;
                    break;
                case X6:
                    px = 60;
                    snapWindow = 11;
                    break;
            }
            pixelsPerUnit = px * getDensity(context);
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            viewBounds = new RectF(0,0,w,h);
            initPaints();
        }

        /**
         * Heights are distances up from the bottom: in a 120-pixel-high view, labels sit 80 up,
         * event markers reach 60 and cells fill the lowest 30. Needs viewBounds, so it only runs
         * after a size change.
         */
        private void initPaints(){
            textY = viewBounds.bottom / 6 * 4;
            markerY = textY / 4 * 3;
            cellHeight = markerY / 2;

            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setColor(tickColor);
            tickPaint.setStrokeWidth(tickWidth);

            eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            eventPaint.setStrokeWidth(tickWidth);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(textColor);

            textPaint.setTextSize(textSize == 0 ? stepCount * getScaledDensity(context) : textSize);
            textPadding = 5f * getDensity(context);
            textBounds = new Rect();

            cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            cellPaint.setStyle(Paint.Style.FILL);
            cellPaint.setColor(cellColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Times at the left and right edges: half the width divided by pixels per second. With
            // 600 pixels at 0.1 pixels per second, the range is the center ±3000 s. These locals
            // shadow the min and max bound fields.
            long minTime = this.centerTime - (long)(viewBounds.centerX() / (pixelsPerUnit / stepSeconds));
            long maxTime = this.centerTime + (long)(viewBounds.centerX() / (pixelsPerUnit / stepSeconds));

            if (cellStartIndex != null) {
                // Starts at the plain cell owning the latest boundary at or before the right edge.
                // It walks back through the sorted list, skipping event cells, until a plain cell
                // ends left of the left edge.
                int i = findStartIndex(maxTime);
                while(i >= 0) {
                    TimeCell cell = timeCells.get(i);
                    i -= 1;
                    if (!cell.hasEvent) {
                        if(cell.endTime < minTime) {
                            break;
                        }
                        float cellStartX;
                        float cellEndX;
                        if(minTime < cell.startTime) {
                            cellStartX = (cell.startTime - minTime) * (pixelsPerUnit / stepSeconds);
                        }
                        else {
                            cellStartX = 0;
                        }

                        if(maxTime > cell.endTime) {
                            cellEndX =  viewBounds.right - (maxTime - cell.endTime) * (pixelsPerUnit / stepSeconds);
                        } else {
                            cellEndX = viewBounds.right;
                        }
                        // Parts outside the view are clipped to its edges, and each side is
                        // widened by a pixel so adjacent cells show no gap.
                        canvas.drawRect(cellStartX - 1, viewBounds.bottom - cellHeight, cellEndX + 1, viewBounds.bottom, cellPaint);
                    }
                }
            }

            // Ticks left of the center, with a labelled tall tick on each full hour
            float curX = viewBounds.centerX() - (pixelsPerUnit / stepSeconds) * (centerTime % stepSeconds);
            // Example: with 300-second steps, center 1000 and 0.1 pixels per second, the first
            // tick is for 900, 10 pixels left of center. This line and the next round the center
            // down to 900.
            int currentUnit = (int)(centerTime / stepSeconds);
            currentUnit = (int)(currentUnit * stepSeconds);
            float y;
            while (curX > 0){
                // Full hours are judged on epoch seconds, so tall ticks fall on whole UTC hours;
                // in a zone with a half-hour offset their labels read :30.
                if (currentUnit % hourSeconds == 0) {
                    y = viewBounds.bottom - textY;
                    // The tick time is in seconds and Calendar takes milliseconds.
                    calendar.setTimeInMillis(currentUnit * 1000l);
                    String stamp = String.format(Locale.getDefault(), "%02d/%02d %02d:%02d",calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    textPaint.getTextBounds(stamp, 0, stamp.length(), textBounds);
                    // Centers the label on the tick and lifts it by textPadding above the tall
                    // tick's top.
                    canvas.drawText(stamp, curX - textBounds.centerX(), y - textPadding, textPaint);
                }
                else {
                    y = viewBounds.bottom;
                }

                canvas.drawLine(curX, y, curX, viewBounds.bottom, tickPaint);
                curX -= pixelsPerUnit;
                currentUnit -= stepSeconds;
            }

            // Ticks right of the center
            curX = viewBounds.centerX() + (pixelsPerUnit / stepSeconds) * (stepSeconds - (centerTime % stepSeconds));
            // Continuing the example, the first right tick is for 1200, 200 s or 20 pixels right
            // of center.
            currentUnit =(int)(((int)(centerTime / stepSeconds) + 1) * stepSeconds);
            while (curX < viewBounds.right) {
                if (currentUnit % hourSeconds == 0) {
                    y = viewBounds.bottom - textY;
                    calendar.setTimeInMillis(currentUnit * 1000l);
                    String stamp = String.format(Locale.getDefault(), "%02d/%02d %02d:%02d",calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    textPaint.getTextBounds(stamp, 0, stamp.length(), textBounds);
                    canvas.drawText(stamp, curX - textBounds.centerX(), y - textPadding, textPaint);
                }
                else {
                    y = viewBounds.bottom;
                }

                canvas.drawLine(curX, y, curX, viewBounds.bottom, tickPaint);
                curX += pixelsPerUnit;
                currentUnit += stepSeconds;
            }

            // Here cellEndIndex holds event start times. The walk starts at the latest event at or
            // before the right edge and goes back until a cell starts before the left edge,
            // passing over plain cells on the way.
            if(cellEndIndex != null) {
                int i = findEndIndex(maxTime);
                while (i >= 0 && i < timeCells.size()) {
                    TimeCell cell = timeCells.get(i);
                    i -= 1;
                    if (cell.startTime < minTime) {
                        break;
                    }

                    if (cell.hasEvent) {
                        float lineX = (int)(cell.startTime - minTime) * (pixelsPerUnit / stepSeconds);
                        y = viewBounds.bottom - markerY;
                        eventPaint.setColor(cell.color);
                        // Each marker is a line from markerY above the bottom down to it, in the
                        // event's own color.
                        canvas.drawLine(lineX, y, lineX, viewBounds.bottom, eventPaint);
                    }
                }
            }
        }

        private float getDensity(Context context){
            return context.getResources().getDisplayMetrics().density;
        }

        private float getScaledDensity(Context context){
            return context.getResources().getDisplayMetrics().scaledDensity;
        }

        /**
         * Both lookups return the list index of the floor entry, or -1 when the map is unset or
         * has no key at or below the time.
         */
        private int findStartIndex(long time) {
            Map.Entry<Long, Integer> eAfter = cellStartIndex == null ? null : cellStartIndex.floorEntry(time);
            return eAfter == null ? -1 : eAfter.getValue();
        }

        private int findEndIndex(long time) {
            Map.Entry<Long, Integer> eAfter = cellEndIndex == null ? null : cellEndIndex.floorEntry(time);
            return eAfter == null ? -1 : eAfter.getValue();
        }

        /**
         * Returns the event cell starting exactly at the time, found as the latest event at or
         * before it; any other time gives null.
         */
        private TimeCell findTimeCell(long time) {
            int cellIndex = findEndIndex(time);
            if (cellIndex >= 0) {
                TimeCell cell = timeCells.get(cellIndex);
                if (cell.startTime == time) {
                    return cell;
                }
            }
            return null;
        }

        private long getCenterTime() {
            return centerTime;
        }

        private void scrollByPixels(float distanceX) {
            // Converts the pixel distance to seconds, truncated toward zero. At 0.1 pixels per
            // second, a 25-pixel drag moves 250 s and a drag under 10 pixels moves nothing.
            int stepsToMove = (int) (distanceX / (pixelsPerUnit/stepSeconds));
            centerTime += stepsToMove;
            if (centerTime > maxTime) {
                centerTime = maxTime;
            }
            if (centerTime < minTime) {
                centerTime = minTime;
            }

            String title = "";
            String description = "";
            // Snap to an event near the center, but let the user scroll past it after three snaps in a row
            long checkFrom = centerTime + snapWindow / 2;
            long checkTo = checkFrom - snapWindow;
            int cellIndex = findEndIndex(checkFrom);
            boolean nearEvent = false;
            if (cellIndex >= 0) {
                TimeCell cell = timeCells.get(cellIndex);
                if (cell.startTime >= checkTo) {
                    nearEvent = true;
                    // Each repeat of the same event counts up. Snaps happen at counts 0, 1 and 2,
                    // so the fourth scroll call in a row near that event keeps the scrolled center
                    // and lets the drag move past it.
                    if (cell.startTime == lastSnapTime){
                        snapCount++;
                    }
                    else {
                        snapCount = 0;
                    }
                    if(snapCount < 3) {
                        title = cell.title;
                        description = cell.description;

                        // The snap replaces the clamped center with the event start itself.
                        lastSnapTime = centerTime = cell.startTime;
                    }
                }
            }
            if (!nearEvent) {
                snapCount = 0;
                lastSnapTime = 0;
            }

            // Title and subtitle stay empty unless this call snapped to an event.
            TimelineEvent e = new TimelineEvent(TimelineEventType.UPDATE_CENTER_TIME, centerTime);
            e.setTitle(title);
            e.setSubtitle(description);
            eventQueue.offer(e);
            invalidate();
        }
    }
}
