/*
 * Bottom-sheet menu that shows items in a grid of up to three columns, with a cancel button
 * underneath. Callers fill the shared mData list through the add methods, then call show(), which
 * resizes the grid and refreshes the adapter. The adapter binds each ItemInfo as either an icon
 * row or a switch row. Icon taps report the item and close the sheet. Switch changes report the
 * item only when they follow a finger release closely, and the sheet stays open.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 从底部弹出的菜单
 */

public class X35ListMoreDialog extends X35BottomSheetDialog {

    private static final String TAG = "X35ListDialogFragment";

    /**
     * Item type values stored in ItemInfo.type. onBindViewHolder treats any value other than
     * TYPE_ITEM_SWITCH as an icon item.
     */
    public static final int TYPE_ITEM_ICON = 0;
    public static final int TYPE_ITEM_SWITCH = 2;
    /**
     * Upper limit on grid columns; the initial span count is also this value.
     */
    private static final int PER_LINE_MAX_COUNT = 3;

    private Context mContext;

    private JARecyclerView mMenuRv;

    /**
     * Shared between the dialog's mutators and the adapter, which reads items by position from
     * this list directly.
     */
    private final ArrayList<ItemInfo> mData = new ArrayList<>();

    private ItemRecyclerAdapter mAdapter;

    private OnItemDialogFragmentListener mListener;

    public X35ListMoreDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_x35_menu, null);
        mContext = context;
        initView(view);
        return view;
    }

    private void initView(View view) {
        mMenuRv = view.findViewById(R.id.menu_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, PER_LINE_MAX_COUNT);
        mMenuRv.setLayoutManager(gridLayoutManager);
        mAdapter = new ItemRecyclerAdapter();
        mMenuRv.setAdapter(mAdapter);

        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        // The span count becomes the item count capped at 3: two items give two columns, and five
        // items give three columns in two rows. With an empty list the span count is left as it
        // was.
        if (mMenuRv != null && !mData.isEmpty()) {
            RecyclerView.LayoutManager layoutManager = mMenuRv.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int spanCount = gridLayoutManager.getSpanCount();
                if (mData.size() < PER_LINE_MAX_COUNT) {
                    if (spanCount != mData.size()) {
                        gridLayoutManager.setSpanCount(mData.size());
                    }
                } else {
                    if (spanCount != PER_LINE_MAX_COUNT) {
                        gridLayoutManager.setSpanCount(PER_LINE_MAX_COUNT);
                    }
                }
            }
        }
        // Refreshes every row, so items added, cleared or changed by setSelectItem since the last
        // show appear now.
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addIconItem(String itemKey, int menuResourceId) {
        addIconItem(itemKey, itemKey, menuResourceId);
    }

    public void addIconItem(String itemKey, String content, int menuResourceId) {
        addIconItem(itemKey, content, menuResourceId, true);
    }


    /**
     * Appends without notifying the adapter, so the new item appears at the next show().
     */
    public void addIconItem(String itemKey, String content, int menuResourceId, boolean enable) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setContent(content);
        itemInfo.setItemKey(itemKey);
        itemInfo.setMipmapId(menuResourceId);
        itemInfo.setEnable(enable);
        itemInfo.setType(TYPE_ITEM_ICON);

        mData.add(itemInfo);
    }

    public void addSwitchItem(String itemKey, int menuResourceId, boolean isOpen) {
        addSwitchItem(itemKey, itemKey, menuResourceId, isOpen);
    }

    public void addSwitchItem(String itemKey, String content, int menuResourceId, boolean isOpen) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setContent(content);
        itemInfo.setItemKey(itemKey);
        itemInfo.setMipmapId(menuResourceId);
        itemInfo.setChecked(isOpen);
        itemInfo.setEnable(true);
        itemInfo.setType(TYPE_ITEM_SWITCH);

        mData.add(itemInfo);
    }

    /**
     * The flag sets the item's checked state, not its enabled state. position starts at
     * mData.size(), which means "no change", so the adapter is notified only when the first item
     * with this key actually flips. Example: three items with key "b" unchecked at index 1;
     * calling with true sets it and refreshes row 1, and calling again refreshes nothing.
     */
    public void updateSwitchItem(String itemKey, boolean enabled) {
        int position = mData.size();
        for (int i = 0, size = mData.size(); i < size; i++) {
            ItemInfo itemInfo = mData.get(i);
            if (itemInfo.getItemKey().equals(itemKey)) {
                if (itemInfo.isChecked() != enabled) {
                    itemInfo.setChecked(enabled);
                    position = i;
                }
                break;
            }

        }
        if (position < mData.size()) {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Enables only items whose key equals itemKey and disables every other item. The adapter is
     * not notified, so the change shows at the next show().
     */
    public void setSelectItem(String itemKey) {

        Iterator<ItemInfo> iterator = mData.iterator();
        while (iterator.hasNext()) {
            ItemInfo itemInfo = iterator.next();
            if (itemInfo.getItemKey().equals(itemKey)) {
                itemInfo.setEnable(true);
            } else {
                itemInfo.setEnable(false);
            }
        }

    }

    /**
     * Empties the item list without notifying the adapter; the grid updates at the next show().
     */
    public void clearAdapter() {
        mData.clear();
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        mListener = listener;
    }

    /**
     * viewType is ignored when creating holders, so both item types share one layout.
     * onBindViewHolder switches between icon and switch by changing visibility.
     */
    protected class ItemRecyclerAdapter extends RecyclerView.Adapter<ItemRecyclerAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_x35_more_menu, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            ItemInfo itemInfo = mData.get(position);
            holder.mMenuTv.setText(itemInfo.getContent());
            holder.mMenuLl.setEnabled(itemInfo.isEnable());
            // Disabled items are drawn at half opacity and do not accept clicks on the row.
            holder.mMenuLl.setAlpha(itemInfo.isEnable() ? 1f : 0.5f);

            // Switch rows hide the icon, so a switch item's mipmapId is never shown, and their
            // background is cleared instead of using the pressed-state selector.
            if(itemInfo.getType() == TYPE_ITEM_SWITCH){
                holder.mMenuSb.setVisibility(View.VISIBLE);
                holder.mMenuIv.setVisibility(View.GONE);
                holder.mMenuSb.setChecked(itemInfo.isChecked());
                holder.mMenuSb.setEnabled(itemInfo.isEnable());
                holder.mMenuSb.setAlpha(itemInfo.isEnable() ? 1f : 0.5f);
                holder.mMenuLl.setBackgroundColor(Color.TRANSPARENT);
            }else{
                holder.mMenuSb.setVisibility(View.GONE);
                holder.mMenuIv.setVisibility(View.VISIBLE);
                holder.mMenuIv.setImageResource(itemInfo.getMipmapId());
                holder.mMenuLl.setBackgroundResource(R.drawable.main_item_x35_background_selector);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mData.get(position).getType();
        }

        protected class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.menu_ll)
            LinearLayout mMenuLl;
            @BindView(R.id.menu_sb)
            SwitchButton mMenuSb;
            @BindView(R.id.menu_iv)
            ImageView mMenuIv;
            @BindView(R.id.menu_tv)
            TextView mMenuTv;

            /**
             * Time of the last finger lift on the switch, in epoch milliseconds. It starts at 0,
             * so changes made before any touch are far more than 500 ms old and are ignored.
             */
            private long timeOfReleaseSwitch;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // 记录松手时间，只处理松手后500毫秒内的开关状态变化
                mMenuSb.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_UP){
                            timeOfReleaseSwitch = System.currentTimeMillis();
                        }
                        // Returning false lets the switch still handle the touch and toggle
                        // itself.
                        return false;
                    }
                });
                // A position below zero means the holder is no longer tied to an adapter row, so
                // there is no item to update.
                mMenuSb.setOnCheckedChangeListener((buttonView, isChecked, fromUser) -> {
                    int position = getAdapterPosition();
                    if(position < 0){ return; }
                    long timeSpare = System.currentTimeMillis() - timeOfReleaseSwitch;
                    // This window also screens out the setChecked call in onBindViewHolder, unless
                    // that bind comes within 500 ms of a release.
                    if(timeSpare > 500){
                        return;
                    }
                    ItemInfo itemInfo = mData.get(position);
                    itemInfo.setChecked(isChecked);

                    if (mListener != null) {
                        mListener.onItemDialogFragment(buttonView, itemInfo, position);
                    }
                });
            }

            @OnClick(R.id.menu_ll)
            void clickMenu(View view) {
                // Switch rows are ignored here; their changes come only through the checked-change
                // listener.
                if(mMenuSb.getVisibility() == View.VISIBLE){ return; }
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                // The sheet closes only when a listener is set. Without one, a tap does nothing
                // and the sheet stays open.
                if (mListener != null) {
                    mListener.onItemDialogFragment(view, mData.get(position), position);
                    dismiss();
                }
            }

        }
    }

    /**
     * Plain holder for one menu entry. itemKey identifies the entry for updateSwitchItem and
     * setSelectItem, and content is the label shown.
     */
    public static class ItemInfo {
        private String itemKey;
        private String content;
        private int mipmapId;
        private boolean enable;
        private boolean checked;
        private int type;

        public ItemInfo() {

        }

        public ItemInfo(String itemKey, String content, int mipmapId, boolean enable, boolean checked, int type) {
            this.itemKey = itemKey;
            this.content = content;
            this.mipmapId = mipmapId;
            this.enable = enable;
            this.checked = checked;
            this.type = type;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getItemKey() {
            return itemKey;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMipmapId() {
            return mipmapId;
        }

        public void setMipmapId(int mipmapId) {
            this.mipmapId = mipmapId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }

    /**
     * Called with the tapped view, its ItemInfo and its adapter position. For switch items,
     * info.isChecked() already holds the new state.
     */
    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, ItemInfo info, int position);
    }
}
