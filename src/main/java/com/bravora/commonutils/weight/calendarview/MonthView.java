/*
 * Turns a year and month into a flat list of whole weeks and maps it onto a 7-column grid of
 * fixed-height rows. setup must run before any day shows. onDraw derives the cell width from the
 * view width, asks mParent for the selection and schemes, and hands each cell to the subclass
 * hooks in a fixed order. Taps are mapped back from coordinates to a list index and passed to
 * mParent.
 */
package com.bravora.commonutils.weight.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one month as a grid of weeks (Sunday first), days of the months around it filling the
 * first and last week. Subclasses draw the cells: the selected mark, the scheme mark and the
 * day's text. A tap on a day of the month selects it.
 */
public abstract class MonthView extends android.view.View {

    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only in onDraw, as a seventh of the width, so it is 0 until the first draw.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    /**
     * The text baseline's offset from a cell's top, computed in onDraw.
     */
    protected float mTextBaseLine;

    /**
     * Set by CalendarView; while it is null, no day is selected or marked and taps are ignored.
     */
    CalendarView mParent;
    private final List<Calendar> mItems = new ArrayList<>();
    /**
     * Rows in the grid; 0 until setup runs.
     */
    private int mLineCount;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setColor(0xFF333333);
        mCurMonthTextPaint.setTextSize(textSize);
        mOtherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthTextPaint.setColor(0xFFCCCCCC);
        mOtherMonthTextPaint.setTextSize(textSize);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.LTGRAY);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    /**
     * Lays out the days of the month (month 1-12).
     */
    void setup(int year, int month) {
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        // clear() plus day 1 fixes the start at the first of the month; the month parameter is
        // 1-based.
        c.set(year, month - 1, 1);
        int daysInMonth = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // Days before the 1st in its first week: 0 for a Sunday, up to 6 for a Saturday.
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        // Whole weeks needed, rounded up; e.g. 31 days starting on a Saturday give lead 6 and
        // (6+31+6)/7 = 6 rows, and 28 days starting on a Sunday give 4.
        mLineCount = (lead + daysInMonth + 6) / 7;
        for (int i = 0; i < mLineCount * 7; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            // Compares only the month number, which always differs for the filler days of the
            // neighbouring months.
            day.setCurrentMonth(day.getMonth() == month);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // The row count can change, so the height must be measured again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Keeps one row of height before setup has run.
        setMeasuredDimension(width, mItemHeight * Math.max(mLineCount, 1));
    }

    /**
     * Called before drawing, once the cell size is known.
     */
    protected void onPreviewHook() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division can leave up to 6 pixels unused at the right edge.
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // ascent is negative, so this puts the text's middle at the cell's middle.
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        Calendar selected = mParent == null ? null : mParent.getSelectedCalendar();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            Calendar schemeDay = mParent == null ? null : mParent.getScheme(day);
            boolean hasScheme = schemeDay != null && schemeDay.hasScheme();
            // Only a day of this month can show as selected, even when the same date also appears
            // as a filler.
            boolean isSelected = day.isCurrentMonth() && day.isSameDay(selected);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            // The marks are drawn before the text so the text lies on top.
            if (isSelected) {
                onDrawSelected(canvas, day, x, y, hasScheme);
            }
            if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what makes the up event arrive here.
            return true;
        }
        // Before the first draw mItemWidth is 0, so taps are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            // Taps in the unused right strip go to the last column; e.g. a width of 1000 gives
            // cells of 142, and x 997 maps to 7, clamped to 6.
            int column = Math.min((int) (event.getX() / mItemWidth), 6);
            int index = (int) (event.getY() / mItemHeight) * 7 + column;
            // Taps on rows past the grid and on days of other months are dropped.
            if (index >= 0 && index < mItems.size() && mItems.get(index).isCurrentMonth() && mParent != null) {
                mParent.onDayClicked(mItems.get(index));
                // Click listeners run only after the selection has been set.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
