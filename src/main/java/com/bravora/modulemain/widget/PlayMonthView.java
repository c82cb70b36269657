/*
 * Month cell renderer for the calendar widget: it draws a filled circle behind the selected day, a
 * small dot below that position for days with a scheme, and the day number. mItemOffset lifts both
 * the circle and the number so the dot fits underneath. The circle radius is recomputed from the
 * cell size in onPreviewHook, which also recolours the inherited selection paint. Day numbers use
 * white bold text only for a selected day in the current month and the inherited paints otherwise.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.MonthView;
import com.bravora.modulemain.R;

public class PlayMonthView extends MonthView {

    private Paint mTextPaint;
    private Paint mPointPaint;
    private float mPointRadius;

    private int mSelectedRadius;
    /**
     * 6.6dp upward shift, shared by the selection circle, the day text and the dot position so
     * they stay aligned.
     */
    private float mItemOffset;
    private int mPadding;

    public PlayMonthView(Context context) {
        super(context);

        init();
    }

    private void init() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextSize(DisplayUtil.sp2px(getContext(), 13));

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(getResources().getColor(R.color.src_c1));

        mPointRadius = DisplayUtil.dip2px(getContext(), 2.5f);
        mPadding = (int)DisplayUtil.dip2px(getContext(), 6);

        mItemOffset = DisplayUtil.dip2px(getContext(), 6.6f);
    }

    @Override
    protected void onPreviewHook() {
        // A quarter of the smaller cell side, using integer division; for example, a 100 by 80
        // cell gives a radius of 20.
        mSelectedRadius = Math.min(mItemWidth, mItemHeight)/4;

        mSelectedPaint.setColor(getContext().getResources().getColor(R.color.src_c1));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, (int) (y + mItemHeight / 2 - mItemOffset), mSelectedRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot sits mPadding (6dp) below the bottom edge of the lifted selection circle,
        // whether or not the day is selected.
        canvas.drawCircle(x + mItemWidth/2f, y + mItemHeight/2f - mItemOffset + mSelectedRadius + mPadding, mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y - mItemOffset;
        int cx = x + mItemWidth / 2;

        Paint tempPaint;
        if (calendar.isCurrentMonth()) {
            // A selected day outside the current month still uses mOtherMonthTextPaint; only
            // current-month days switch to white bold text when selected.
            tempPaint = isSelected ? mTextPaint : mCurMonthTextPaint;
        } else {
            tempPaint = mOtherMonthTextPaint;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, tempPaint);
    }
}
