/*
 * Builds each function button in code as a vertical stack of image, a hidden countdown line and
 * text, then binds it from the FunctionViewInfo at its position in a list the caller keeps owning.
 * The style, layout mode and listener are plain fields that no setter redraws, so they belong
 * before setData or must be followed by a notify. Every bind sizes the button, picks its current
 * image, text and colour, and calls the listener's layout hook last. Clicks and touches look the
 * item up again by the row's current position, and a switch is toggled and rebound only when the
 * listener accepts the click.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.FunctionViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A row (or grid) of function buttons: each shows its image and, unless hidden, its text, in its
 * pressed or normal form, dimmed when disabled. A click goes to the listener; when the listener
 * returns true a switch button turns over by itself.
 */
public class DisplayFunctionRecyclerAdapter extends RecyclerView.Adapter<DisplayFunctionRecyclerAdapter.FunctionViewHolder> {

    /**
     * Layout modes: WRAP leaves each button at its content width; the other two divide
     * mLayoutWidth among the buttons in onBindViewHolder.
     */
    private static final int LAYOUT_WRAP = 0;

    private static final int LAYOUT_SAME_MARGIN = 1;

    private static final int LAYOUT_AUTO = 2;

    private final Context mContext;

    private List<FunctionViewInfo> mData = new ArrayList<>();

    private FunctionViewStateListener mListener;

    /**
     * Returned for every position, so all buttons share one pool of holders; 7 also gives white
     * default text.
     */
    private int mViewType;

    private int mLayoutMode = LAYOUT_WRAP;

    /**
     * Pixels shared among the buttons; 0 or less keeps content width even in the two even modes.
     */
    private int mLayoutWidth;

    public DisplayFunctionRecyclerAdapter(Context context) {
        mContext = context;
    }

    /** The style of the buttons: 5 portrait bar, 6 more panel, 7 landscape bar. */
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /** The buttons share the width evenly. */
    public void setSameMarginLayout(int style, int width) {
        // Only stored: the new widths show at the next bind.
        mLayoutMode = LAYOUT_SAME_MARGIN;
        mLayoutWidth = width;
    }

    /** The buttons share the width evenly, at most five to a screen; more scroll. */
    public void setAutoLayout(int style, int width) {
        mLayoutMode = LAYOUT_AUTO;
        mLayoutWidth = width;
    }

    /** The list is kept (not copied): who changes it notifies. */
    public void setData(List<FunctionViewInfo> data) {
        // A null list becomes an empty one, so the count and the bind never meet null.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public int indexOf(FunctionViewInfo info) {
        // Matching follows the list's indexOf and so FunctionViewInfo.equals; -1 when the item is
        // absent.
        return mData.indexOf(info);
    }

    public void setFunctionViewStateListener(FunctionViewStateListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @NonNull
    @Override
    public FunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp(6);
        layout.setPadding(padding, padding, padding, padding);
        ImageView iv = new ImageView(mContext);
        // the live controls find a button's image and text by these ids (the siren's countdown)
        iv.setId(R.id.item_func_iv);
        layout.addView(iv, new LinearLayout.LayoutParams(dp(32), dp(32)));
        // the siren's countdown, under its image while it sounds
        TextView numTv = new TextView(mContext);
        numTv.setId(R.id.item_func_num_tv);
        numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        numTv.setVisibility(View.GONE);
        layout.addView(numTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = new TextView(mContext);
        tv.setId(R.id.item_func_tv);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Wrap width is only the starting size; the even modes overwrite it on every bind.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FunctionViewHolder(layout, iv, tv);
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionViewHolder holder, int position) {
        FunctionViewInfo info = mData.get(position);
        int count = mData.size();
        if (mLayoutMode != LAYOUT_WRAP && mLayoutWidth > 0 && count > 0) {
            // Example: 1000 px and 7 buttons give 1000 / 5 = 200 px each in auto mode, two of them
            // past the edge, but 1000 / 7 = 142 px in same-margin mode; integer division drops the
            // rest.
            int columns = mLayoutMode == LAYOUT_AUTO ? Math.min(count, 5) : count;
            holder.itemView.getLayoutParams().width = mLayoutWidth / columns;
        }
        int imageSize = info.getSize() == FunctionViewInfo.SIZE_SMALL ? dp(24) : dp(32);
        holder.imageIv.getLayoutParams().width = imageSize;
        holder.imageIv.getLayoutParams().height = imageSize;
        // Resource 0 clears the image, so a recycled holder never keeps the previous button's
        // picture.
        if (info.getCurrentImageResId() != 0) {
            holder.imageIv.setImageResource(info.getCurrentImageResId());
        } else {
            holder.imageIv.setImageDrawable(null);
        }
        if (info.isHideContent()) {
            holder.contentTv.setVisibility(View.GONE);
        } else {
            holder.contentTv.setVisibility(View.VISIBLE);
            // A string wins over a resource id; with neither the text is emptied instead of
            // staying from an earlier row.
            if (info.getCurrentContentStr() != null) {
                holder.contentTv.setText(info.getCurrentContentStr());
            } else if (info.getCurrentContentResId() != 0) {
                holder.contentTv.setText(info.getCurrentContentResId());
            } else {
                holder.contentTv.setText("");
            }
            holder.contentTv.setTextColor(info.getCurrentContentColorResId() != 0
                    ? mContext.getResources().getColor(info.getCurrentContentColorResId())
                    : (mViewType == 7 ? Color.WHITE : Color.DKGRAY));
            if (info.getMaxLines() > 0) {
                holder.contentTv.setMaxLines(info.getMaxLines());
            }
        }
        holder.itemView.setAlpha(info.isEnabled() ? 1f : 0.4f);
        // Input needs both flags; a disabled button is also drawn at 40% opacity just above.
        holder.itemView.setEnabled(info.isEnabled() && info.isTouchEnable());
        holder.itemView.setOnClickListener(v -> {
            // Read at click time because rows may have moved since this bind; the bounds check
            // drops clicks on a row that is going away.
            int pos = holder.getAdapterPosition();
            if (pos < 0 || pos >= mData.size()) {
                return;
            }
            FunctionViewInfo item = mData.get(pos);
            // Checked again because the item may change after binding without being rebound.
            if (!item.isEnabled() || !item.isTouchEnable() || mListener == null) {
                return;
            }
            // Only a switch (isSswitch) that the listener accepted turns over; notifyItemChanged
            // binds the row again so it is drawn from the item in its new state.
            if (mListener.onFunctionViewClicked(v, item, pos) && item.isSswitch()) {
                item.togglePressed();
                notifyItemChanged(pos);
            }
        });
        if (info.isListenTouch()) {
            holder.itemView.setOnTouchListener((v, event) -> {
                int pos = holder.getAdapterPosition();
                // A false result, also when there is no listener, lets the view handle the event
                // itself, so the click listener can still fire.
                return mListener != null && pos >= 0 && pos < mData.size()
                        && mListener.onFunctionViewTouch(v, mData.get(pos), pos, event);
            });
        } else {
            // Cleared so a recycled holder keeps no touch listener from an earlier button.
            holder.itemView.setOnTouchListener(null);
        }
        if (mListener != null) {
            // Runs on every bind, after the view already shows the item, so what the listener
            // changes here is not overwritten by this bind.
            mListener.onFunctionViewLayout(holder.itemView, info, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Scales by display density and truncates: at density 2.75, 6 dp is 16.5 and becomes 16 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    static class FunctionViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageIv;

        final TextView contentTv;

        FunctionViewHolder(View itemView, ImageView imageIv, TextView contentTv) {
            super(itemView);
            this.imageIv = imageIv;
            this.contentTv = contentTv;
        }
    }

    /**
     * Every call gets the row's view, its item and its position at that moment.
     */
    public interface FunctionViewStateListener {

        /** True when the button's pressed state turns over with the click. */
        boolean onFunctionViewClicked(View view, FunctionViewInfo info, int position);

        void onFunctionViewLayout(View view, FunctionViewInfo info, int position);

        boolean onFunctionViewTouch(View view, FunctionViewInfo info, int position, MotionEvent event);
    }
}
