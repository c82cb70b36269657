// Stands in for com.contrarywind:wheelview's WheelView (no registry serves it): a picker that
// draws its adapter's items around the selected one, scrolls them by dragging (cyclic or not),
// settles on the nearest item and tells its listener which one is selected.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic;
    private int mVisibleCount = 7;
    private float mLineSpacingMultiplier = 1.6f;
    private float mTextSize;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private int mCurrentItem;
    /** Drag distance not yet turned into whole items, in pixels. */
    private float mOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 20 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setItemsVisibleCount(int visibleCount) {
        mVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /** The size in dp, as the library takes it. */
    public void setTextSize(float size) {
        if (size > 0) {
            mTextSize = size * getResources().getDisplayMetrics().density;
            requestLayout();
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        int count = count();
        mCurrentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        mOffset = 0;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mTextSize * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * mVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
        int half = mVisibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = mAdapter.getItem(index);
            // Items here are laid out flat, evenly spaced and all one size. The library's wheel
            // draws them on a curve, shrinking and squeezing them toward the edges, and can show a
            // label beside the centre item.
            float y = centerY + i * itemHeight + mOffset;
            mPaint.setColor(i == 0 && Math.abs(mOffset) < itemHeight / 2 ? mTextColorCenter : mTextColorOut);
            canvas.drawText(item == null ? "" : item.toString(), getWidth() / 2f,
                    y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                scrollByOffset(false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // In this stub a release settles on the nearest item at once, and the listener is
                // told inside this same call. The library's WheelView instead keeps scrolling with
                // the fling's velocity, eases onto an item and tells its listener after a short
                // delay.
                scrollByOffset(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Turns the dragged distance into whole items; at the end of a drag snaps to the nearest. */
    private void scrollByOffset(boolean settle) {
        int count = count();
        if (count == 0) {
            mOffset = 0;
            return;
        }
        float itemHeight = itemHeight();
        int steps = settle ? Math.round(mOffset / itemHeight) : (int) (mOffset / itemHeight);
        int item = mCurrentItem - steps;
        if (mCyclic) {
            item = ((item % count) + count) % count;
            mOffset -= steps * itemHeight;
        } else {
            int clamped = Math.max(0, Math.min(item, count - 1));
            mOffset -= (mCurrentItem - clamped) * itemHeight;
            item = clamped;
        }
        mCurrentItem = item;
        if (settle) {
            mOffset = 0;
            if (mListener != null) {
                mListener.onItemSelected(mCurrentItem);
            }
        }
        invalidate();
    }
}
