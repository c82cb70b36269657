package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The days of the week to pick (several may be): each shows its name and whether it is picked.
 */
public class WeekdayRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    private final List<WeekdayInfo> mData = new ArrayList<>();

    public WeekdayRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<WeekdayInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<WeekdayInfo> getData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(mContext);
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(box) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekdayInfo info = mData.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        String[] names = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        // Days are 0 (Sunday) to 6; Calendar numbers them 1 to 7.
        box.setText(info.getDay() >= 0 && info.getDay() < 7 ? names[info.getDay() + 1] : String.valueOf(info.getDay()));
        box.setOnCheckedChangeListener(null);
        box.setChecked(info.isSelect());
        box.setOnCheckedChangeListener((buttonView, isChecked) -> info.setSelect(isChecked));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** A day of the week (0 Sunday to 6) and whether it is picked. */
    public static class WeekdayInfo {

        private final int day;

        private boolean select;

        public WeekdayInfo(int day, boolean select) {
            this.day = day;
            this.select = select;
        }

        public int getDay() {
            return day;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
