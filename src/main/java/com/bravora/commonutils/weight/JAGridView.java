/*
 * Keeps a rows by columns boolean matrix that touches edit and that onDraw paints as filled cells
 * under grid lines. setGrid and getGrid convert between the matrix and one long per row, where bit
 * (columns - 1 - c) holds column c. Every size change replaces the matrix with an empty one, and
 * the conversion uses the current size, so setGridSize has to come before setGrid.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The motion detection area: a grid of cells over the picture, each on or off. A drag turns the
 * cells it passes to the opposite of the cell where it started. The grid is kept as one number a
 * row, the leftmost column in the highest of the row's bits.
 */
public class JAGridView extends View {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColumns = 22;
    private int mRows = 18;
    /**
     * Replaced whole by setGridSize; the draw and touch loops rely on it matching mRows and
     * mColumns.
     */
    private boolean[][] mCells = new boolean[mRows][mColumns];
    /**
     * The value every cell passed by the current drag is set to, chosen at ACTION_DOWN.
     */
    private boolean mDragValue;

    public JAGridView(Context context) {
        this(context, null);
    }

    public JAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(0x664D94FF);
        mLinePaint.setColor(0x88FFFFFF);
        mLinePaint.setStrokeWidth(1);
    }

    /**
     * The number of columns and rows (clears the grid).
     */
    public void setGridSize(Integer columns, Integer rows) {
        // Null or non-positive sizes are ignored, and the old grid keeps its cells.
        if (columns == null || rows == null || columns <= 0 || rows <= 0) {
            return;
        }
        mColumns = columns;
        mRows = rows;
        mCells = new boolean[mRows][mColumns];
        invalidate();
    }

    public void setGrid(List<Long> grid) {
        for (int r = 0; r < mRows; r++) {
            // A null list, a missing row or a null entry counts as 0, so that row's cells turn
            // off. Entries beyond mRows are ignored.
            long row = grid != null && r < grid.size() && grid.get(r) != null ? grid.get(r) : 0;
            for (int c = 0; c < mColumns; c++) {
                // Example with 22 columns: row value 0x200000 has bit 21 set, which is column 0;
                // value 1 sets only column 21.
                mCells[r][c] = ((row >> (mColumns - 1 - c)) & 1) == 1;
            }
        }
        invalidate();
    }

    public List<Long> getGrid() {
        List<Long> grid = new ArrayList<>(mRows);
        for (int r = 0; r < mRows; r++) {
            long row = 0;
            for (int c = 0; c < mColumns; c++) {
                if (mCells[r][c]) {
                    row |= 1L << (mColumns - 1 - c);
                }
            }
            grid.add(row);
        }
        return grid;
    }

    public void selectAll() {
        fill(true);
    }

    public void clearAll() {
        fill(false);
    }

    private void fill(boolean value) {
        for (boolean[] row : mCells) {
            java.util.Arrays.fill(row, value);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // Maps by proportion: on a 440 px wide view with 22 columns, x = 100 gives column 5. The
        // cast truncates toward zero, so a point less than one cell left of or above the view
        // still lands in index 0.
        int c = (int) (event.getX() * mColumns / getWidth());
        int r = (int) (event.getY() * mRows / getHeight());
        boolean inside = c >= 0 && c < mColumns && r >= 0 && r < mRows;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (inside) {
                    // The first cell sets the drag's direction: starting on an off cell paints
                    // cells on, and starting on an on cell erases.
                    mDragValue = !mCells[r][c];
                    mCells[r][c] = mDragValue;
                    invalidate();
                }
                // Returning true even outside the grid keeps the gesture's MOVE events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inside && mCells[r][c] != mDragValue) {
                    mCells[r][c] = mDragValue;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) mColumns;
        float cellH = getHeight() / (float) mRows;
        for (int r = 0; r < mRows; r++) {
            for (int c = 0; c < mColumns; c++) {
                if (mCells[r][c]) {
                    canvas.drawRect(c * cellW, r * cellH, (c + 1) * cellW, (r + 1) * cellH, mFillPaint);
                }
            }
        }
        // Starting at 1 draws only the inner dividers, not the outer border.
        for (int c = 1; c < mColumns; c++) {
            canvas.drawLine(c * cellW, 0, c * cellW, getHeight(), mLinePaint);
        }
        for (int r = 1; r < mRows; r++) {
            canvas.drawLine(0, r * cellH, getWidth(), r * cellH, mLinePaint);
        }
    }
}
