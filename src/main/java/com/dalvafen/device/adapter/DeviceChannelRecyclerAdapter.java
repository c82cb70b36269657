/*
 * Shows a list of channel-count strings with a check mark on the row at mSelectIndex; a row click
 * reports the string to the listener. Neither setData nor setSelectIndex redraws, so the caller
 * must notify after changing the data or the selection.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;

import java.util.List;

/**
 * The list of channel counts to choose from; the chosen one is marked.
 */
public class DeviceChannelRecyclerAdapter extends RecyclerView.Adapter<DeviceChannelRecyclerAdapter.ChannelHolder> {

    protected final Context mContext;
    /**
     * Kept by reference, not copied; null counts as an empty list.
     */
    private List<String> mData;
    /**
     * -1 marks no row, and any index outside the list marks none either.
     */
    private int mSelectIndex = -1;
    private OnChannelItemClickListener mListener;

    public DeviceChannelRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> data) {
        mData = data;
    }

    public void setSelectIndex(int index) {
        mSelectIndex = index;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setOnChannelItemClickListener(OnChannelItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A subclass may inflate another layout, as long as it holds the same two view IDs.
     */
    protected int getItemLayoutId() {
        return R.layout.device_item_channel;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final ChannelHolder holder, int position) {
        final String channel = mData.get(position);
        holder.numTv.setText(channel);
        // INVISIBLE, not GONE, keeps the mark's space, so the text lines up on every row.
        holder.checkIv.setVisibility(position == mSelectIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the shown string, not the position; moving the mark is left to the
                    // caller through setSelectIndex.
                    mListener.onChannelItemClicked(channel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView numTv;
        final View checkIv;

        ChannelHolder(View itemView) {
            super(itemView);
            numTv = itemView.findViewById(R.id.item_channel_tv);
            checkIv = itemView.findViewById(R.id.item_channel_check_iv);
        }
    }

    public interface OnChannelItemClickListener {
        void onChannelItemClicked(String channelNum);
    }
}
