/*
 * Keeps the shown year and month, the selected day and the scheme map, and feeds them to one
 * MonthView child. Every navigation call goes through showMonth, which rebuilds the grid and tells
 * the month listener only when the year or month really changed. While drawing, the MonthView
 * reads the selection and schemes back through getSelectedCalendar and getScheme, and it reports
 * taps through onDayClicked.
 */
package com.bravora.commonutils.weight.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bravora.commonutils.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A month calendar: shows one month at a time (the month view class is the layout's
 * "month_view" attribute, else a plain one), moves between months, marks the days of the scheme
 * map and keeps the selected day. Listeners hear month changes and selections (with whether the
 * user tapped).
 */
public class CalendarView extends FrameLayout {

    private final MonthView mMonthView;
    /**
     * Keyed by Calendar.toString(), and refilled only by setSchemeDate.
     */
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private Calendar mSelected;
    /**
     * Start at 0, so the first showMonth counts as a change; no listener can be set yet at that
     * point, so none hears it.
     */
    private int mYear;
    private int mMonth;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthViewClass = null;
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
            monthViewClass = a.getString(R.styleable.CalendarView_month_view);
            a.recycle();
        }
        mMonthView = createMonthView(context, monthViewClass);
        // Set before the first setup, so the month view can read the selection and schemes from
        // its first draw.
        mMonthView.mParent = this;
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSelected = today();
        showMonth(mSelected.getYear(), mSelected.getMonth());
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null) {
            try {
                // The class needs a public constructor taking only a Context; any failure,
                // including a class that is not a MonthView, falls back to DefaultMonthView.
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception ignored) {
            }
        }
        return new DefaultMonthView(context);
    }

    private static Calendar today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        // Adding 1 turns java.util.Calendar's 0-based month into the 1-12 used here.
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private void showMonth(int year, int month) {
        // Compared before the fields are overwritten; the grid is rebuilt even when nothing
        // changed.
        boolean changed = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        mMonthView.setup(year, month);
        if (changed && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    Calendar getScheme(Calendar day) {
        // Returns null for unmarked days, which MonthView treats as having no scheme.
        return mSchemes.get(day.toString());
    }

    void onDayClicked(Calendar day) {
        // Only days of the shown month reach here, because MonthView filters out the others.
        mSelected = day;
        mMonthView.invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, true);
        }
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /**
     * Selects the day and shows its month (the listener is not told).
     */
    public void setSelectedCalendar(Calendar calendar) {
        // calendar must not be null; a month change still reaches the month listener.
        mSelected = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
    }

    /**
     * Builds a new day from the parts; with invokeListener the selection listener hears it with
     * isClick false.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        mSelected = calendar;
        showMonth(year, month);
        if (invokeListener && mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, false);
        }
    }

    /**
     * Shows today's month and selects today.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        mSelected = today();
        showMonth(mSelected.getYear(), mSelected.getMonth());
        // The selection listener always hears it, with isClick false.
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    public void scrollToPre(boolean smoothScroll) {
        // January steps back to December of the year before; the selection is kept.
        if (mMonth == 1) {
            showMonth(mYear - 1, 12);
        } else {
            showMonth(mYear, mMonth - 1);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        // December steps forward to January of the next year.
        if (mMonth == 12) {
            showMonth(mYear + 1, 1);
        } else {
            showMonth(mYear, mMonth + 1);
        }
    }

    /**
     * The marked days, by their text ("yyyyMMdd").
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        // The entries are copied into mSchemes, so later changes to the caller's map do not show;
        // null clears all marks.
        mSchemes.clear();
        if (schemes != null) {
            mSchemes.putAll(schemes);
        }
        mMonthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * @param isClick true when the user tapped the day
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * The plain month view: a grey disc behind the selected day, a dot under marked days.
     */
    private static class DefaultMonthView extends MonthView {

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            // A disc centred in the cell, with a radius of a third of the smaller cell side; it
            // always returns true.
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            // A dot one eighth of the cell height above the cell's bottom, with a radius of a
            // sixteenth of the height, in the current-month text colour.
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mCurMonthTextPaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            // Days from the neighbouring months use the pale paint.
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
