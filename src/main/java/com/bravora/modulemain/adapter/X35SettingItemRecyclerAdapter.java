/*
 * Restyles the base settings list with a card look. View types 0, 2 and 7 get their own holders
 * and layouts, and every other type falls back to the superclass. Each bind hook calls the
 * superclass first and then adds its extras. For types 2 and 7, handleItemType reads the
 * neighbouring rows in mItemData to place a row in a run of grouped rows, and getItemBackground
 * turns that place into a top, middle, bottom or single shape. The edit holder also links the hint
 * colour, title taps and the soft keyboard to the field's text and focus.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.SettingItemInfo;

import java.util.Locale;

public class X35SettingItemRecyclerAdapter extends SettingItemRecyclerAdapter {

    private static final String TAG = "X35SettingItemAdapter";

    /**
     * These values give a row's place within a run of grouped rows, and getItemBackground maps
     * each one to a shape drawable.
     */
    private static final int TYPE_ITEM_TOP = 0X00;
    private static final int TYPE_ITEM_MIDDLE = 0X01;
    private static final int TYPE_ITEM_BOTTOM = 0X02;
    private static final int TYPE_ITEM_SINGLE = 0X03;

    public X35SettingItemRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The casts in handleOnlyContentHolder and handleEditT1Holder depend on holders for types
        // 2 and 7 being created in this switch.
        switch (viewType){
            case 0:
                return new X35TipsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_setting_tips_layout, parent, false));
            case 2:
                return new X35OnlyContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_x35_settting_only_content_layout, parent, false));
            case 7:
                return new X35EditT1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_x35_setting_edit_t1_layout, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void handleTipsHolder(TipsViewHolder holder, SettingItemInfo data) {
        // Adds nothing to the base behaviour, because the tips restyling is applied once when
        // X35TipsViewHolder is constructed.
        super.handleTipsHolder(holder, data);
    }

    @Override
    protected void handleOnlyContentHolder(OnlyContentViewHolder holder, SettingItemInfo data) {
        super.handleOnlyContentHolder(holder, data);
        X35OnlyContentViewHolder viewHolder = (X35OnlyContentViewHolder) holder;
        // Only rows whose isUnCheckStatus is false get the X35 title colour and selector
        // background; other rows keep what the superclass set.
        if (!data.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(holder.itemTitleTv.getResources().getColor(R.color.src_text_c40));
            holder.itemBgLl.setBackground(ResourcesCompat.getDrawable(holder.itemBgLl.getResources(), R.drawable.main_item_x35_background_selector, null));
        }
        // The background depends on the row's current position and its neighbours, so it is
        // recomputed on every bind instead of being fixed when the holder is created.
        int itemType = handleItemType(holder.getAbsoluteAdapterPosition());
        viewHolder.mItemRootFl.setBackground(getItemBackground(holder.itemBgLl.getResources(), itemType));
    }

    @Override
    protected void handleEditT1Holder(EditT1ViewHolder holder, SettingItemInfo data) {
        super.handleEditT1Holder(holder, data);
        X35EditT1ViewHolder viewHolder = (X35EditT1ViewHolder) holder;
        int itemType = handleItemType(holder.getAbsoluteAdapterPosition());
        viewHolder.mItemBgLl.setBackground(getItemBackground(viewHolder.mItemBgLl.getResources(), itemType));
        // A null or empty description hides the hint, so a reused holder does not show a hint left
        // over from an earlier row.
        if (!TextUtils.isEmpty(data.getDescription())) {
            viewHolder.mHintTv.setVisibility(View.VISIBLE);
            viewHolder.mHintTv.setText(data.getDescription());
        } else {
            viewHolder.mHintTv.setVisibility(View.GONE);
        }
    }

    /**
     * Example with item types [1,2,2,7,1]: position 1 has type 1 above and 2 below, giving TOP;
     * position 2 has grouped rows on both sides, giving MIDDLE; position 3 has 2 above and 1
     * below, giving BOTTOM. In [1,2,1], position 1 gets SINGLE.
     */
    private int handleItemType(int absoluteAdapterPosition) {
        int upAdapterPosition = absoluteAdapterPosition - 1;
        int downAdapterPosition = absoluteAdapterPosition + 1;

        // Item types 2 (only content) and 7 (edit t1) share one card group; the list start also counts as grouped
        boolean continuesGroup;
        // Any row above that is out of range, not only position 0, leaves continuesGroup true.
        if (upAdapterPosition >= 0 && upAdapterPosition < mItemData.size()
                && mItemData.get(upAdapterPosition).getItemType() != 2
                && mItemData.get(upAdapterPosition).getItemType() != 7) {
            continuesGroup = false;
        } else {
            continuesGroup = true;
        }

        // The last row is always BOTTOM, even when the row above it is not grouped.
        if (absoluteAdapterPosition == mItemData.size() - 1) {
            return TYPE_ITEM_BOTTOM;
        }

        // A following row of another type ends the run here: the result is BOTTOM after a grouped
        // row and SINGLE after a row of another type.
        if (downAdapterPosition < mItemData.size()
                && mItemData.get(downAdapterPosition).getItemType() != 2
                && mItemData.get(downAdapterPosition).getItemType() != 7) {
            if (continuesGroup) {
                return TYPE_ITEM_BOTTOM;
            }
            return TYPE_ITEM_SINGLE;
        }

        // The next row is grouped as well, so the run goes on: the result is MIDDLE after a
        // grouped row and TOP after a row of another type.
        if (continuesGroup) {
            return TYPE_ITEM_MIDDLE;
        }
        return TYPE_ITEM_TOP;
    }

    /**
     * Any type outside the four constants falls back to the middle shape.
     */
    private Drawable getItemBackground(Resources resources, int type) {
        int resId;
        switch (type) {
            case TYPE_ITEM_TOP:
                resId = R.drawable.main_item_x35_top_shape;
                break;
            case TYPE_ITEM_MIDDLE:
                resId = R.drawable.main_item_x35_middle_shape;
                break;
            case TYPE_ITEM_BOTTOM:
                resId = R.drawable.main_item_x35_bottom_shape;
                break;
            case TYPE_ITEM_SINGLE:
                resId = R.drawable.main_item_x35_single_shape;
                break;
            default:
                resId = R.drawable.main_item_x35_middle_shape;
                break;
        }
        return ResourcesCompat.getDrawable(resources, resId, null);
    }

    /**
     * Adds the root frame that receives the group-position background, and swaps the success icon
     * once at creation.
     */
    protected class X35OnlyContentViewHolder extends OnlyContentViewHolder {
        @BindView(R.id.item_root_fl)
        FrameLayout mItemRootFl;
        public X35OnlyContentViewHolder(@NonNull View itemView) {
            super(itemView);
            itemSuccessIv.setImageResource(R.mipmap.share_icon_selected);
        }
    }

    /**
     * Adds the background layout and hint text, and sets up listeners once per holder so they are
     * not added again on every bind.
     */
    protected class X35EditT1ViewHolder extends EditT1ViewHolder {
        @BindView(R.id.item_bg_ll)
        LinearLayout mItemBgLl;
        @BindView(R.id.hint_tv)
        TextView mHintTv;
        public X35EditT1ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The edit field takes the direction opposite to the default locale: an RTL locale
            // gives it LTR, and any other locale gives it RTL.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                itemEditEdt.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                itemEditEdt.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The hint is coloured c2 while the field holds at least one character and c3
                    // when it is empty.
                    mHintTv.setTextColor(mHintTv.getResources().getColor(s.length() > 0 ? R.color.src_text_c2 : R.color.src_text_c3));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            itemTitleTv.setOnClickListener(v -> itemEditEdt.performClick());

            // The keyboard follows focus. The null checks skip the call when no input service is
            // returned, and hiding also needs a window token, which is null while the view is
            // detached.
            itemEditEdt.setOnFocusChangeListener((v, hasFocus) -> {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                if (hasFocus) {
                    imm.showSoftInput(v, 0);
                } else {
                    IBinder binder = v.getWindowToken();
                    if (binder != null) {
                        imm.hideSoftInputFromWindow(binder, 0);
                    }
                }
            });
        }
    }

    /**
     * The title is restyled once in the constructor, and the background of its parent view is made
     * transparent.
     */
    private class X35TipsViewHolder extends TipsViewHolder {
        public X35TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            itemTitleTv.setTextSize(12);
            itemTitleTv.setAlpha(0.4f);
            itemTitleTv.setTextColor(itemView.getResources().getColor(R.color.src_text_c40));
            ((ViewGroup) itemTitleTv.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
