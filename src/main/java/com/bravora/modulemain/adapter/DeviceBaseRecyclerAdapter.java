/*
 * Hands binding to the row's holder: onBindViewHolder passes the item at that position to
 * handleItem, which subclasses' holders override. Holders are inner classes, so they can reach the
 * adapter's context, items and listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters of devices and groups: the items, the listener their rows report to,
 * and holders that bind themselves to their item.
 */
public abstract class DeviceBaseRecyclerAdapter extends RecyclerView.Adapter<DeviceBaseRecyclerAdapter.CommonViewHolder> {

    protected final Context mContext;

    /**
     * Rows follow this list by index; both getItemCount and binding read it.
     */
    protected final List<ListItemInfo> mData = new ArrayList<>();

    protected OnItemChangedListener mOnItemChangedListener;

    public DeviceBaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected View getView(int layoutId, ViewGroup parent) {
        // Inflates against the parent to get its layout params but does not attach the view, since
        // RecyclerView adds rows itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        holder.handleItem(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A holder that does not override handleItem shows nothing from its item.
     */
    public abstract class CommonViewHolder extends RecyclerView.ViewHolder {

        public CommonViewHolder(View itemView) {
            super(itemView);
        }

        /** Shows the item in the row. */
        protected void handleItem(ListItemInfo itemInfo, int position) {
        }
    }
}
