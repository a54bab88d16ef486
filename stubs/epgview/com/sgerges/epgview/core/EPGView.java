// Replacement for the EPG grid library (com.sgerges.epgview), which is not served here; written for this
// app from its callers. EPGView: a programme guide. A channel column on the left, a time row on top (a cell
// each half hour), the programme cells placed by their start and end times, a line at the current time
// (with the adapter's head in the time row and, if asked, a shade over the past), scrolling both ways with
// fling, scroll to now, and taps reported to the selection listener. Sizes and colours come from the
// EPGView attributes (R.styleable.EPGView).
package com.sgerges.epgview.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.rallatix.R;

import java.util.ArrayList;
import java.util.List;

public class EPGView extends AbsLayoutContainer {

    public interface OnScrollListener {
        void onScroll(EPGView view);
    }

    public interface OnEPGItemSelectedListener {
        void onProgramItemSelected(AbsLayoutContainer parent, int channelIndex, int programIndex, Object info);

        void onChannelItemSelected(AbsLayoutContainer parent, int channelIndex);
    }

    private static final long NOW_TICK_MILLIS = 60_000L;

    private final EPGLayout layout = new EPGLayout();
    private final EPGLayout.Params params = layout.getLayoutParams();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final Paint nowLinePaint = new Paint();
    private final Paint pastPaint = new Paint();
    private final float nowLineThickness;
    private final boolean showPrevProgramsOverlay;
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private EPGAdapter<?, ?> adapter;
    private OnEPGItemSelectedListener selectedListener;
    private int viewportLeft;
    private int viewportTop;
    private long savedLeftTime = -1;
    private boolean rebuilt;
    private final Runnable nowTick = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                layout.placeNowHead(getFrames());
                layoutCells();
                notifyScrolled();
            }
            postDelayed(this, NOW_TICK_MILLIS);
        }
    };

    public EPGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EPGView);
        params.channelCellWidth = a.getDimensionPixelSize(R.styleable.EPGView_epg_channelCellWidth, (int) (150 * dp));
        params.channelRowHeight = a.getDimensionPixelSize(R.styleable.EPGView_epg_channelRowHeight, (int) (60 * dp));
        params.minuteWidth = a.getDimensionPixelSize(R.styleable.EPGView_epg_minuteWidth, (int) (5 * dp));
        params.timeLineHeight = a.getDimensionPixelSize(R.styleable.EPGView_epg_timeLineHeight, (int) (40 * dp));
        nowLineThickness = a.getDimension(R.styleable.EPGView_epg_nowLineThickness, 2 * dp);
        nowLinePaint.setColor(a.getColor(R.styleable.EPGView_epg_nowLineColor, 0xFFFF0000));
        pastPaint.setColor(a.getColor(R.styleable.EPGView_epg_prevProgramsOverlayColor, 0x66000000));
        showPrevProgramsOverlay = a.getBoolean(R.styleable.EPGView_epg_showPrevProgramsOverlay, false);
        a.recycle();
        setWillNotDraw(false);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollViewportTo(viewportLeft + (int) dx, viewportTop + (int) dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(viewportLeft, viewportTop, (int) -vx, (int) -vy, 0, maxLeft(), 0, maxTop());
                postOnAnimation(scrollStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                select((int) e.getX(), (int) e.getY());
                return true;
            }
        });
    }

    public EPGAdapter<?, ?> getAdapter() {
        return adapter;
    }

    public void setAdapter(EPGAdapter<?, ?> adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public EPGLayout getLayout() {
        return layout;
    }

    public void setChannelRowHeight(int height) {
        params.channelRowHeight = height;
        notifyDataSetChanged();
    }

    public void setmOnEPGItemSelectedListener(OnEPGItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void addScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getViewportLeft() {
        return viewportLeft;
    }

    /** How far the guide is scrolled to the right, in percent of the way (0 to 100). */
    public float getScrollPercentX() {
        return maxLeft() == 0 ? 0f : 100f * viewportLeft / maxLeft();
    }

    /** Lays the cells out again from the adapter. */
    public void notifyDataSetChanged() {
        recycleAll();
        layout.computeFrames(adapter, getFrames());
        if (savedLeftTime >= 0 && adapter != null) {
            viewportLeft = layout.timeToX(savedLeftTime);
            savedLeftTime = -1;
        }
        rebuilt = true;
        requestLayout();
        invalidate();
    }

    /** Keeps the time at the left edge, so that the next layout shows it there again. */
    public void saveInstanceState() {
        if (adapter != null) savedLeftTime = layout.xToTime(viewportLeft);
    }

    /** Scrolls so that the half hour holding the current time starts at the left edge. */
    public void scrollToNow(boolean animate) {
        if (adapter == null) return;
        int target = Math.min(layout.nowCellLeft(), maxLeft());
        if (animate) {
            scroller.forceFinished(true);
            scroller.startScroll(viewportLeft, viewportTop, target - viewportLeft, 0);
            postOnAnimation(scrollStep);
        } else {
            scrollViewportTo(target, viewportTop);
        }
    }

    /** Moves the now line each minute. */
    public void startNowTimer() {
        removeCallbacks(nowTick);
        post(nowTick);
    }

    public void stopNowTimer() {
        removeCallbacks(nowTick);
    }

    private int maxLeft() {
        return Math.max(0, layout.getContentWidth() - (getWidth() - params.channelCellWidth));
    }

    private int maxTop() {
        return Math.max(0, layout.getContentHeight(adapter) - (getHeight() - params.timeLineHeight));
    }

    private void scrollViewportTo(int left, int top) {
        viewportLeft = Math.max(0, Math.min(left, maxLeft()));
        viewportTop = Math.max(0, Math.min(top, maxTop()));
        layoutCells();
        notifyScrolled();
    }

    private void notifyScrolled() {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScroll(this);
    }

    private void select(int x, int y) {
        if (adapter == null || selectedListener == null || y < params.timeLineHeight) return;
        int row = (y - params.timeLineHeight + viewportTop) / Math.max(1, params.channelRowHeight);
        if (row >= adapter.getNumberOfChannels()) return;
        if (x < params.channelCellWidth) {
            selectedListener.onChannelItemSelected(this, row);
            return;
        }
        int contentX = x - params.channelCellWidth + viewportLeft;
        for (int p = 0; p < adapter.getNumberOfProgramsAt(row); p++) {
            Rect frame = getFrames().get(new Cell(EPGLayout.PROGRAM, row, p));
            if (frame != null && contentX >= frame.left && contentX < frame.right) {
                selectedListener.onProgramItemSelected(this, row, p, adapter.getProgramAt(row, p));
                return;
            }
        }
    }

    @Override
    protected View getViewForCell(Cell cell, View convertView) {
        switch (cell.type) {
            case EPGLayout.PROGRAM:
                return adapter.programView(cell.row, cell.column, convertView, this);
            case EPGLayout.CHANNEL:
                return adapter.channelView(cell.row, convertView, this);
            case EPGLayout.TIME:
                return adapter.getViewForTimeCell(layout.xToTime(getFrames().get(cell).left), convertView, this);
            default:
                return adapter.getViewForNowLineHead(convertView, this);
        }
    }

    @Override
    protected void toViewCoordinates(Cell cell, Rect frame, Rect out) {
        out.set(frame);
        out.offset(cell.type == EPGLayout.CHANNEL ? 0 : params.channelCellWidth - viewportLeft,
                cell.type == EPGLayout.TIME || cell.type == EPGLayout.NOW_HEAD ? 0 : params.timeLineHeight - viewportTop);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean notify = changed || rebuilt;
        rebuilt = false;
        viewportLeft = Math.max(0, Math.min(viewportLeft, maxLeft()));
        viewportTop = Math.max(0, Math.min(viewportTop, maxTop()));
        layoutCells();
        if (notify) notifyScrolled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** One step of a fling or an animated scroll, each animation frame until the scroller is done. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollViewportTo(scroller.getCurrX(), scroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };

    /** Clips the programme cells to below the time row and right of the channel column. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Cell cell = getCell(child);
        int type = cell == null ? EPGLayout.PROGRAM : cell.type;
        canvas.save();
        canvas.clipRect(type == EPGLayout.CHANNEL ? 0 : params.channelCellWidth,
                type == EPGLayout.TIME || type == EPGLayout.NOW_HEAD ? 0 : params.timeLineHeight, getWidth(), getHeight());
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    /** The past shade and the now line go over the programme cells. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (adapter == null) return;
        float nowX = params.channelCellWidth + layout.detectNowLeft() - viewportLeft;
        float bottom = Math.min(getHeight(), params.timeLineHeight + layout.getContentHeight(adapter) - viewportTop);
        if (nowX <= params.channelCellWidth || bottom <= params.timeLineHeight) return;
        if (showPrevProgramsOverlay) {
            canvas.drawRect(params.channelCellWidth, params.timeLineHeight, Math.min(nowX, getWidth()), bottom, pastPaint);
        }
        canvas.drawRect(nowX - nowLineThickness / 2, params.timeLineHeight, nowX + nowLineThickness / 2, bottom, nowLinePaint);
    }
}
