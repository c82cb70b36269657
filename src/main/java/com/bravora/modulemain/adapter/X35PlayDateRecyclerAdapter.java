package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The days of the playback screen: today and the days before it (position 0 is today, the list
 * is laid out right to left), then a "more" item that opens the calendar (start time 0). The day
 * being played is marked.
 */
public class X35PlayDateRecyclerAdapter extends RecyclerView.Adapter<X35PlayDateRecyclerAdapter.DateHolder> {

    private static final int DAY_COUNT = 7;

    private static final long DAY_MILLIS = 24 * 3600 * 1000L;

    private final Context mContext;

    private final List<DateInfo> mData = new ArrayList<>();

    private OnItemClickListener mListener;

    private int mSelectIndex = -1;

    private int mLandItemWidth;

    public X35PlayDateRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Fills the list: the last DAY_COUNT days up to today, then the calendar item. */
    public void appendData() {
        mData.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        for (int i = 0; i < DAY_COUNT; i++) {
            String title = i == 0 ? mContext.getString(SrcStringManager.SRC_person_alarm_selct_time_today)
                    : format.format(calendar.getTime());
            mData.add(new DateInfo(title, calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        mData.add(new DateInfo(mContext.getString(SrcStringManager.SRC_more), 0));
        notifyDataSetChanged();
    }

    /** In landscape the items share the list's width. */
    public void enableLandMode(int width) {
        mLandItemWidth = width / (DAY_COUNT + 1);
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    /**
     * Marks the day of the time played and returns its position, -1 when the day is not listed.
     */
    public int notifyLastItem(long timeInMillis) {
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            long start = mData.get(i).getStartTimeInMillis();
            if (start > 0 && timeInMillis >= start && timeInMillis < start + DAY_MILLIS) {
                index = i;
                break;
            }
        }
        if (index != mSelectIndex) {
            int old = mSelectIndex;
            mSelectIndex = index;
            if (old >= 0) {
                notifyItemChanged(old);
            }
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
        return index;
    }

    @NonNull
    @Override
    public DateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DateHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull DateHolder holder, int position) {
        DateInfo info = mData.get(position);
        TextView tv = (TextView) holder.itemView;
        if (mLandItemWidth > 0) {
            tv.getLayoutParams().width = mLandItemWidth;
        }
        tv.setText(info.getTitle());
        tv.setTextColor(position == mSelectIndex ? Color.parseColor("#1E88E5") : Color.GRAY);
        tv.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0 || mListener == null) {
                return;
            }
            DateInfo clicked = mData.get(pos);
            if (mListener.onDateItemClicked(v, clicked, pos) && clicked.getStartTimeInMillis() > 0) {
                notifyLastItem(clicked.getStartTimeInMillis());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class DateInfo {

        private final String title;

        private final long startTimeInMillis;

        public DateInfo(String title, long startTimeInMillis) {
            this.title = title;
            this.startTimeInMillis = startTimeInMillis;
        }

        public String getTitle() {
            return title;
        }

        /** The day's start (local time); 0 for the calendar item. */
        public long getStartTimeInMillis() {
            return startTimeInMillis;
        }
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        DateHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {

        /** True when the day was taken (it becomes the marked one). */
        boolean onDateItemClicked(View view, DateInfo info, int position);
    }
}
