/*
 * Backs a recycler list of device groups. Each group is shown as a card whose thumbnail grid size
 * is picked by the view type, and a separate card offers adding a group. onCreateViewHolder maps
 * the view type code to a holder subclass and layout. Each subclass only supplies its list of
 * thumbnail views, while CardViewNVRHolder does the shared work: naming the card, filling
 * thumbnails from the cached thumb store and reporting clicks. Every click goes to the adapter's
 * item listener with the item, its position and one of the TYPE_CLICK codes, which tell the
 * listener which control was pressed.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class GroupRecyclerAdapterV2 extends DeviceBaseRecyclerAdapter {

    /**
     * Click codes are passed as the last argument to the item listener. Both the group card body
     * and the add card report TYPE_CLICK_CONTENT.
     */
    public static final int TYPE_CLICK_CONTENT = 0x01;
    /**
     * 删除
     */
    public static final int TYPE_CLICK_DELETE = 0x02;
    /**
     * 编辑
     */
    public static final int TYPE_CLICK_EDIT = 0x03;
    /**
     * 回放
     */
    public static final int TYPE_CLICK_PLAYBACK = 0x04;


    public GroupRecyclerAdapterV2(Context context) {
        super(context);
    }


    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder viewHolder = null;
        // 按分组通道数选择卡片布局，未知类型返回 null
        switch (viewType) {
            // Codes map to thumbnail counts as 0→1, 1→4, 2→6, 3→8, 4→9, 6→16 and 7→12, and 9
            // selects the add card. Codes 6 and 7 do not follow ascending grid size, and 5 and 8
            // have no case.
            case 0:
                viewHolder = new CardViewNVR1(getView(R.layout.main_item_group_card_nvr_1_layout, parent));
                break;
            case 1:
                viewHolder = new CardViewNVR4(getView(R.layout.main_item_group_card_nvr_4_layout, parent));
                break;
            case 2:
                viewHolder = new CardViewNVR6(getView(R.layout.main_item_group_card_nvr_6_layout, parent));
                break;
            case 3:
                viewHolder = new CardViewNVR8(getView(R.layout.main_item_group_card_nvr_8_layout, parent));
                break;
            case 4:
                viewHolder = new CardViewNVR9(getView(R.layout.main_item_group_card_nvr_9_layout, parent));
                break;
            case 6:
                viewHolder = new CardViewNVR16(getView(R.layout.main_item_group_card_nvr_16_layout, parent));
                break;
            case 7:
                viewHolder = new CardViewNVR12(getView(R.layout.main_item_group_card_nvr_12_layout, parent));
                break;
            case 9:
                viewHolder = new AddViewHolder(getView(R.layout.main_item_group_add_layout, parent));
                break;
        }
        return viewHolder;
    }

    /**
     * 添加分组视图处理类
     */
    public class AddViewHolder extends CommonViewHolder {

        @BindView(R2.id.item_bg_ll)
        LinearLayout itemBgLl;
        @BindView(R2.id.item_add_tv)
        TextView itemAddTv;
        @BindView(R2.id.bottom_LL)
        LinearLayout mBottom_ll;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // itemAddTv is only non-null after the bind above, so this line has to follow it.
            itemAddTv.setText(SrcStringManager.SRC_device_add_group);
        }

        /**
         * Adds nothing to the base binding, because the add card's content is fixed and set once
         * in the constructor.
         */
        @Override
        protected void handleItem(ListItemInfo itemInfo, int position) {
            super.handleItem(itemInfo, position);
        }

        @OnClick(R2.id.item_bg_ll)
        void onAddClicked(View view) {
            // getAdapterPosition is negative (RecyclerView.NO_POSITION) when the holder is no
            // longer tied to an item, for example while it is being removed. Returning then avoids
            // mData.get(-1) throwing.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            // The listener is optional; with none set, the click is ignored.
            if (mOnItemChangedListener != null) {
                mOnItemChangedListener.onItemClicked(view ,mData.get(position), position, TYPE_CLICK_CONTENT);
            }
        }
    }

    /**
     * NVR 视图处理类
     */
    public abstract class CardViewNVRHolder extends CommonViewHolder {

        @BindView(R2.id.item_card_view)
        CardView itemCardView;
        @BindView(R2.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R2.id.item_play_iv)
        ImageView itemPlayIv;
        @BindView(R2.id.item_function_1_ll)
        LinearLayout itemFunc1Ll;
        @BindView(R2.id.item_function_1_tv)
        @Nullable
        TextView itemFunc1Tv;
        @BindView(R2.id.item_function_2_ll)
        LinearLayout itemFunc2Ll;
        @BindView(R2.id.item_function_2_tv)
        @Nullable
        TextView itemFunc2Tv;
        @BindView(R2.id.item_function_3_ll)
        LinearLayout itemFunc3Ll;
        @BindView(R2.id.item_function_3_tv)
        @Nullable
        TextView itemFunc3Tv;

        public CardViewNVRHolder(View itemView) {
            super(itemView);

            // ButterKnife binds for the runtime subclass, so the subclass's thumbnail list is
            // filled here as well. Those list fields have no initializer, so the value set during
            // this super constructor is kept.
            ButterKnife.bind(this, itemView);

            // Labels map in order: function 1 is delete, 2 is edit and 3 is playback, matching the
            // click codes the three function handlers send.
            if (itemFunc1Tv != null) {
                itemFunc1Tv.setText(SrcStringManager.SRC_delete);
            }

            if (itemFunc2Tv != null) {
                itemFunc2Tv.setText(SrcStringManager.SRC_edit);
            }

            if (itemFunc3Tv != null) {
                itemFunc3Tv.setText(SrcStringManager.SRC_devicelis_playback);
            }
        }

        /**
         * Returns the thumbnail views in display order. Its size fixes how many slots handleItem
         * fills, for example four for CardViewNVR4.
         */
        protected abstract List<JAImageView> getThumbIvList();

        @Override
        protected void handleItem(ListItemInfo itemInfo, int position) {
            super.handleItem(itemInfo, position);

            // Precondition: every item bound to these holders must be a DeviceWrapper carrying
            // group info, or the cast throws ClassCastException.
            DeviceWrapper deviceWrapper = (DeviceWrapper) itemInfo;
            DeviceGroupInfo groupInfo = deviceWrapper.getGroupInfo();

            itemNameTv.setText(groupInfo.getName());

            List<JAImageView> imageViewList = getThumbIvList();
            // Every slot is given an image on each bind, so a recycled holder never keeps a
            // thumbnail from the group it showed before. For example, a CardViewNVR4 for a group
            // with camera count 2 tries cached thumbs for slots 0 and 1 and shows the default
            // image in slots 2 and 3.
            for (int i = 0; i < imageViewList.size(); i++) {
                JAImageView imageView = imageViewList.get(i);
                if (i < groupInfo.getCamera_count()) {
                    ThumbInfo thumbInfo = null;
                    // The camera at index i may be absent. In that case no cache lookup is done
                    // and the default image is used.
                    MonitorCamera monitorDevice = deviceWrapper.getDevice().getCamera(i);
                    if (monitorDevice != null) {
                        // Thumbnails are looked up by the camera's connect key plus channel, so
                        // cameras sharing one connect key are told apart by channel.
                        thumbInfo = ThumbManager.getInstance()
                                .getThumb(monitorDevice.getConnectKey(), monitorDevice.getChannel());
                    }
                    if (thumbInfo != null) {
                        // A cached thumb loads from its path, with the default image shown as a
                        // placeholder while it loads. dontAnimate turns off Glide's transition
                        // when the image is set.
                        Glide.with(mContext).load(thumbInfo.getPath())
                                .apply(new RequestOptions().dontAnimate().placeholder(deviceWrapper.getDefaultThumbId()))
                                .into(imageView);
                    } else {
                        // With no cached thumb, the slot shows the wrapper's default image,
                        // center-cropped to fill it.
                        Glide.with(mContext).load(deviceWrapper.getDefaultThumbId())
                                .apply(new RequestOptions().centerCrop())
                                .into(imageView);
                    }
                } else {
                    // Slots past the group's camera count always get the default image.
                    Glide.with(mContext).load(deviceWrapper.getDefaultThumbId())
                            .apply(new RequestOptions().centerCrop())
                            .into(imageView);
                }
            }
        }

        @OnClick(R2.id.item_card_view)
        void onItemClicked(View view) {
            // This is the same guard as on the add card: a negative position means the holder has
            // no current item, so the click is dropped.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemChangedListener != null) {
                mOnItemChangedListener.onItemClicked(view ,mData.get(position), position, TYPE_CLICK_CONTENT);
            }
        }

        @OnClick(R2.id.item_function_1_ll)
        void onFunction1Clicked(View view) {
            // Function 1 reports TYPE_CLICK_DELETE. The listener receives the same item and
            // position as it does for a card click.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemChangedListener != null) {
                mOnItemChangedListener.onItemClicked(view ,mData.get(position), position, TYPE_CLICK_DELETE);
            }
        }

        @OnClick(R2.id.item_function_2_ll)
        void onFunction2Clicked(View view) {
            // Function 2 reports TYPE_CLICK_EDIT.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemChangedListener != null) {
                mOnItemChangedListener.onItemClicked(view ,mData.get(position), position, TYPE_CLICK_EDIT);
            }
        }

        @OnClick(R2.id.item_function_3_ll)
        void onFunction3Clicked(View view) {
            // Function 3 reports TYPE_CLICK_PLAYBACK.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemChangedListener != null) {
                mOnItemChangedListener.onItemClicked(view ,mData.get(position), position, TYPE_CLICK_PLAYBACK);
            }
        }
    }

    /**
     * Single-thumbnail card, created for view type 0.
     */
    public class CardViewNVR1 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR1(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Four-thumbnail card, created for view type 1.
     */
    public class CardViewNVR4 extends CardViewNVRHolder {

        /**
         * The id order here is the slot order, so item_thumb_iv_1 is slot 0 and shows camera 0.
         */
        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2,
                R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR4(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Six-thumbnail card, created for view type 2.
     */
    public class CardViewNVR6 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2,
                R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR6(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Eight-thumbnail card, created for view type 3.
     */
    public class CardViewNVR8 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2,
                R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6,
                R2.id.item_thumb_iv_7, R2.id.item_thumb_iv_8})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR8(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Nine-thumbnail card, created for view type 4.
     */
    public class CardViewNVR9 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2,
                R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6,
                R2.id.item_thumb_iv_7, R2.id.item_thumb_iv_8,
                R2.id.item_thumb_iv_9})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR9(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Twelve-thumbnail card, created for view type 7.
     */
    public class CardViewNVR12 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2,
                R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6,
                R2.id.item_thumb_iv_7, R2.id.item_thumb_iv_8,
                R2.id.item_thumb_iv_9, R2.id.item_thumb_iv_10,
                R2.id.item_thumb_iv_11, R2.id.item_thumb_iv_12})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR12(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * Sixteen-thumbnail card, created for view type 6.
     */
    public class CardViewNVR16 extends CardViewNVRHolder {

        @BindViews({R2.id.item_thumb_iv_1, R2.id.item_thumb_iv_2,
                R2.id.item_thumb_iv_3, R2.id.item_thumb_iv_4,
                R2.id.item_thumb_iv_5, R2.id.item_thumb_iv_6,
                R2.id.item_thumb_iv_7, R2.id.item_thumb_iv_8,
                R2.id.item_thumb_iv_9, R2.id.item_thumb_iv_10,
                R2.id.item_thumb_iv_11, R2.id.item_thumb_iv_12,
                R2.id.item_thumb_iv_13, R2.id.item_thumb_iv_14,
                R2.id.item_thumb_iv_15, R2.id.item_thumb_iv_16})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR16(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }
}
