/*
 * Shows firmware update entries in a RecyclerView with two row types: update rows bound to
 * MyItemViewHolder, and tip separator rows (isNullLine) that show a fixed layout with no data.
 * setData copies the given ItemInfo list into mData. onBindViewHolder then sets each update row's
 * title color, choose icon, status text, progress bar and spinner from its ItemState, and one
 * shared infinite rotate animation drives the spinner. Tapping the choose icon, or in X35 style
 * tapping the row while the icon is visible, rewrites the isChoose flags in mData, reports the
 * change through OnCheckChangeListener and rebinds every row.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateRecyclerAdapter extends RecyclerView.Adapter{

    /**
     * Color resource for titles and most status text, chosen once from the X35 style flag when the
     * adapter is built. UnEnable titles and Complete status text use their own colors.
     */
    private final int mTitleTextColor = ListConstants.X35_STYLE_ENABLED ? R.color.src_text_c40 : R.color.src_text_c1;

    private Context mContext;
    private List<ItemInfo> mData;
    private Animation mAnimation;

    private OnCheckChangeListener mListener;

    public FirmwareUpdateRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();

        // Turns from 0 to 359 degrees about the view's own center at a linear rate and repeats
        // forever, so one full turn takes 5000 ms. One instance serves the loading icon of every
        // Updating row.
        mAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(5000);
        mAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Builds an unchosen update row with the given title and state. It only returns the item, and
     * mData changes only through setData.
     */
    public static FirmwareUpdateRecyclerAdapter.ItemInfo addItem(String title, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState state) {
        FirmwareUpdateRecyclerAdapter.ItemInfo item = new FirmwareUpdateRecyclerAdapter.ItemInfo();
        item.setTitle(title);
        item.setItemState(state);
        item.setChoose(false);
        item.setNullLine(false);
        return item;
    }

    /**
     * Builds a tip separator row. isNullLine makes getItemViewType return 1, so the row gets the
     * tip layout and onBindViewHolder binds nothing into it. Its title and state stay null.
     */
    public static FirmwareUpdateRecyclerAdapter.ItemInfo addItemTipLine() {
        FirmwareUpdateRecyclerAdapter.ItemInfo item = new FirmwareUpdateRecyclerAdapter.ItemInfo();
        item.setNullLine(true);
        item.setChoose(false);
        return item;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the list is copied; the ItemInfo objects are shared with the caller, and the choose
     * handlers change their isChoose flags in place.
     */
    public void setData(List<ItemInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<ItemInfo> getData() {
        return mData;
    }

    /**
     * Counts unchosen rows, tip rows included, and returns true once the count equals the list
     * size. Example: three rows with none chosen give counts 1, 2, 3 and return true at the third.
     * If any row is chosen the count never reaches the size and the result is false. An empty list
     * also gives false, because the loop never runs.
     */
    public boolean isAllUnChoose(){
        int count = 0;
        for(int i = 0; i < mData.size(); i++){
            if(!mData.get(i).isChoose()){
                count += 1;
                if(count == mData.size()){
                    return true;
                }
            }
        }
        return false;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType == 0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_firmware_update_layout, parent, false);
            viewHolder = new MyItemViewHolder(view);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_tips_t1_layout, parent, false);
            viewHolder = new TipT1ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FirmwareUpdateRecyclerAdapter.ItemInfo item = mData.get(position);
        // Each state branch sets only some views. Every state but Updating hides the progress bar
        // and the spinner, so a recycled holder does not keep those from an Updating row.
        if(!item.isNullLine()){
            MyItemViewHolder viewHolder = (MyItemViewHolder) holder;
            viewHolder.titleTv.setText(item.getTitle());
            switch (item.getItemState()) {
                case Ready:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.loadingIv.clearAnimation();
                    viewHolder.loadingIv.setVisibility(View.GONE);
                    viewHolder.chooseIv.setVisibility(View.GONE);
                    // Ready rows show the to-be-updated text unless isContentDisMiss hides it.
                    if(item.isContentDisMiss()){
                        viewHolder.contentTv.setVisibility(View.GONE);
                    }else{
                        viewHolder.contentTv.setVisibility(View.VISIBLE);
                    }
                    viewHolder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    viewHolder.contentTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    viewHolder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_to_be_updated));
                    break;
                case Normal:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.loadingIv.clearAnimation();
                    viewHolder.loadingIv.setVisibility(View.GONE);
                    viewHolder.contentTv.setVisibility(View.GONE);
                    viewHolder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    // In Normal state the choose icon shows unless the item asks to hide it, and
                    // its picture follows isChoose. In X35 style an unchosen row shows an empty
                    // icon.
                    if(item.isDismissChooseItem()){
                        viewHolder.chooseIv.setVisibility(View.GONE);
                    }else{
                        viewHolder.chooseIv.setVisibility(View.VISIBLE);
                    }
                    if (item.isChoose()) {
                        if (ListConstants.X35_STYLE_ENABLED) {
                            viewHolder.chooseIv.setImageResource(R.mipmap.share_icon_selected);
                        } else {
                            viewHolder.chooseIv.setImageResource(R.mipmap.icon_deviceset_checking);
                        }
                    } else {
                        if (ListConstants.X35_STYLE_ENABLED) {
                            viewHolder.chooseIv.setImageDrawable(null);
                        } else {
                            viewHolder.chooseIv.setImageResource(R.mipmap.icon_deviceset_check);
                        }
                    }
                    break;
                case Updating:
                    viewHolder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    viewHolder.chooseIv.setVisibility(View.GONE);
                    viewHolder.contentTv.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setProgressValue(item.getProgress());

                    if (ListConstants.X35_STYLE_ENABLED) {
                        viewHolder.contentTv.setVisibility(View.VISIBLE);
                        viewHolder.contentTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                        // The progress number is passed as a string into the updating text, and a
                        // percent sign is added after the formatted result.
                        String str = String.format(mContext.getResources().getString(SrcStringManager.SRC_Devicesetting_Updating), item.getProgress() + "");
                        viewHolder.contentTv.setText(str + "%");
                    } else {
                        viewHolder.loadingIv.setVisibility(View.VISIBLE);
                        // The spinner gets the shared animation only if it has none yet, and the
                        // animation is started only if it has not started already. Because every
                        // Updating row shares mAnimation, a later row does not restart it and all
                        // spinners turn together.
                        if((viewHolder.loadingIv.getAnimation()) == null) {
                            viewHolder.loadingIv.setAnimation(mAnimation);
                        }
                        if(!viewHolder.loadingIv.getAnimation().hasStarted()) {
                            viewHolder.loadingIv.getAnimation().start();
                        }
                    }
                    break;
                case Complete:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.loadingIv.clearAnimation();
                    viewHolder.loadingIv.setVisibility(View.GONE);
                    viewHolder.chooseIv.setVisibility(View.GONE);
                    viewHolder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    viewHolder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_updated));
                    viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
                    viewHolder.contentTv.setVisibility(View.VISIBLE);
                    break;
                case EnableDismissChoose:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.loadingIv.clearAnimation();
                    viewHolder.loadingIv.setVisibility(View.GONE);
                    viewHolder.contentTv.setVisibility(View.GONE);
                    viewHolder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    viewHolder.chooseIv.setVisibility(View.GONE);
                    break;
                case UnEnable:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.loadingIv.clearAnimation();
                    viewHolder.loadingIv.setVisibility(View.GONE);
                    viewHolder.chooseIv.setVisibility(View.GONE);
                    // UnEnable rows use a separate title color and hide the choose icon, so
                    // tapping them cannot change the selection in either handler.
                    viewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c4));
                    viewHolder.contentTv.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Tip rows get type 1 and update rows type 0, and onCreateViewHolder picks the layout and
        // holder from this value.
        return mData.get(position).isNullLine() ? 1 : 0;
    }

    public class MyItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_title_tv)
        TextView titleTv;
        @BindView(R.id.item_description_tv)
        TextView descriptionTv;
        @BindView(R.id.item_content_tv)
        TextView contentTv;
        @BindView(R.id.item_choose_iv)
        ImageView chooseIv;
        @BindView(R.id.item_loading_iv)
        ImageView loadingIv;
        @BindView(R.id.item_update_progressBar)
        HorizontalProgressBar progressBar;

        public MyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_fl)
        void onClickItemRoot(View v) {
            // Outside X35 style a row tap does nothing. In X35 style it acts as a tap on the
            // choose icon, but only while that icon is visible, and only the Normal branch of
            // onBindViewHolder makes it visible.
            if(ListConstants.X35_STYLE_ENABLED) {
                if(chooseIv.getVisibility() == View.VISIBLE)
                    onClickItemChoose(v);
            }
        }

        @OnClick(R.id.item_choose_iv)
        void onClickItemChoose(View v) {
            int position = getAdapterPosition();
            // A negative position, such as the -1 returned when the holder no longer maps to
            // adapter data, stops here before mData is read.
            if(!(position >= 0 && position <= mData.size()))
                return;

            //点击第一项与点击其余项分别处理
            if(position != 0){
                // Selectable means Normal or EnableDismissChoose. The listener fires once for each
                // newly chosen row, always with lastPosition 0. Example: rows 1 and 2 are Normal
                // and unchosen, and a tap on row 2 chooses row 1 with check(0, 1) and then row 2
                // with check(0, 2).
                for(int i = 0; i < mData.size(); i++){
                    if(mData.get(i).getItemState() == ItemInfo.ItemState.Normal || mData.get(i).getItemState() == ItemInfo.ItemState.EnableDismissChoose){
                        if(i != 0){
                            if(!mData.get(i).isChoose()){
                                mData.get(0).setChoose(false);
                                mData.get(i).setChoose(true);
                                if(mListener != null){
                                    mListener.check(0, i);
                                }
                            }
                        }
                    }
                }
            }else{
                // A tap on row 0 when it is already chosen changes no flags, but all rows are
                // still rebound.
                if(!mData.get(position).isChoose()){
                    int lastIndex = -1;
                    for(int i = 0; i < mData.size(); i++){
                        if(mData.get(i).getItemState() == ItemInfo.ItemState.Normal || mData.get(i).getItemState() == ItemInfo.ItemState.EnableDismissChoose){
                            if(i != 0){
                                // lastIndex ends as the highest chosen selectable row, or -1 if
                                // none was chosen. Example: with rows 1 and 3 chosen, the listener
                                // gets check(3, 0).
                                if(mData.get(i).isChoose){
                                    lastIndex = i;
                                }
                                mData.get(i).setChoose(false);
                            }
                        }
                    }
                    mData.get(position).setChoose(true);
                    if(mListener != null){
                        mListener.check(lastIndex, position);
                    }
                }
            }
            // Rebinds every row, so the choose icons redraw from the new isChoose flags.
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for tip separator rows; it has no bound fields or click handlers.
     */
    public class TipT1ViewHolder extends RecyclerView.ViewHolder{

        public TipT1ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position is the row that became chosen. lastPosition is 0 when another row is chosen, or,
     * when row 0 is chosen, the previously chosen row or -1.
     */
    public interface OnCheckChangeListener {
        void check(int lastPosition, int position);
    }

    /**
     * State for one firmware row. This adapter reads title, state, progress and the choose,
     * hide-icon, hide-content and tip flags. content, tag, description and enablePadding are
     * stored but not read here.
     */
    public static class ItemInfo {

        private boolean isChoose;
        private String title;
        private String content;
        private String tag;
        private ItemState itemState;
        private String description;
        private int progress;
        private boolean isDismissChooseItem;
        private boolean enablePadding;
        private boolean isNullLine;
        private boolean isContentDisMiss;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public boolean isDismissChooseItem() {
            return isDismissChooseItem;
        }

        public void setDismissChooseItem(boolean dismissChooseItem) {
            isDismissChooseItem = dismissChooseItem;
        }

        public ItemState getItemState() {
            return itemState;
        }

        public void setItemState(ItemState itemState) {
            this.itemState = itemState;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isEnablePadding() {
            return enablePadding;
        }

        public void setEnablePadding(boolean enablePadding) {
            this.enablePadding = enablePadding;
        }

        public boolean isNullLine() {
            return isNullLine;
        }

        public void setNullLine(boolean nullLine) {
            isNullLine = nullLine;
        }

        public boolean isContentDisMiss() {
            return isContentDisMiss;
        }

        public void setContentDisMiss(boolean contentDisMiss) {
            isContentDisMiss = contentDisMiss;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Only Normal and EnableDismissChoose rows count as selectable in the choose handlers, and
         * only Normal rows show the choose icon.
         */
        public enum ItemState {
            Normal,      //普通状态
            UnEnable,    //禁点状态
            EnableDismissChoose,  //可点击但不显示选择图标
            Updating,    //更新中
            Ready,       //待更新
            Complete     //更新完成
        }
    }
}
