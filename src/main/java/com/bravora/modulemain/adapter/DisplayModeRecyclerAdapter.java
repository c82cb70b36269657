/*
 * Lists display modes in a RecyclerView, and each row shows a thumbnail, a title and an optional
 * title color taken from a ModeItemInfo. setData replaces the adapter's own list and forgets the
 * last tapped row, and onBindViewHolder fills each row from that list by position. A tap on a
 * row's background goes through ModeViewHolder.onClickBg to the registered
 * OnModeItemClickListener. The listener gets both the tapped position and the previously tapped
 * one, which is kept in mLastIndex across clicks.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

public class DisplayModeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<ModeItemInfo> mData;
    /**
     * Position of the last tapped row, or -1 when no row has been tapped since construction or the
     * last setData. It is passed to the listener as lastIndex.
     */
    private int mLastIndex = -1;
    public DisplayModeRecyclerAdapter.OnModeItemClickListener mOnModeItemClickListener;

    public DisplayModeRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    public List<ModeItemInfo> getData() {
        return mData;
    }

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list,
     * so later changes to that list do not show until setData is called again.
     */
    public void setData(List<ModeItemInfo> data) {
        mData.clear();
        mLastIndex = -1;
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnModeItemClickListener(OnModeItemClickListener listener) {
        this.mOnModeItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_base_display_mode_layout, parent, false);
        return new ModeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModeViewHolder mHolder = (ModeViewHolder) holder;
        ModeItemInfo item = mData.get(position);

        mHolder.itemThumbIv.setImageResource(item.getThumbId());
        mHolder.itemTitleTv.setText(item.getTitle());

        // A titleColor of 0 means no color was set, and the title keeps the text color its view
        // already has. Any other value is read as a color resource id.
        if(item.getTitleColor() != 0) {
            mHolder.itemTitleTv.setTextColor(mContext.getResources().getColor(item.getTitleColor()));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnModeItemClickListener {
        //position 为当前点击的位置，lastIndex 为上次点击的位置
        void onModeItemClick(View v,ModeItemInfo item, int position, int lastIndex);
    }

    public class ModeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_bg_ll)
        LinearLayout itemBgLl;
        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;
        @BindView(R.id.item_title_tv)
        TextView itemTitleTv;

        public ModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickBg(View v) {
            // The position is read at tap time, so the listener gets the row's current place in
            // mData. Example: taps on rows 2 then 5 give the listener (2, -1) and then (5, 2).
            int position = getAdapterPosition();
            if(mOnModeItemClickListener != null) {
                mOnModeItemClickListener.onModeItemClick(v, mData.get(position), position, mLastIndex);
            }
            // This runs after the listener, so during the callback mLastIndex still holds the
            // previous tap. It is updated even when no listener is registered.
            mLastIndex = position;
        }

    }

    /**
     * Data for one mode row. thumbId and titleColor are resource ids read by onBindViewHolder, and
     * key is stored but never read by this adapter.
     */
    public static class ModeItemInfo {
        private String key;
        private int thumbId;
        private String title;
        private int titleColor;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getThumbId() {
            return thumbId;
        }

        public void setThumbId(int thumbId) {
            this.thumbId = thumbId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }
    }
}
