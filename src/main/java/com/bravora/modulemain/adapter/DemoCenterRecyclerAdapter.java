/*
 * Shows one block per section in a RecyclerView, building every view in code rather than from a
 * layout. Sections are stored as pairs of icon url and name. Binding a section asks
 * DeviceListManager for that section's demos and adds one row per demo to the block. Taps on rows
 * and on "more" go to the single listener set with setListener, and nothing is sent when none is
 * set.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The demo centre: one block per section (its icon, its name and a "more" link) listing the
 * section's demos; a demo tapped plays, "more" opens the whole section.
 */
public class DemoCenterRecyclerAdapter extends RecyclerView.Adapter<DemoCenterRecyclerAdapter.SectionHolder> {

    private final Context mContext;

    /**
     * Each entry is {iconUrl, name}: index 0 is the icon, and index 1 is the name that also keys
     * the demo lookup.
     */
    private final List<String[]> mSections = new ArrayList<>();

    private OnItemClickListener mListener;

    public DemoCenterRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Adds a section: its icon url and its name. */
    public void ADDItem(String iconUrl, String sectionName) {
        // Adding does not notify, so the new block shows only after a notify call.
        mSections.add(new String[]{iconUrl, sectionName});
    }

    /**
     * Passing false clears without a redraw, letting a clear and a refill share one notify.
     */
    public void clearData(boolean notify) {
        mSections.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout block = new LinearLayout(mContext);
        block.setOrientation(LinearLayout.VERTICAL);
        // The root needs RecyclerView.LayoutParams because the RecyclerView, not a LinearLayout,
        // attaches the row.
        block.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dp(12);
        block.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(mContext);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(mContext);
        header.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView name = new TextView(mContext);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setTextColor(Color.BLACK);
        name.setPadding(dp(8), 0, 0, 0);
        // Width 0 with weight 1 lets the name take the spare width, which pushes "more" to the
        // row's end.
        header.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView more = new TextView(mContext);
        more.setText(com.bravora.modulesrc.SrcStringManager.SRC_more);
        header.addView(more);
        block.addView(header);

        LinearLayout demos = new LinearLayout(mContext);
        demos.setOrientation(LinearLayout.VERTICAL);
        block.addView(demos);
        return new SectionHolder(block, icon, name, more, demos);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        final String section = mSections.get(position)[1];
        String iconUrl = mSections.get(position)[0];
        holder.nameTv.setText(section);
        // An empty url clears the icon, so a recycled holder does not keep the previous section's
        // image.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(mContext).load(iconUrl).into(holder.iconIv);
        } else {
            holder.iconIv.setImageDrawable(null);
        }
        holder.moreTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMoreClick(v, section);
            }
        });
        // Holders are reused, so the old demo rows are removed before this section's rows are
        // added.
        holder.demosLl.removeAllViews();
        // The demos are fetched on every bind, so they reflect what DeviceListManager holds at
        // that moment.
        List<DemosInfo> demos = DeviceListManager.getDefault().getDemo().getSectionDemos(section);
        for (int i = 0; i < demos.size(); i++) {
            final DemosInfo demo = demos.get(i);
            // The loop index is copied into a final for the listener; it is the demo's place
            // within its section.
            final int index = i;
            TextView item = new TextView(mContext);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(0, dp(8), 0, dp(8));
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_media_play, 0, 0, 0);
            // A demo with an empty description is labelled with its UID.
            item.setText(TextUtils.isEmpty(demo.getDesc()) ? demo.getUID() : demo.getDesc());
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(v, section, demo, index);
                }
            });
            holder.demosLl.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        return mSections.size();
    }

    /**
     * Converts dp to pixels by the screen density and truncates: at density 1.5, dp(12) gives 18,
     * and at 1.33, dp(8) gives 10.64, cut to 10.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Keeps the views built in onCreateViewHolder so that binding needs no lookup.
     */
    static class SectionHolder extends RecyclerView.ViewHolder {

        final ImageView iconIv;

        final TextView nameTv;

        final TextView moreTv;

        final LinearLayout demosLl;

        SectionHolder(View itemView, ImageView iconIv, TextView nameTv, TextView moreTv, LinearLayout demosLl) {
            super(itemView);
            this.iconIv = iconIv;
            this.nameTv = nameTv;
            this.moreTv = moreTv;
            this.demosLl = demosLl;
        }
    }

    public interface OnItemClickListener {

        /** A demo of the section was tapped. */
        void onItemClick(View view, String sectionName, DemosInfo demo, int position);

        /** The section's "more" was tapped. */
        void onMoreClick(View view, String sectionName);
    }
}
