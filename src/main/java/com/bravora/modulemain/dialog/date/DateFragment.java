/*
 * Builds the day cells of one month for a seven-column grid and handles picking a day in it.
 * updateDay stores the requested year and month and, once the view exists, starts a background
 * task. That task lays out the last days of the previous month, every day of the month and the
 * first days of the next, all in GMT. While building, a day gets a dot when a record from
 * updateDateRecordList starts on it, and is selected when it matches setClickDay, so both setters
 * must run before updateDay to show. A click moves the selection and passes the day on.
 */
package com.bravora.modulemain.dialog.date;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.pojo.TimeBarInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DateFragment extends Fragment implements DatePickerRecyclerAdapter.OnDayItemClickListener {
    private static final String TAG = "DateFragment";
    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    private Context mContext;
    /**
     * -1 means no month has been requested yet; onViewCreated builds the grid only when both are
     * set.
     */
    private int mCurrentYear = -1;
    private int mCurrentMonth = -1;
    private long mClickTime = 0;
    /**
     * Set in onViewCreated; until then updateDay only records the year and month, and the build is
     * replayed once the view exists.
     */
    private boolean mCreated;

    private DatePickerRecyclerAdapter mRecyclerAdapter;

    private DateAsyncTask mTask;

    /**
     * The cell drawn as selected, so a click can find and clear it; if it belongs to an earlier
     * month's list, indexOf no longer finds it.
     */
    private DateDayInfo mTmpDayInfo = null;

    private static int[] WEEKS = new int[]{Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};

    private List<TimeBarInfo> mDateRecordList;

    private int mIndex = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = inflater.getContext();
        View view = inflater.inflate(R.layout.main_fragment_date_picker, container, false);
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCreated = true;
        if (mCurrentYear != -1 && mCurrentMonth != -1) {
            updateDay(mCurrentYear, mCurrentMonth);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTask != null) {
            // Cancelling stops the build at its next isCancelled check, and a cancelled AsyncTask
            // does not run onPostExecute, so no list reaches the adapter after the view is gone.
            mTask.cancel(true);
            mTask = null;
        }
    }

    private void initView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 7);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    private void initData() {
        mRecyclerAdapter = new DatePickerRecyclerAdapter(mContext);
        mRecyclerAdapter.setOnDayItemClickListener(this);
        mRecyclerAdapter.setSelectedColor(mContext.getResources().getColor(R.color.src_blue_2));
        if (this.getArguments() != null) {
            mIndex = this.getArguments().getInt("INDEX", -1);
        }
    }

    public void setClickDay(long time) {
        this.mClickTime = time;
    }

    public void notifyData() {
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the entries into a list owned by the fragment; the grid is not rebuilt here, so the
     * dots change only on the next updateDay.
     */
    public void updateDateRecordList(List<TimeBarInfo> list) {
        if (mDateRecordList == null) {
            mDateRecordList = new ArrayList<>();
        }
        mDateRecordList.clear();
        mDateRecordList.addAll(list);
    }

    public void updateDay(int year, int month) {
        mCurrentYear = year;
        mCurrentMonth = month;
        if (!mCreated) {
            return;
        }
        // Any running build is cancelled before a new one starts, so when months are switched
        // quickly, only the newest request delivers a list.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        mTask = new DateAsyncTask();
        mTask.execute(mCurrentYear, mCurrentMonth);
    }

    private void handleToday(long time, DateDayInfo dayInfo) {
        handleRecordDay(dayInfo);
        if (DateUtil.isTheSameDay(mClickTime, time, "GMT")) {
            dayInfo.setBackgroundId(R.drawable.main_shape_date_picker_dayinfo);
            dayInfo.setSelected(true);
            mTmpDayInfo = dayInfo;
        } else {
            dayInfo.setBackgroundId(-1);
            dayInfo.setSelected(false);
        }
    }

    private void handleRecordDay(DateDayInfo info) {
        // With no records the flag is left as it was. Otherwise the scan stops at the first record
        // starting on the same GMT day and sets true; if none match, it ends false.
        if (mDateRecordList != null && !mDateRecordList.isEmpty()) {
            try {
                for (TimeBarInfo dayInfo : mDateRecordList) {
                    if (DateUtil.isTheSameDay(dayInfo.getStartTime(), info.getTime(), "GMT")) {
                        info.setHasDate(true);
                        break;
                    } else {
                        info.setHasDate(false);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDayItemClick(View view, DateDayInfo dayInfo, int pos) {
        //更改选中和未选中的状态
        List<DateDayInfo> data = mRecyclerAdapter.getData();
        if (data == null) data = new ArrayList<>();
        if (mTmpDayInfo != null) {
            // Clears the previous selection only if that cell is still in the adapter's current
            // list, then redraws just that cell.
            int dayIndex = data.indexOf(mTmpDayInfo);
            if (dayIndex >= 0) {
                data.get(dayIndex).setSelected(false);
                mRecyclerAdapter.notifyItemChanged(dayIndex);
            }
        }
        mTmpDayInfo = dayInfo;
        data.get(pos).setSelected(true);
        data.get(pos).setBackgroundId(R.drawable.main_shape_date_picker_dayinfo);
        mRecyclerAdapter.notifyItemChanged(pos);

        //通知选中某一天
        OnMonthClickInstance.getInstance().getOnMonthClickListener().onMonthClick(dayInfo);
    }

    private class DateAsyncTask extends AsyncTask<Integer, Void, List<DateDayInfo>> {

        @Override
        protected List<DateDayInfo> doInBackground(Integer... params) {
            List<DateDayInfo> list = new ArrayList<>();
            // Expects exactly a year and a month; month is Calendar's zero-based value (0 is
            // January). Any other argument count, or a year before 1970, gives an empty grid.
            if (params.length != 2) return list;
            int year = params[0];
            int month = params[1];
            if (year < 1970) return list;
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            long time1 = calendar.getTimeInMillis();
            long time2 = time1;
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so week-1 is the number of cells before the
            // 1st in a Sunday-first row. Example: a 1st on Wednesday (4) adds three earlier days.
            // Each is inserted at index 0, so they end in ascending order, grey and not clickable.
            week--;
            //获取该月1号前的最后几天
            while (week >= 1) {
                if (isCancelled()) return list;
                time1 -= 24 * 60 * 60 * 1000;
                DateDayInfo info = new DateDayInfo();
                info.setTime(time1);
                calendar.setTime(new Date(time1));
                info.setTitle("" + calendar.get(Calendar.DAY_OF_MONTH));
                info.setTitleColor(getResources().getColor(R.color.src_text_c3));
                info.setBackgroundId(-1);
                info.setClickable(false);
                list.add(0, info);
                week--;
            }
            //获取该月总天数
            calendar.setTime(new Date(time2));
            int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 1; i <= dayCount; i++) {
                if (isCancelled()) return list;
                DateDayInfo info = new DateDayInfo();
                calendar.set(Calendar.DAY_OF_MONTH, i);
                info.setTime(calendar.getTimeInMillis());
                info.setTitle("" + i);
                info.setTitleColor(getResources().getColor(R.color.src_text_c1));
                handleToday(calendar.getTimeInMillis(), info);
                list.add(info);
            }
            time2 = calendar.getTimeInMillis();
            int size = list.size();
            // Adds next-month days until a Sunday is reached, capped at 42 cells (six rows).
            // Example: February 2023 starts on Wednesday, giving 3 + 28 = 31 cells. March 1 to 4
            // follow, and March 5, a Sunday, stops the loop at 35.
            for (int i = size; i < 42; i++) {
                if (isCancelled()) return list;
                time2 += 24 * 60 * 60 * 1000;
                calendar.setTime(new Date(time2));
                if (calendar.get(Calendar.DAY_OF_WEEK) == 1) break;
                DateDayInfo info = new DateDayInfo();
                info.setTitle("" + calendar.get(Calendar.DAY_OF_MONTH));
                info.setTime(calendar.getTimeInMillis());
                info.setTitleColor(getResources().getColor(R.color.src_text_c3));
                info.setBackgroundId(-1);
                info.setClickable(false);
                list.add(info);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DateDayInfo> dayInfos) {
            super.onPostExecute(dayInfos);
            // Cleared first so a later updateDay does not cancel a task that has already finished.
            mTask = null;
            if (isCancelled()) return;
            if (mRecyclerAdapter != null) {
                mRecyclerAdapter.setDataAndNotify(dayInfos);
            }
        }
    }
}
