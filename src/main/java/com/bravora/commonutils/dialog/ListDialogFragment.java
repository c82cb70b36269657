/*
 * Builds a bottom-anchored, full-width list dialog whose rows are ItemInfo records collected in
 * mData by the add*Item methods before the dialog is shown. onCreateView inflates the layout, and
 * initView connects a RecyclerView to ItemRecyclerAdapter, which reads mData directly and picks a
 * row layout from each record's type. The header text, and the choice between a header and row
 * dividers, are read once in initView, so addHeader must be called before the view is created.
 * Taps on icon, home and content rows go to the OnItemDialogFragmentListener and then close the
 * dialog; switch rows report toggles and leave it open.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

public class ListDialogFragment extends DialogFragment {

    /**
     * Row type codes stored in ItemInfo.type; the adapter returns them as view types and chooses
     * both the layout and the binding from them.
     */
    public static final int TYPE_ITEM_ICON = 0;
    public static final int TYPE_ITEM_CONTENT = 1;
    /**
     * TYPE_ITEM_HOME reuses the icon item layout and shows the item's title and icon.
     */
    public static final int TYPE_ITEM_HOME = 2;
    public static final int TYPE_ITEM_SWITCH = 3;

    public static final String TAG = "ListDialogFragment";

    private JARecyclerView mRecyclerView;
    private ItemRecyclerAdapter mAdapter;
    private Context mContext;
    private OnItemDialogFragmentListener mListener;
    private TextView mCancelBtn;
    private TextView mHeaderTv;
    private View mHeaderView;

    private View mRootView;
    /**
     * Read only in initView: true shows the header text and its divider, while false adds
     * ItemDecoration lines between rows instead.
     */
    private boolean needHeader = false;
    private String mHeaderTitle = "";

    public void updateItem() {


    }

    /**
     * Row records in display order; the adapter indexes it directly by position, so the positions
     * reported by clicks map straight into this list.
     */
    private ArrayList<ItemInfo> mData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gives the dialog window the bottom dialog animation style for entering and leaving.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;

        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.common_utils_dialog_fragment_list, null);

        initView();

        addListener();

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();


        Window window = getDialog().getWindow(); //获取对话框当前的参数值
        WindowManager.LayoutParams lp = window.getAttributes();
        // Set in onStart, when the dialog window exists, so the sheet sits at the bottom at full
        // width; the transparent window background leaves only the inflated layout's own
        // background visible.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView(){
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mCancelBtn = mRootView.findViewById(R.id.dialog_cancel_btn);
        mCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));

        mHeaderTv = mRootView.findViewById(R.id.dialog_header_tv);
        mHeaderView = mRootView.findViewById(R.id.dialog_header_divider);
        // A header and the divider decoration are alternatives: with a header the rows get no
        // drawn lines and no bottom gap.
        if(needHeader) {
            mHeaderTv.setText(mHeaderTitle);
            mHeaderTv.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.addItemDecoration(new ItemDecoration());
        }
    }

    private void addListener(){
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void addHeader(String header){
        this.needHeader = true;
        this.mHeaderTitle = header;
    }

    /**
     * The key doubles as the visible text, and the row is enabled.
     */
    public void addIconItem(String itemKey, @DrawableRes int drawableId){
        addIconItem(itemKey, itemKey, drawableId);
    }

    public void addIconItem(String itemKey, String iconItemName, @DrawableRes int drawableId){
        addIconItem(itemKey, iconItemName, drawableId, true);
    }



    /**
     * The enable flag is stored here, but icon rows ignore it when they are bound; only content
     * rows change colour with it.
     */
    public void addIconItem(String itemKey,String iconItemName, @DrawableRes int drawableId, boolean enable){
        ItemInfo info = new ItemInfo();
        info.setContent(iconItemName);
        info.setItemKey(itemKey);
        info.setMipmapId(drawableId);
        info.setEnable(enable);
        info.setType(TYPE_ITEM_ICON);
        mData.add(info);
    }

    /**
     * Content rows start with enable false, so they are drawn in src_text_c1 until setSelectItem
     * marks one of them.
     */
    public void addContentItem(String itemKey,String title, String content){
        ItemInfo info = new ItemInfo();
        info.setContent(content);
        info.setItemKey(itemKey);
        info.setTitle(title);
        info.setType(TYPE_ITEM_CONTENT);
        mData.add(info);
    }

    /**
     * Uses the key as key, title and content, so the row displays the key itself.
     */
    public void addContentItem(String itemKey){
        addContentItem(itemKey, itemKey, itemKey);
    }

    /**
     * Note the parameter order, title first and then key; the key also becomes the content, and
     * content rows display only the title.
     */
    public void addContentItem(String title,String itemKey){
        addContentItem(itemKey, title, itemKey);
    }

    public void addSwitchItem(String itemKey,@DrawableRes int drawableId, boolean checked) {
        addSwitchItem(itemKey, itemKey, drawableId, checked);
    }

    public void addSwitchItem(String itemKey,String switchItemName, @DrawableRes int drawableId, boolean checked) {
        ItemInfo info = new ItemInfo();
        info.setContent(switchItemName);
        info.setItemKey(itemKey);
        info.setMipmapId(drawableId);
        info.setChecked(checked);
        info.setType(TYPE_ITEM_SWITCH);
        mData.add(info);
    }

    /**
     * Acts on the first record whose key matches and rebinds all rows only when its checked state
     * actually changes. The rebind sets the switch from code, and the switch holder drops that
     * change unless it comes within 500 ms of a touch release.
     */
    public void updateSwitchItem(String itemkey, boolean needChecked){
        if(mData != null){
            for(ItemInfo info : mData){
                if(info.getItemKey().equals(itemkey)){
                    if(info.isChecked() != needChecked){
                        info.setChecked(needChecked);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Home rows store their text as the title, not the content, and the adapter binds them from
     * the title.
     */
    public void addHomeItem(String itemKey, String childTitle, @DrawableRes int drawableId) {
        ItemInfo info = new ItemInfo();
        info.setTitle(childTitle);
        info.setMipmapId(drawableId);
        info.setItemKey(itemKey);
        info.setType(TYPE_ITEM_HOME);
        mData.add(info);
    }

    // The color is not applied to any item.
    public void setItemTxtColor(String itemKey, @ColorInt int color){
        for (ItemInfo info:mData){
            info.getItemKey().equals(itemKey);
        }
    }

    /**
     * Enables the rows whose key equals itemKey and disables all others. For example, with keys a,
     * b and c, setSelectItem("b") leaves only b enabled, so b is drawn in src_c1 and the others in
     * src_text_c1 the next time the rows are bound.
     */
    public void setSelectItem(String itemKey){
        for (ItemInfo info:mData){
            if(info.getItemKey().equals(itemKey)){
                info.setEnable(true);
            }else{
                info.setEnable(false);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager in its own transaction before the normal show
            // adds it again. Any exception is printed, and in that case the dialog is not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();

            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAdapter(){
        // Empties the rows and drops the header so the same instance can be filled again; the
        // header choice takes effect the next time the view is created.
        mData.clear();
        needHeader = false;
        mHeaderTitle = "";
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener){
        this.mListener = listener;
    }

    /**
     * Draws a line under each row and reserves space for it; it is attached only when no header is
     * used.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {

        private Paint mPaint;
        private int mDividerHeight = 0;

        private ItemDecoration() {
            // The same pixel height serves as the gap below each row and as the stroke width of
            // the line drawn in it.
            mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(mDividerHeight);
            mPaint.setColor(mContext.getResources().getColor(R.color.src_line_c9));
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth();
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                // Example: with a 2 px divider and a child bottom at 100, y is 101, so the stroke
                // covers 100 to 102, exactly the gap that getItemOffsets reserved.
                float y = childView.getBottom() + mDividerHeight / 2f;
                // The line runs from the padded left edge to the full measured width, centred in
                // the gap below the child so that its stroke fills the gap.
                c.drawLine(left, y, right, y, mPaint);
            }

        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserves the divider gap below every row, including the last one.
            outRect.bottom = mDividerHeight;
        }
    }

    private class ItemRecyclerAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Home and icon rows share the icon layout and holder; content and switch rows each
            // have their own layout.
            switch (viewType) {
                case TYPE_ITEM_HOME:
                case TYPE_ITEM_ICON:
                    ItemViewHolder iconHolder = new ItemViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.common_utils_item_icon_dialog_fragment, parent, false));
                    return iconHolder;
                case TYPE_ITEM_CONTENT:
                    ItemContentViewHolder contentHolder = new ItemContentViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.common_utils_item_content_dialog_fragment, parent, false));
                    return contentHolder;
                case TYPE_ITEM_SWITCH:
                    ItemSwitchViewHolder switchHolder = new ItemSwitchViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.common_utils_item_icon_switch_dialog_fragment, parent, false));
                    return switchHolder;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds from the record's type rather than from the holder class, so each type must
            // have been created with the matching holder in onCreateViewHolder.
            ItemInfo info = mData.get(position);
            switch (info.getType()) {
                case TYPE_ITEM_HOME:
                    ItemViewHolder homeHolder = ((ItemViewHolder) holder);
                    // Home rows show their title and icon rows show their content, although both
                    // use the same views.
                    homeHolder.itemContentTv.setText(info.getTitle());
                    homeHolder.itemIconIv.setImageResource(info.getMipmapId());
                    break;
                case TYPE_ITEM_ICON:
                    ItemViewHolder iconHolder = ((ItemViewHolder) holder);
                    iconHolder.itemContentTv.setText(info.getContent());
                    iconHolder.itemIconIv.setImageResource(info.getMipmapId());
                    break;
                case TYPE_ITEM_CONTENT:
                    ItemContentViewHolder contentHolder = (ItemContentViewHolder) holder;
                    contentHolder.itemContentTv.setText(info.getTitle());
                    // Selected (enabled) content rows use src_c1, and the rest use src_text_c1.
                    contentHolder.itemContentTv.setTextColor(info.isEnable() ? getResources().getColor(R.color.src_c1): getResources().getColor(R.color.src_text_c1));
                    break;
                case TYPE_ITEM_SWITCH:
                    ItemSwitchViewHolder switchHolder = (ItemSwitchViewHolder) holder;
                    switchHolder.itemContentTv.setText(info.getContent());
                    switchHolder.itemIconIv.setImageResource(info.getMipmapId());
                    // Setting the switch here fires its change listener, which the time check in
                    // ItemSwitchViewHolder filters out.
                    switchHolder.itemSb.setChecked(info.isChecked());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            if (mData != null) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the record's type code, which ties the mData entries to the cases
            // in onCreateViewHolder.
            return mData.get(position).getType();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder{
            public ImageView itemIconIv;
            public TextView itemContentTv;
            public LinearLayout itemBgLl;
            public ItemViewHolder(View view){
                super(view);
                itemBgLl = view.findViewById(R.id.item_bg_ll);
                itemContentTv = view.findViewById(R.id.item_content_tv);
                itemIconIv = view.findViewById(R.id.item_icon_iv);
                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A negative position means the holder is no longer bound, so the tap is
                        // ignored. The dialog is dismissed only when a listener is set, so with no
                        // listener a tap leaves it open.
                        int position = getAdapterPosition();
                        if(position < 0){
                            return;
                        }
                        if(mListener != null){
                            mListener.onItemDialogFragment(view, mData.get(position), position);
                            dismiss();
                        }
                    }
                });
            }
        }
        /**
         * Same click handling as ItemViewHolder, for rows that show only text.
         */
        private class ItemContentViewHolder extends RecyclerView.ViewHolder{
            public TextView itemContentTv;
            public LinearLayout itemBgLl;
            public ItemContentViewHolder(View view){
                super(view);
                itemBgLl = view.findViewById(R.id.item_bg_ll);
                itemContentTv = view.findViewById(R.id.item_content_tv);
                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        if(position < 0){
                            return;
                        }
                        if(mListener != null){
                            mListener.onItemDialogFragment(view, mData.get(position), position);
                            dismiss();
                        }
                    }
                });
            }
        }

        private class ItemSwitchViewHolder extends RecyclerView.ViewHolder{
            public ImageView itemIconIv;
            public TextView itemContentTv;
            public SwitchButton itemSb;
            public LinearLayout itemBgLl;

            /**
             * Time of the last finger release on this switch; it starts at 0, so changes before
             * the first touch are ignored.
             */
            private long timeOfReleaseSwitch;

            public ItemSwitchViewHolder(View view){
                super(view);
                itemBgLl = view.findViewById(R.id.item_bg_ll);
                itemContentTv = view.findViewById(R.id.item_content_tv);
                itemIconIv = view.findViewById(R.id.item_icon_iv);
                itemSb = view.findViewById(R.id.item_checkbox_cb);
                itemSb.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_UP) {
                            // Returning false lets the switch still handle the touch and toggle
                            // itself.
                            timeOfReleaseSwitch = System.currentTimeMillis();
                        }
                        return false;
                    }
                });
                itemSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean animevent) {
                        int position = getAdapterPosition();
                        if(position < 0) {
                            return;
                        }
                        // Only react to changes caused by a recent touch release
                        if(System.currentTimeMillis() - timeOfReleaseSwitch > 500){
                            return;
                        }
                        // Example: a release at t followed by a change at t+120 ms updates the
                        // record and notifies the listener, while a rebind at t+2000 ms is
                        // dropped. The record is updated before the listener runs, so the listener
                        // sees the new state.
                        ItemInfo info = mData.get(position);
                        info.setChecked(isChecked);
                        if(mListener != null){
                            mListener.onItemDialogFragment(view, info, position);
                        }
                    }
                });
            }
        }


    }

    /**
     * Mutable record for one row; icon and switch rows use content and mipmapId, home rows use
     * title and mipmapId, and content rows use title and enable.
     */
    public class ItemInfo{
        private boolean enableItemColor;
        private String itemKey;
        private String content;
        private String title;
        private boolean enable;
        private int mipmapId;
        private int type;
        private boolean checked;

        public boolean isEnableItemColor() {
            return enableItemColor;
        }

        public void setEnableItemColor(boolean enableItemColor) {
            this.enableItemColor = enableItemColor;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Receives the tapped or toggled view, the row's record and its adapter position.
     */
    public interface OnItemDialogFragmentListener{
        void onItemDialogFragment(View rootView, ListDialogFragment.ItemInfo info, int position);
    }

}
