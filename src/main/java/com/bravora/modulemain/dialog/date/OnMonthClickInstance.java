/*
 * Holds one eagerly built, process-wide instance whose listener is a lambda that ignores the
 * tapped day; the field is private and never reassigned here, so getOnMonthClickListener never
 * returns null.
 */
package com.bravora.modulemain.dialog.date;

/**
 * Where the month pages of the date picker report the day tapped; until a picker listens, a tap
 * goes nowhere.
 */
public class OnMonthClickInstance {

    private static final OnMonthClickInstance INSTANCE = new OnMonthClickInstance();

    private OnMonthClickListener mListener = dayInfo -> {
    };

    public static OnMonthClickInstance getInstance() {
        return INSTANCE;
    }

    public OnMonthClickListener getOnMonthClickListener() {
        return mListener;
    }

    public interface OnMonthClickListener {
        void onMonthClick(DateDayInfo dayInfo);
    }
}
