/*
 * Adapter for the list of privacy mask areas. Each row binds one PrivacyMaskInfo and a title made
 * of a localized label plus the 1-based index. Its background shows whether it is the first, last,
 * middle or only card. Edit, delete and save taps are forwarded to one OnEditListener with the
 * row's position.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.adapter.quick.BaseDataBindingHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemPrivacyAreaBinding;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35PrivacyAreaAdapter extends RecyclerView.Adapter {
    private List<PrivacyMaskInfo> mData;
    private Context mContext;
    private OnEditListener mListener;

    /**
     * Keeps the caller's list reference, so changes to it appear after the caller notifies the
     * adapter.
     */
    public X35PrivacyAreaAdapter(Context context, List<PrivacyMaskInfo> data) {
        this.mData = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // without being added to it here.
        BaseDataBindingHolder holder = new BaseDataBindingHolder(LayoutInflater.from(mContext).inflate(R.layout.x35_main_item_privacy_area, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The title number is position + 1, so the row at position 0 reads as area 1.
        PrivacyMaskInfo info = mData.get(position);
        ((X35MainItemPrivacyAreaBinding) ((BaseDataBindingHolder) holder).dataBinding).setTitle(mContext.getString(SrcStringManager.SRC_deviceSetting_Privacy_area) + (position + 1));
        ((X35MainItemPrivacyAreaBinding) ((BaseDataBindingHolder) holder).dataBinding).setInfo(info);
        // next is the item's index plus one. With three items, position 2 gives 3, which equals
        // the size and selects the bottom background.
        int next = getItemNextPosition(info);

        if (position == 0) {
            // A single item has position 0 and next 1, which equals the size, so it gets the
            // single-card background.
            if (next == mData.size()) {
                holder.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_only_one_bg);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_top);
            }
        } else {
            if (next == mData.size()) {
                holder.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_bottom);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_middle_bg);
            }
        }

        ((X35MainItemPrivacyAreaBinding) ((BaseDataBindingHolder) holder).dataBinding).privacyMaskEditTv.setOnClickListener(v -> {
            // Each of the three handlers reports the position captured when the row was bound, and
            // does nothing if no listener is set.
            if (mListener != null) {
                mListener.onEdit(position);
            }
        });

        ((X35MainItemPrivacyAreaBinding) ((BaseDataBindingHolder) holder).dataBinding).privacyMaskDeleteTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDelete(position);
            }
        });

        ((X35MainItemPrivacyAreaBinding) ((BaseDataBindingHolder) holder).dataBinding).privacyMaskSaveTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSave(position);
            }
        });
    }

    /**
     * Returns -1 for null info, an empty list or an item not found; otherwise the found index plus
     * one. indexOf uses equals, so equal items resolve to the first match.
     */
    public int getItemNextPosition(PrivacyMaskInfo info) {
        int next = -1;
        if (info == null || mData.isEmpty()) {
            return next;
        }
        int position = mData.indexOf(info);
        if (position != -1) {
            return position + 1;
        }
        return next;
    }

    @Override
    public int getItemCount() {
        // mData must be non-null, as it is never replaced after construction.
        return mData.size();
    }

    public void setListener(OnEditListener mListener) {
        this.mListener = mListener;
    }

    public interface OnEditListener {
        void onEdit(int position);

        void onDelete(int position);

        void onSave(int position);
    }
}
