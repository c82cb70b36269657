/*
 * Lists LAN search results, refusing a second device with the same ID. It keeps the ticked devices
 * in a list apart from the row views, so ticks survive view recycling. Binding reads the tick from
 * mChecked, the checkbox listener adds or removes the device there, and getCheckedItem hands the
 * caller a copy. A row click reports the device's ID, the device and its enabled flag to
 * OnLanDeviceClickListener.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.LanDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices a LAN search found; each can be ticked (several are added at once) or clicked.
 * A device already in the account is shown disabled.
 */
public class LanDeviceRecyclerAdapter extends RecyclerView.Adapter<LanDeviceRecyclerAdapter.Holder> {

    private final Context mContext;
    private final List<LanDeviceInfo> mData = new ArrayList<>();
    /**
     * Ticked devices, compared with LanDeviceInfo.equals; a device is added on tick and removed on
     * untick.
     */
    private final List<Object> mChecked = new ArrayList<>();
    private OnLanDeviceClickListener mListener;

    public LanDeviceRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnLanDeviceClickListener listener) {
        mListener = listener;
    }

    /**
     * @return the device's position, or -1 when a device with its ID is listed already
     */
    public int addData(LanDeviceInfo info) {
        // A listed device with a null ID never counts as a match, and a new device with a null ID
        // matches nothing, so null-ID devices are always added.
        for (LanDeviceInfo d : mData) {
            if (d.getEseeId() != null && d.getEseeId().equals(info.getEseeId())) {
                return -1;
            }
        }
        mData.add(info);
        // This adapter notifies the insertion itself. For example, the fourth device added is
        // inserted at position 3, and 3 is returned.
        notifyItemInserted(mData.size() - 1);
        return mData.size() - 1;
    }

    public List<Object> getCheckedItem() {
        // A copy, so the caller may change it without changing the ticks.
        return new ArrayList<>(mChecked);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.device_item_lan_device, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LanDeviceInfo info = mData.get(position);
        holder.idTv.setText(info.getEseeId());
        holder.modelTv.setText(info.getModel());
        holder.itemView.setEnabled(info.isEnabled());
        // The old listener goes first, so setting the recycled box's state neither adds nor
        // removes a device.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A disabled device's box can't be changed by the user.
        holder.checkBox.setEnabled(info.isEnabled());
        holder.checkBox.setChecked(mChecked.contains(info));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mChecked.add(info);
                } else {
                    mChecked.remove(info);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeviceItemClicked(v, info.getEseeId(), info, info.isEnabled());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView idTv;
        final TextView modelTv;
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            idTv = itemView.findViewById(R.id.item_lan_id_tv);
            modelTv = itemView.findViewById(R.id.item_lan_model_tv);
            checkBox = itemView.findViewById(R.id.item_lan_check_cb);
        }
    }

    public interface OnLanDeviceClickListener {
        void onDeviceItemClicked(View view, String eseeId, Object info, boolean enable);
    }
}
