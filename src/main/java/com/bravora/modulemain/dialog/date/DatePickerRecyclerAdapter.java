/*
 * Renders the day cells prepared by DateFragment, one square label per cell, with a tinted
 * background on the selected day and a dot on days flagged as having records. Clicks on a
 * clickable cell go to the registered OnDayItemClickListener with the cell and its position; the
 * fragment changes the cells and notifies the adapter. setData replaces the list without
 * redrawing, while setDataAndNotify also refreshes every row.
 */
package com.bravora.modulemain.dialog.date;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

import java.util.List;

public class DatePickerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DatePickerRecyclerAdapter";
    private Context mContext;
    private List<DateDayInfo> mData;
    private OnDayItemClickListener mListener;
    /**
     * -1 means no tint; since -1 is also opaque white as an ARGB int, white cannot serve as the
     * tint.
     */
    private int mSelectedColor = -1;

    public DatePickerRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public List<DateDayInfo> getData() {
        return mData;
    }

    public void setData(List<DateDayInfo> datas) {
        this.mData = datas;
    }

    public void setDataAndNotify(List<DateDayInfo> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_date_picker_day, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mData is not null here, because getItemCount returns 0 for a null list and then no rows
        // are bound.
        if (position < 0 || position >= mData.size()) return;
        DateDayInfo dayInfo = mData.get(position);
        if (dayInfo == null) return;
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        dayViewHolder.itemDayTv.setText(dayInfo.getTitle());
        dayViewHolder.itemDayTv.setTextColor(dayInfo.getTitleColor());
        if (dayInfo.isSelected()) {
            // backgroundId is read only for selected cells; the fragment sets a drawable id each
            // time it selects one.
            dayViewHolder.itemDayTv.setBackground(mContext.getResources().getDrawable(dayInfo.getBackgroundId()));
            if (mSelectedColor != -1) {
                dayViewHolder.itemDayTv.getBackground().setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // Unselected cells get a plain white background, replacing any selected drawable a
            // recycled view may still hold.
            dayViewHolder.itemDayTv.setBackgroundColor(mContext.getResources().getColor(R.color.common_utils_white));
            if(mSelectedColor != -1){
                dayViewHolder.itemDayTv.getBackground().clearColorFilter();
            }
        }

        //根据dayInfo判断是否显示圆点
        if (dayInfo.isHasDate()) {
            dayViewHolder.itemPointIv.setVisibility(View.VISIBLE);
        } else {
            dayViewHolder.itemPointIv.setVisibility(View.GONE);
        }

        //测量后再次设置宽高，保证宽高一致
        dayViewHolder.itemDayTv.measure(0, 0);
        if (dayViewHolder.itemDayTv.getMeasuredWidth() != dayViewHolder.itemDayTv.getMeasuredHeight()) {
            int wh = Math.max(dayViewHolder.itemDayTv.getMeasuredWidth(), dayViewHolder.itemDayTv.getMeasuredHeight());
            dayViewHolder.itemDayTv.setWidth(wh);
            dayViewHolder.itemDayTv.setHeight(wh);
        }
    }

    public void setOnDayItemClickListener(OnDayItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_day_tv)
        TextView itemDayTv;
        @BindView(R2.id.item_day_point_iv)
        ImageView itemPointIv;
        @BindView(R2.id.item_bg_fl)
        FrameLayout itemBgFl;

        public DayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_bg_fl)
        void onClickBg(View view) {
            // getAdapterPosition is -1 while the holder has no position, for example during a
            // pending data change, so those clicks are dropped. Days of other months are not
            // clickable and are ignored.
            int pos = getAdapterPosition();
            if (pos < 0 || pos >= mData.size()) {
                return;
            }
            DateDayInfo dayInfo = mData.get(pos);
            if (!dayInfo.isClickable()) return;
            if (mListener != null) {
                mListener.onDayItemClick(view, dayInfo, pos);
            }
        }
    }

    public interface OnDayItemClickListener {
        /**
         * item单击事件
         */
        void onDayItemClick(View view, DateDayInfo dayInfo, int position);
    }

    public void setSelectedColor(int i) {
        this.mSelectedColor = i;
    }
}
