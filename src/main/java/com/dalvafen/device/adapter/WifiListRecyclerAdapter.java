/*
 * Lists Wi-Fi scan results and marks the one the user tapped. mSelected holds the tapped position:
 * a click sets it, redraws every row and then reports the ScanResult. setData and cancelSelect
 * reset it to -1, so a new scan never keeps the old mark. getResult finds a network by exact SSID.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks found, to pick the one the device is to join; the picked one is marked.
 */
public class WifiListRecyclerAdapter extends RecyclerView.Adapter<WifiListRecyclerAdapter.WifiHolder> {

    private final Context mContext;
    /**
     * The adapter's own list; setData copies the scan results into it rather than keeping the
     * caller's list.
     */
    private final List<ScanResult> mData = new ArrayList<>();
    private int mSelected = -1;
    private OnWifiItemClickListener mListener;

    public WifiListRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnWifiItemClickListener(OnWifiItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<ScanResult> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Positions from the old list don't fit the new one, so the mark is dropped.
        mSelected = -1;
        notifyDataSetChanged();
    }

    /**
     * The network with this name, or null.
     */
    public ScanResult getResult(String ssid) {
        for (ScanResult result : mData) {
            // Exact, case-sensitive match. Results with a null SSID never match, and when two
            // networks share a name the first is returned.
            if (result.SSID != null && result.SSID.equals(ssid)) {
                return result;
            }
        }
        return null;
    }

    public void cancelSelect() {
        mSelected = -1;
        notifyDataSetChanged();
    }

    @Override
    public WifiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the channel row layout, whose text view and check view show the SSID and the
        // mark.
        return new WifiHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final WifiHolder holder, int position) {
        final ScanResult result = mData.get(position);
        holder.ssidTv.setText(result.SSID);
        holder.checkIv.setVisibility(position == mSelected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read when the click happens, because the position given
                // at binding can be stale after the list changes.
                mSelected = holder.getAdapterPosition();
                // A full redraw both clears the old mark and draws the new one.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.OnWifiItemClick(v, result);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class WifiHolder extends RecyclerView.ViewHolder {
        final TextView ssidTv;
        final View checkIv;

        WifiHolder(View itemView) {
            super(itemView);
            ssidTv = itemView.findViewById(R.id.item_channel_tv);
            checkIv = itemView.findViewById(R.id.item_channel_check_iv);
        }
    }

    public interface OnWifiItemClickListener {
        void OnWifiItemClick(View view, Object data);
    }
}
