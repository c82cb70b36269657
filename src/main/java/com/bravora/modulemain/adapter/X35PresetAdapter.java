package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.pojo.PresetItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The preset cards of the live view: each shows its snapshot and name; a card with a preset
 * calls it, an empty one adds one. In edit mode the cards with a preset show a delete mark. With
 * guard position support the first card is marked as the guard position.
 */
public class X35PresetAdapter extends RecyclerView.Adapter<X35PresetAdapter.PresetHolder> {

    private final Context mContext;

    private final List<PresetItemInfo> mData = new ArrayList<>();

    private OnClickListener mListener;

    private boolean mEditMode;

    private boolean mSupportGuardPosition;

    public X35PresetAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setIsSupportGuardPosition(boolean support) {
        mSupportGuardPosition = support;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    public void addData(PresetItemInfo info) {
        mData.add(info);
    }

    public void clearData() {
        mData.clear();
    }

    /** Null when there is no card at the position. */
    public PresetItemInfo getData(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public String getPresetName(int position) {
        PresetItemInfo info = getData(position);
        return info == null ? "" : info.getPresetName();
    }

    /** True when no card holds a preset. */
    public boolean isNoPreset() {
        for (PresetItemInfo info : mData) {
            if (info.getPreset() != null) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public PresetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 16));
        ImageView delete = new ImageView(mContext);
        delete.setImageResource(android.R.drawable.ic_delete);
        frame.addView(delete, new FrameLayout.LayoutParams(padding * 6, padding * 6, Gravity.TOP | Gravity.END));
        card.addView(frame);
        TextView name = new TextView(mContext);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        card.addView(name);
        return new PresetHolder(card, image, delete, name);
    }

    @Override
    public void onBindViewHolder(@NonNull PresetHolder holder, int position) {
        PresetItemInfo info = mData.get(position);
        boolean hasPreset = info.getPreset() != null;
        String path = info.getImagePath();
        if (hasPreset && !TextUtils.isEmpty(path) && new File(path).exists()) {
            holder.imageIv.setImageBitmap(BitmapFactory.decodeFile(path));
        } else if (hasPreset) {
            holder.imageIv.setImageDrawable(null);
        } else {
            holder.imageIv.setImageResource(android.R.drawable.ic_input_add);
        }
        String name = info.getPresetName();
        if (mSupportGuardPosition && position == 0) {
            name = "\u2605 " + name;
        }
        holder.nameTv.setText(name);
        holder.deleteIv.setVisibility(mEditMode && hasPreset ? View.VISIBLE : View.GONE);
        holder.deleteIv.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos >= 0) {
                mListener.onClickDel(pos);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener == null || pos < 0 || mEditMode) {
                return;
            }
            if (mData.get(pos).getPreset() != null) {
                mListener.onClickCall(pos);
            } else {
                mListener.onClickAdd(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class PresetHolder extends RecyclerView.ViewHolder {

        final ImageView imageIv;

        final ImageView deleteIv;

        final TextView nameTv;

        PresetHolder(View itemView, ImageView imageIv, ImageView deleteIv, TextView nameTv) {
            super(itemView);
            this.imageIv = imageIv;
            this.deleteIv = deleteIv;
            this.nameTv = nameTv;
        }
    }

    public interface OnClickListener {

        /** An empty card: add a preset there. */
        void onClickAdd(int position);

        /** A card with a preset: turn the camera to it. */
        void onClickCall(int position);

        /** The delete mark of a card in edit mode. */
        void onClickDel(int position);
    }
}
