/*
 * Shows a list of SettingItemInfo rows, choosing a layout from each row's item type and drawing it
 * through one protected handler per holder kind, which a subclass may override. Tips and switch
 * rows find their views by id; content and input rows are filled by ButterKnife.bind through the
 * matching _ViewBinding classes. Taps on content rows and switch changes reach the two listeners
 * with the row's position at that moment, and text typed into an input row is written straight
 * into the SettingItemInfo it was last bound to. The adapter owns its list; getData hands that
 * same list out.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.SettingItemInfo;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A settings list: section tips (type 0), rows with content that can be tapped or ticked (2),
 * rows with a switch (3) and rows with an input and its unit (7). Taps and switch changes go to
 * the listeners; typed text is kept in the row's SettingItemInfo.
 */
public class SettingItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;

    /**
     * Owned by the adapter: setItemData copies into it and getData exposes it.
     */
    protected final List<SettingItemInfo> mItemData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;

    public SettingItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    /** A row of the type with its title and content. */
    public static SettingItemInfo addItem(int type, String title, String content) {
        SettingItemInfo info = new SettingItemInfo();
        info.setItemType(type);
        info.setTitle(title);
        info.setContent(content);
        return info;
    }

    /**
     * @param unCheckStatus false for a row that is one choice among others (it can be ticked)
     */
    public static SettingItemInfo addItem(boolean unCheckStatus, int type, String title, String content) {
        SettingItemInfo info = addItem(type, title, content);
        info.setUnCheckStatus(unCheckStatus);
        return info;
    }

    /** An input row: its text and its unit. */
    public static SettingItemInfo addItem(int type, String title, String content, String editContent, String unit) {
        SettingItemInfo info = addItem(type, title, content);
        info.setEditContent(editContent);
        info.setUnit(unit);
        return info;
    }

    public void setItemData(List<SettingItemInfo> data) {
        mItemData.clear();
        if (data != null) {
            mItemData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The rows themselves: a change to the list shows with the next notify. */
    public List<SettingItemInfo> getData() {
        return mItemData;
    }

    public void addItem(SettingItemInfo info, int position) {
        if (position < 0 || position > mItemData.size()) {
            // A position outside 0..size moves to the end: with 3 rows, -1 or 7 both insert at 3.
            position = mItemData.size();
        }
        mItemData.add(position, info);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        // An out-of-range position does nothing and throws nothing.
        if (position >= 0 && position < mItemData.size()) {
            mItemData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        mOnCheckBoxChangeListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type picks the layout, and holders are reused only between rows of the same
        // type.
        return mItemData.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new TipsViewHolder(inflater.inflate(R.layout.main_item_setting_tips_layout, parent, false));
            case 3:
                return new CheckBoxViewHolder(inflater.inflate(R.layout.main_item_setting_checkbox_layout, parent, false));
            case 7:
                return new EditT1ViewHolder(inflater.inflate(R.layout.main_item_x35_setting_edit_t1_layout, parent, false));
            // Type 2 and every unknown type get the content row.
            case 2:
            default:
                return new OnlyContentViewHolder(inflater.inflate(R.layout.main_item_x35_settting_only_content_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SettingItemInfo data = mItemData.get(position);
        // Dispatch goes by holder class, not type number, so rows of an unknown type are drawn by
        // the content handler.
        if (holder instanceof TipsViewHolder) {
            handleTipsHolder((TipsViewHolder) holder, data);
        } else if (holder instanceof EditT1ViewHolder) {
            handleEditT1Holder((EditT1ViewHolder) holder, data);
        } else if (holder instanceof CheckBoxViewHolder) {
            handleCheckBoxHolder((CheckBoxViewHolder) holder, data);
        } else if (holder instanceof OnlyContentViewHolder) {
            handleOnlyContentHolder((OnlyContentViewHolder) holder, data);
        }
    }

    @Override
    public int getItemCount() {
        return mItemData.size();
    }

    protected void handleTipsHolder(TipsViewHolder holder, SettingItemInfo data) {
        holder.itemTitleTv.setText(data.getTitle());
    }

    protected void handleOnlyContentHolder(OnlyContentViewHolder holder, SettingItemInfo data) {
        holder.itemTitleTv.setText(data.getTitle());
        holder.itemContentTv.setText(data.getContent());
        // Null or empty content is GONE; the tick below uses INVISIBLE, so its space stays.
        holder.itemContentTv.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        holder.itemSuccessIv.setVisibility(data.isSuccessIcon() ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind; the position is read at tap time, and -1 for a row that no longer has
        // one is ignored.
        holder.itemBgLl.setOnClickListener(v -> {
            int pos = holder.getAbsoluteAdapterPosition();
            if (mOnItemClickListener != null && pos >= 0) {
                mOnItemClickListener.onItemClick(v, mItemData.get(pos), pos);
            }
        });
    }

    protected void handleEditT1Holder(EditT1ViewHolder holder, SettingItemInfo data) {
        holder.itemTitleTv.setText(data.getTitle());
        // Set before setText, because setText fires the watcher, which writes the text into the
        // bound info; in the other order the new row's text would be written into the row this
        // holder showed before.
        holder.mBoundInfo = data;
        holder.itemEditEdt.setText(data.getEditContent());
        holder.itemUnitTv.setText(data.getUnit());
    }

    protected void handleCheckBoxHolder(CheckBoxViewHolder holder, SettingItemInfo data) {
        holder.itemTitleTv.setText(data.getTitle());
        // Removed before setChecked, so restoring the saved state reports no change, neither for
        // this row nor for the one the holder showed before.
        holder.itemCheckCb.setOnCheckedChangeListener(null);
        holder.itemCheckCb.setChecked(data.isCheckBoxEnable());
        holder.itemCheckCb.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos < 0) {
                return;
            }
            SettingItemInfo info = mItemData.get(pos);
            // The info holds the new state before the listener runs.
            info.setCheckBoxEnable(isChecked);
            if (mOnCheckBoxChangeListener != null) {
                mOnCheckBoxChangeListener.onCheckBoxChange(buttonView, info, pos);
            }
        });
    }

    public class TipsViewHolder extends RecyclerView.ViewHolder {

        /** The row's position in the list (the RecyclerView of this build names it getAdapterPosition). */
        public final int getAbsoluteAdapterPosition() {
            // -1 (RecyclerView.NO_POSITION) when the row no longer has a position in the adapter.
            return getAdapterPosition();
        }

        protected TextView itemTitleTv;

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            itemTitleTv = itemView.findViewById(R.id.item_title_tv);
        }
    }

    public class OnlyContentViewHolder extends RecyclerView.ViewHolder {

        /** The row's position in the list (the RecyclerView of this build names it getAdapterPosition). */
        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        TextView itemTitleTv;

        TextView itemContentTv;

        ImageView itemSuccessIv;

        LinearLayout itemBgLl;

        public OnlyContentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four fields through
            // SettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding, which assigns them
            // directly, so they cannot be private.
            ButterKnife.bind(this, itemView);
        }
    }

    public class EditT1ViewHolder extends RecyclerView.ViewHolder {

        /** The row's position in the list (the RecyclerView of this build names it getAdapterPosition). */
        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        TextView itemTitleTv;

        EditText itemEditEdt;

        TextView itemUnitTv;

        /**
         * The info this row edits; replaced on each bind, null until the first.
         */
        private SettingItemInfo mBoundInfo;

        public EditT1ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Added once per holder, not per bind, so recycling never stacks watchers; it always
            // writes to whichever info is bound now.
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text that changes before the first bind has no info to go into and is
                    // dropped.
                    if (mBoundInfo != null) {
                        mBoundInfo.setEditContent(s.toString());
                    }
                }
            });
        }
    }

    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        /** The row's position in the list (the RecyclerView of this build names it getAdapterPosition). */
        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        final TextView itemTitleTv;

        final CompoundButton itemCheckCb;

        public CheckBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            itemTitleTv = itemView.findViewById(R.id.item_title_tv);
            // Any CompoundButton fits here; its checked state mirrors isCheckBoxEnable.
            itemCheckCb = itemView.findViewById(R.id.item_check_cb);
        }
    }

    /**
     * Called only for taps on content rows (type 2 and unknown types); tips, switch and input rows
     * never call it.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, SettingItemInfo item, int position);
    }

    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(View v, SettingItemInfo info, int position);
    }
}
