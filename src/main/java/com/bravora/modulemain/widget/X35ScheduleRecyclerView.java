/*
 * Makes a RecyclerView of Checkable children into a drag-to-select grid, reporting each changed
 * cell's position and new state to OnItemCheckedChangedListener. In matrix mode, the default, the
 * down point and the current point span a DragRect, and on release calculateMatrix toggles every
 * child overlapping it. Otherwise the touched cell toggles on down and each new cell under the
 * finger toggles during the move, a per-view tag stopping repeats until release. Unless
 * self-toggle is on, a cell changes only while its state equals the first cell's state before the
 * gesture, so a drag sets the covered cells to the opposite of it.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @描述: 可拖动选择的布防时间表
 */
public class X35ScheduleRecyclerView extends RecyclerView implements Runnable {

    private float startX;
    private float startY;
    private DragRect rect = new DragRect();
    /**
     * Index among current children, not an adapter position; the first visible position is added
     * before reporting.
     */
    private int startPosition;
    /**
     * Checked state of the cell under the down point before any toggle; both drag modes compare
     * against it.
     */
    private boolean startBeforeIsChecked;
    /**
     * True flips every hit cell; false flips a cell only if its state equals startBeforeIsChecked.
     * Example: starting on an unchecked cell, false checks the unchecked cells crossed and leaves
     * checked ones alone.
     */
    private boolean mIsToggleSelf = false;
    /**
     * Tag key holding a Boolean that marks cells already toggled in the current non-matrix drag;
     * cleared on release.
     */
    private static final int TAG_KEY = R.id.x35_sch_tag_key;
    private boolean isMatrixMode = true;
    private ThreadPoolExecutor mThreadPool;
    /**
     * Every toggle and listener call is posted through this main-looper handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public X35ScheduleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix hit testing runs off the main thread, and the checked state is changed back on the
        // main thread via mHandler.
        mThreadPool = new ThreadPoolExecutor(3, 15, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public X35ScheduleRecyclerView(Context context) {
        this(context, null);
    }

    public void setIsToggle(boolean isToggle) {
        mIsToggleSelf = isToggle;
    }

    public void setMatrixMode(boolean matrixMode) {
        isMatrixMode = matrixMode;
    }

    private OnItemCheckedChangedListener mItemCheckedChangedListener;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        // Returns true even when down lands between cells, so the rest of the gesture still
        // arrives here.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            startX = x;
            startY = y;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (isPointToThisView(startX, startY, view)) {
                    startPosition = i;
                    Checkable checkable = ((Checkable) view);
                    startBeforeIsChecked = checkable.isChecked();
                    // Matrix mode only records the start here; the start cell toggles on release,
                    // since a zero-size rect at the down point still overlaps it.
                    if (isMatrixMode) {
                        return true;
                    }
                    // Tagging the start cell keeps calculate from flipping it back while the first
                    // moves stay over it.
                    view.setTag(TAG_KEY, true);
                    checkable.toggle();
                    if (mItemCheckedChangedListener != null) {
                        int position = startPosition;
                        // Child index plus first visible adapter position gives the reported
                        // position: child 5 with item 24 first visible reports 29; other layout
                        // managers keep the child index.
                        if (getLayoutManager() instanceof GridLayoutManager) {
                            position += ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                        } else if (getLayoutManager() instanceof LinearLayoutManager) {
                            position += ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                        }
                        mItemCheckedChangedListener.onCheckedChanged(position, checkable.isChecked());
                    }
                    return true;
                }
            }
            return true;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (isMatrixMode) {
                updateRect(x, y);
            } else {
                calculate(x, y);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // The rect is extended to the release point before the overlap scan; tags are then
            // cleared in both modes so the next drag can toggle cells again.
            if (isMatrixMode) {
                updateRect(x, y);
                calculateMatrix(x, y);
            }
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.setTag(TAG_KEY, false);
            }
        } else {
            // Other actions, such as cancel, go to RecyclerView; down, move and up never reach
            // super.
            return super.onTouchEvent(e);
        }
        return true;
    }

    private void calculateMatrix(float x, float y) {
        // Each overlapping child gets its own posted toggle on the main thread, with the same
        // self-toggle or start-state rule as calculate.
        mThreadPool.execute(() -> {
            int firstVisibleItemPosition = 0;
            if (getLayoutManager() instanceof GridLayoutManager) {
                firstVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            } else if (getLayoutManager() instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            }
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                boolean isSelectedInsideRect = isSelectedInsideRect(rect, view);
                if (isSelectedInsideRect) {
                    final View finalView = view;
                    final int finalPosition = firstVisibleItemPosition + i;
                    mHandler.post(() -> {
                        Checkable checkable = ((Checkable) finalView);
                        if (mIsToggleSelf) {
                            checkable.toggle();
                            if (mItemCheckedChangedListener != null) {
                                mItemCheckedChangedListener.onCheckedChanged(finalPosition, checkable.isChecked());
                            }
                            return;
                        }
                        if (checkable.isChecked() == startBeforeIsChecked) {
                            checkable.toggle();
                            if (mItemCheckedChangedListener != null) {
                                mItemCheckedChangedListener.onCheckedChanged(finalPosition, checkable.isChecked());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Keeps left <= right and top <= bottom whichever way the finger moved from the start point.
     */
    private void updateRect(float x, float y) {
        rect.left = Math.min(startX, x);
        rect.right = Math.max(startX, x);
        rect.top = Math.min(startY, y);
        rect.bottom = Math.max(startY, y);
    }

    /**
     * Selection box in this view's coordinates, the frame child left and top values use.
     */
    private static class DragRect {
        public float left;
        public float right;
        public float top;
        public float bottom;

        public float getWidth() {
            return right - left;
        }

        public float getHeight() {
            return bottom - top;
        }

        public float getCenterX() {
            return (right + left) / 2.0f;
        }

        public float getCenterY() {
            return (top + bottom) / 2.0f;
        }
    }

    /**
     * Boxes overlap when the centre distance on each axis is at most the sum of half sizes,
     * touching edges included. Example: a cell from 0 to 100 (centre 50) and a rect from 90 to 130
     * (centre 110, half 20) give 60 <= 70, selected; a rect from 120 to 160 gives 90 > 70.
     */
    private boolean isSelectedInsideRect(DragRect rect, View view) {
        float rectX = rect.getCenterX();
        float rectY = rect.getCenterY();

        int centerX = (view.getLeft() + view.getRight()) / 2;
        int centerY = (view.getTop() + view.getBottom()) / 2;

        if (Math.abs(centerX - rectX) <= view.getWidth() / 2 + rect.getWidth() / 2 && Math.abs(centerY - rectY) <= view.getHeight() / 2 + rect.getHeight() / 2) {
            return true;
        }
        return false;
    }

    /**
     * Point-in-box test on layout bounds with inclusive edges; half sizes use integer division.
     */
    private boolean isPointToThisView(float x, float y, View view) {
        int centerX = (view.getLeft() + view.getRight()) / 2;
        int centerY = (view.getTop() + view.getBottom()) / 2;
        if (Math.abs(centerX - x) <= view.getWidth() / 2 && Math.abs(centerY - y) <= view.getHeight() / 2) {
            return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the pool an earlier detach shut down.
        if (mThreadPool == null) {
            mThreadPool = new ThreadPoolExecutor(3, 15, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pool is shut down on detach and created again on the next attach.
        if (mThreadPool != null) {
            mThreadPool.shutdown();
        }
        mThreadPool = null;
    }

    private void calculate(float x, float y) {
        // Both the search and the toggle are posted to the main handler, so they run after the
        // current event returns. Only the first child under the point is handled per move.
        mHandler.post(() -> {
            int childCount = getChildCount();
            int firstVisibleItemPosition = 0;
            if (getLayoutManager() instanceof GridLayoutManager) {
                firstVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            } else if (getLayoutManager() instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            }
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (isPointToThisView(x, y, view)) {

                    Boolean tag = (Boolean) view.getTag(TAG_KEY);
                    // A cell already toggled in this drag ends the search, so moving within one
                    // cell flips it once.
                    if (tag != null && tag) {
                        break;
                    }
                    view.setTag(TAG_KEY, true);
                    final View finalView = view;
                    final int finalPosition = firstVisibleItemPosition + i;
                    mHandler.post(() -> {
                        Checkable checkable = ((Checkable) finalView);
                        if (mIsToggleSelf) {
                            checkable.toggle();
                            if (mItemCheckedChangedListener != null) {
                                mItemCheckedChangedListener.onCheckedChanged(finalPosition, checkable.isChecked());
                            }
                            return;
                        }
                        if (checkable.isChecked() == startBeforeIsChecked) {
                            checkable.toggle();
                            if (mItemCheckedChangedListener != null) {
                                mItemCheckedChangedListener.onCheckedChanged(finalPosition, checkable.isChecked());
                            }
                        }
                    });
                    break;
                }
            }
        });
    }

    @Override
    public void run() {

    }

    /**
     * Called on the main thread once per actual toggle, with the adapter position and the new
     * checked state.
     */
    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener listener) {
        mItemCheckedChangedListener = listener;
    }

    public interface OnItemCheckedChangedListener {
        void onCheckedChanged(int position, boolean isChecked);
    }
}
