/*
 * Builds each choice in code as an image, a title and a line under it, and draws the row at
 * mSelectIndex in the selected colours. The data is copied in, and the selection is only an index,
 * so it does not follow an item when the data changes. Style setters store values without
 * redrawing; they show on the next bind, which setData, setSelectIndex and setSelectIndexViaValue
 * all trigger for every row. A click selects its row unless a listener declines it.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a multi-item window, one selected. View types: 0 text, 1 image, 2 text sized to
 * its content, 3 image and text. The selected item takes the selected colours (and a line under
 * it when shown).
 */
public class MultiItemRecyclerAdapter extends RecyclerView.Adapter<MultiItemRecyclerAdapter.ItemHolder> {

    private final Context mContext;

    private final List<MultiItemData> mData = new ArrayList<>();

    private OnMultiItemClickListener mListener;

    private int mViewType;

    /**
     * -1 selects nothing; an index outside the list also highlights no row.
     */
    private int mSelectIndex = -1;

    private boolean mShowSelectLine = true;

    private int mSelectedTextColor = Color.BLACK;

    private int mUnselectedTextColor = Color.GRAY;

    private int mSelectedBackgroundColor = Color.TRANSPARENT;

    private int mUnselectedBackgroundColor = Color.TRANSPARENT;

    private float mTextSize = 14;

    public MultiItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copied into the adapter's own list, so later changes to the caller's list do not show; null
     * empties it.
     */
    public void setData(List<MultiItemData> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public void setOnMultiItemClickListener(OnMultiItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Redraws every row, so the previously selected one loses its colours as well.
     */
    public void setSelectIndex(int index) {
        mSelectIndex = index;
        notifyDataSetChanged();
    }

    /** Selects the item whose value is the one given (none when no item has it). */
    public void setSelectIndexViaValue(int value) {
        mSelectIndex = -1;
        for (int i = 0; i < mData.size(); i++) {
            // The first match wins: with values 10, 20, 20, value 20 selects index 1.
            if (mData.get(i).getValue() == value) {
                mSelectIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void showSelectLine(boolean show) {
        mShowSelectLine = show;
    }

    /**
     * Also the colour of the line under the selected item.
     */
    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
    }

    public void setUnselectedTextColor(int color) {
        mUnselectedTextColor = color;
    }

    public void setSelectedBackgroundColor(int color) {
        mSelectedBackgroundColor = color;
    }

    public void setUnselectedBackgroundColor(int color) {
        mUnselectedBackgroundColor = color;
    }

    /** In sp. */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every row; it must be set before the first holders are built, since
        // the width is fixed at creation.
        return mViewType;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        ImageView iv = new ImageView(mContext);
        layout.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(mContext);
        // The height 2 is in pixels, not dp.
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        // Type 2 wraps its content; every other type fills the list's width.
        int width = viewType == 2 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(layout, iv, tv, line);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MultiItemData data = mData.get(position);
        boolean selected = position == mSelectIndex;
        // Type 1 shows only the image, type 3 image and text, types 0 and 2 only text.
        boolean showImage = mViewType == 1 || mViewType == 3;
        boolean showText = mViewType != 1;
        int imgResId = selected ? data.getSelectedImgResId() : data.getUnselectedImgResId();
        // Resource 0 hides the image instead of loading it, so an item without a selected image
        // shows none while selected.
        holder.imageIv.setVisibility(showImage && imgResId != 0 ? View.VISIBLE : View.GONE);
        if (showImage && imgResId != 0) {
            holder.imageIv.setImageResource(imgResId);
        }
        holder.titleTv.setVisibility(showText ? View.VISIBLE : View.GONE);
        holder.titleTv.setText(data.getTitle());
        holder.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        holder.titleTv.setTextColor(selected ? mSelectedTextColor : mUnselectedTextColor);
        holder.itemView.setBackgroundColor(selected ? mSelectedBackgroundColor : mUnselectedBackgroundColor);
        holder.lineV.setBackgroundColor(mSelectedTextColor);
        // INVISIBLE keeps the line's space on every row, so rows keep one height as the selection
        // moves.
        holder.lineV.setVisibility(selected && mShowSelectLine ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0 || pos >= mData.size()) {
                return;
            }
            // With no listener a click always selects; a listener chooses by returning true, and
            // false leaves the selection as it is. The third argument is always 0.
            if (mListener == null || mListener.onMultiItemClicked(pos, mData.get(pos), 0)) {
                setSelectIndex(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        final ImageView imageIv;

        final TextView titleTv;

        final View lineV;

        ItemHolder(View itemView, ImageView imageIv, TextView titleTv, View lineV) {
            super(itemView);
            this.imageIv = imageIv;
            this.titleTv = titleTv;
            this.lineV = lineV;
        }
    }
}
