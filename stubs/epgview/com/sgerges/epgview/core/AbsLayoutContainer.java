// Replacement for the EPG grid library (com.sgerges.epgview), which is not served here; written for this
// app from its callers. AbsLayoutContainer: a ViewGroup that keeps a frame (in content coordinates) per
// cell, attaches a view for each cell in sight and keeps the views of cells that go out of sight for
// reuse, per cell type. Cells of a higher type are drawn over those of a lower one.
package com.sgerges.epgview.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbsLayoutContainer extends ViewGroup {

    /** A cell of the grid: its type, its row and its column. */
    public static final class Cell {
        public final int type;
        public final int row;
        public final int column;

        public Cell(int type, int row, int column) {
            this.type = type;
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).type == type && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            return (type * 31 + row) * 1_000_003 + column;
        }
    }

    private final Map<Cell, Rect> frames = new LinkedHashMap<>();
    private final Map<Cell, View> attached = new HashMap<>();
    private final Map<View, Cell> cellOfView = new HashMap<>();
    private final SparseArray<ArrayDeque<View>> recycled = new SparseArray<>();
    private final Rect inView = new Rect();

    public AbsLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frames of the cells, in content coordinates. */
    public Map<Cell, Rect> getFrames() {
        return frames;
    }

    /** Drops every frame and detaches every cell view (the views are kept for reuse). */
    public void clearFrames() {
        frames.clear();
        recycleAll();
    }

    /** A view for the cell; convertView is an earlier view of the same type, or null. */
    protected abstract View getViewForCell(Cell cell, View convertView);

    /** Moves a frame from content into view coordinates. */
    protected abstract void toViewCoordinates(Cell cell, Rect frame, Rect out);

    protected Cell getCell(View child) {
        return cellOfView.get(child);
    }

    protected void recycleAll() {
        for (Map.Entry<Cell, View> e : attached.entrySet()) recycle(e.getKey(), e.getValue());
        attached.clear();
    }

    private void recycle(Cell cell, View view) {
        removeViewInLayout(view);
        cellOfView.remove(view);
        ArrayDeque<View> queue = recycled.get(cell.type);
        if (queue == null) recycled.put(cell.type, queue = new ArrayDeque<>());
        queue.add(view);
    }

    private boolean inSight(Cell cell, Rect frame) {
        toViewCoordinates(cell, frame, inView);
        return inView.intersects(0, 0, getWidth(), getHeight());
    }

    /** Attaches and lays out the views of the cells in sight; the others go to the reuse queues. */
    protected void layoutCells() {
        Iterator<Map.Entry<Cell, View>> it = attached.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Cell, View> e = it.next();
            Rect frame = frames.get(e.getKey());
            if (frame == null || !inSight(e.getKey(), frame)) {
                recycle(e.getKey(), e.getValue());
                it.remove();
            }
        }
        for (Map.Entry<Cell, Rect> e : frames.entrySet()) {
            Cell cell = e.getKey();
            if (!inSight(cell, e.getValue())) continue;
            View view = attached.get(cell);
            if (view == null) {
                ArrayDeque<View> queue = recycled.get(cell.type);
                view = getViewForCell(cell, queue == null ? null : queue.poll());
                int index = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    Cell other = cellOfView.get(getChildAt(i));
                    if (other != null && other.type <= cell.type) index++;
                }
                LayoutParams params = view.getLayoutParams();
                addViewInLayout(view, index, params != null ? params : generateDefaultLayoutParams(), true);
                attached.put(cell, view);
                cellOfView.put(view, cell);
            }
            view.measure(MeasureSpec.makeMeasureSpec(inView.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(inView.height(), MeasureSpec.EXACTLY));
            view.layout(inView.left, inView.top, inView.right, inView.bottom);
        }
        invalidate();
    }
}
