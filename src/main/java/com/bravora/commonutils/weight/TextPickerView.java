/*
 * Turns vertical drags and flings into a pixel offset and snaps that offset to a whole item.
 * mOffset is the shared state. Touch moves change it directly; a fast release hands it to the
 * OverScroller, and computeScroll copies the scroller's position back each frame. Every settle
 * path ends in onPicker, which rounds the offset to an index, aligns it and reports that item's
 * text.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

/**
 * A wheel of texts: dragged or flung up and down, it settles on the item nearest the middle and
 * tells the listener which text is picked. Five items show, the middle one larger and darker.
 */
public class TextPickerView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    /**
     * Never null, because setTextItems turns null into an empty array, so the loops and index
     * checks can rely on length.
     */
    private String[] mItems = new String[0];
    /**
     * The height of one row, 40 dp in pixels; all offset and index math is in multiples of it.
     */
    private float mItemHeight;
    /**
     * Item i sits at the middle when this equals i * mItemHeight; touch and fling keep it within
     * 0..maxOffset().
     */
    private float mOffset;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private OnPickerChangedListener mListener;

    public TextPickerView(Context context) {
        this(context, null);
    }

    public TextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextItems(String[] items) {
        // The given array is kept, not copied. The offset goes back to the first item and the
        // listener is not told.
        mItems = items == null ? new String[0] : items;
        mOffset = 0;
        invalidate();
    }

    public void setOnPickerChangedListener(OnPickerChangedListener listener) {
        mListener = listener;
    }

    /**
     * Whether the wheel is still moving after a fling.
     */
    public boolean isFling() {
        return !mScroller.isFinished();
    }

    public void stopScroll() {
        // Halts the scroller where it is; computeScroll then sees no more movement, so this call
        // picks no item.
        mScroller.forceFinished(true);
    }

    /**
     * Settles on the item nearest the middle and tells the listener its text.
     */
    public void onPicker() {
        if (mItems.length == 0) {
            return;
        }
        // Rounds to the nearest row; e.g. with 120 px rows, an offset of 200 gives 1.67, so index
        // 2 and a new offset of 240.
        int index = Math.round(mOffset / mItemHeight);
        // The clamp keeps the index inside the array even if the offset lies past either end.
        index = Math.max(0, Math.min(mItems.length - 1, index));
        mOffset = index * mItemHeight;
        invalidate();
        // The listener is told on every settle, even when the same item stays picked.
        if (mListener != null) {
            mListener.OnPickerChanged(this, mItems[index]);
        }
    }

    private float maxOffset() {
        // The offset that centres the last item; zero for an empty or one-item list.
        return Math.max(0, (mItems.length - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, resolved against the parent's spec; the width is taken
        // from the spec as given.
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Obtained on the first event of a gesture and recycled on up or cancel, so each gesture
        // gets its own tracker.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling stops it, so the finger takes over from the current
                // offset.
                stopScroll();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the change positive and brings later items toward the
                // middle; the result is clamped to 0..maxOffset().
                mOffset = Math.max(0, Math.min(maxOffset(), mOffset + mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // Units of 1000 give pixels per second. The sign is flipped so an upward flick
                // raises the offset, the same way a drag does.
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // A release faster than 500 px/s flings within 0..maxOffset(); a slower one snaps
                // at once.
                if (Math.abs(velocity) > 500) {
                    mScroller.fling(0, (int) mOffset, 0, velocity, 0, 0, 0, (int) maxOffset());
                    // Starts the frame loop: each draw calls computeScroll, which posts the next
                    // frame while the fling runs.
                    postInvalidateOnAnimation();
                } else {
                    onPicker();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            // Snapping waits until the scroller finishes, so the fling's final position is the one
            // rounded.
            if (mScroller.isFinished()) {
                onPicker();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float baseSize = mItemHeight * 0.4f;
        for (int i = 0; i < mItems.length; i++) {
            // The screen y of item i's centre line; the picked item has y equal to centerY.
            float y = centerY + i * mItemHeight - mOffset;
            float distance = Math.abs(y - centerY) / mItemHeight;
            // Items more than 3.5 rows from the middle are skipped.
            if (distance > VISIBLE_ITEMS / 2f + 1) {
                continue;
            }
            // Shrinks by 15% per row of distance, with 60% as the floor: 1 row gives 0.85, 2 rows
            // 0.7, and about 2.67 rows or more gives 0.6.
            float scale = Math.max(0.6f, 1f - distance * 0.15f);
            mPaint.setTextSize(baseSize * scale);
            // Only an item within half a row of the middle gets the dark colour.
            mPaint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the glyphs' vertical middle on y.
            canvas.drawText(mItems[i], getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    public interface OnPickerChangedListener {
        void OnPickerChanged(View view, String string);
    }
}
