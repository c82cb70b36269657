/*
 * Shows device groups in a RecyclerView, one row per ListItemInfo, with an optional header row and
 * add-device row chosen by view type. Group holders form a class chain in which each level
 * inflates a larger thumbnail grid and appends its image views to a shared slot list. Binding
 * fills those slots with camera thumbnails from ThumbManager or a default image. Callers replace
 * the data with updateListItems, refresh one row with updateItem, and toggle a type-16 header at
 * index 0. Row clicks reach the registered OnItemChangedListener with an action code.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "X35GroupListAdapter";

    private final Context mContext;
    /**
     * Chooses where the default thumbnail comes from: the device's own default id when true, a
     * fixed mipmap otherwise.
     */
    private final boolean mODMStyle;
    /**
     * Holds every row, including the header item when it is present, so list indices equal adapter
     * positions.
     */
    private final List<ListItemInfo> mItemInfos = new ArrayList<>();
    private OnItemChangedListener mListener;
    /**
     * Created lazily by initHeaderIfNull with view type 16 and reused across updates.
     */
    private ListItemInfo mHeaderItem;
    /**
     * Remembered so that updateListItems puts the header back into each new list after
     * addHeaderView.
     */
    private boolean mHasHeaderItem;

    public X35GroupListAdapter(Context context, boolean ODMStyle) {
        this.mContext = context;
        this.mODMStyle = ODMStyle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View types 0, 1, 2, 3, 4, 7 and 6 give grids of 1, 4, 6, 8, 9, 12 and 16 thumbnails; 9
        // gives the add row and 16 the header. Any other type, such as 5 or 8, gets a plain
        // CommonGroupViewHolder whose thumbnail list stays empty, so it loads no thumbnails. All
        // group types share one row layout and differ only in the grid inflated into it.
        switch (viewType) {
            case 0:
                viewHolder = new NVR1GroupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_group_common, parent, false));
                break;
            case 1:
                viewHolder = new NVR4GroupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_group_common, parent, false));
                break;
            case 2:
                viewHolder = new NVR6GroupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_group_common, parent, false));
                break;
            case 3:
                viewHolder = new NVR8GroupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_group_common, parent, false));
                break;
            case 4:
                viewHolder = new NVR9GroupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_group_common, parent, false));
                break;
            case 7:
                viewHolder = new NVR12GroupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_group_common, parent, false));
                break;
            case 6:
                viewHolder = new NVR16GroupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_group_common, parent, false));
                break;
            case 9:
                viewHolder = new AddDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_add, parent, false));
                break;
            case 16:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_header, parent, false));
                break;
            default:
                viewHolder = new CommonGroupViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_group_common, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only group holders and their subclasses are bound; header and add rows keep what their
        // constructors set. An item whose view type produces a group holder must be a
        // DeviceWrapper, or the cast throws ClassCastException.
        if (holder instanceof CommonGroupViewHolder) {
            ListItemInfo itemInfo = mItemInfos.get(position);
            ((CommonGroupViewHolder) holder).handleItemBind((DeviceWrapper) itemInfo);
        }
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Base row for a group. Subclass constructors fill mThumbnailList, and index i of that list is
     * the slot for camera i.
     */
    protected class CommonGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.thumbnail_content_ll)
        LinearLayout mThumbnailContentLl;
        @BindView(R.id.playback_tv)
        TextView mPlaybackTv;
        @BindView(R.id.edit_tv)
        TextView mEditTv;
        @BindView(R.id.delete_tv)
        TextView mDeleteTv;
        @BindView(R.id.major_fl)
        FrameLayout mMajorFl;
        protected final List<JAImageView> mThumbnailList;

        public CommonGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mThumbnailList = new ArrayList<>();
            // Retry until the container has been laid out and has a width
            Runnable mMeasureTask = new Runnable() {
                @Override
                public void run() {
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15);
                    }
                }
            };
            // post delays the first check until the view's message queue runs it. After that the
            // runnable reposts itself every 15 ms while the width is still 0.
            mMajorFl.post(mMeasureTask);
        }

        private void measureMajorHeight() {
            if (mMajorFl != null && mMajorFl.getWidth() > 0) {
                // Example: a width of 1080 gives 1080 / 1.755 = 615.38, plus 0.05 = 615.43, which
                // truncates to 615 px.
                int height = (int) (mMajorFl.getWidth() / 1.755F + 0.05F);
                // Very narrow widths give a result below 1, which truncates to 0. For example, 1
                // px gives 0.62. In that case the height is left unchanged.
                if (height <= 0) {
                    return;
                }
                ViewGroup.LayoutParams params = mMajorFl.getLayoutParams();
                if (params != null) {
                    params.height = height;
                    mMajorFl.setLayoutParams(params);
                }
            }
        }

        @OnClick(R.id.playback_tv)
        public void clickPlayback(View view) {
            // getAdapterPosition returns -1 when the holder has no valid position, for example
            // while its item is being removed. The guard ignores such clicks instead of indexing
            // the list with -1.
            int position = getAdapterPosition();
            if (position >= 0) {
                if (mListener != null) {
                    // Action codes sent to the listener: 4 for playback, 3 for edit, 2 for delete,
                    // 1 for the main area and 5 for the add row.
                    mListener.onItemClicked(view, mItemInfos.get(position),
                            position, 4);
                }
            }
        }

        @OnClick(R.id.edit_tv)
        public void clickEdit(View view) {
            int position = getAdapterPosition();
            if (position >= 0) {
                if (mListener != null) {
                    mListener.onItemClicked(view, mItemInfos.get(position),
                            position, 3);
                }
            }
        }

        @OnClick(R.id.delete_tv)
        public void clickDelete(View view) {
            int position = getAdapterPosition();
            if (position >= 0) {
                if (mListener != null) {
                    mListener.onItemClicked(view, mItemInfos.get(position),
                            position, 2);
                }
            }
        }

        @OnClick(R.id.major_fl)
        public void clickMajor(View view) {
            int position = getAdapterPosition();
            if (position >= 0) {
                if (mListener != null) {
                    mListener.onItemClicked(view, mItemInfos.get(position),
                            position, 1);
                }
            }
        }

        protected void handleItemBind(DeviceWrapper deviceWrapper) {
            handleTitle(deviceWrapper);
            handleThumbnail(deviceWrapper);
        }

        protected void handleTitle(DeviceWrapper deviceWrapper) {
            DeviceGroupInfo groupInfo = deviceWrapper.getGroupInfo();
            // Compares with the text already shown, so a rebind with an unchanged name skips
            // setText. The group name must be non-null.
            if (!groupInfo.getName().equals(mNameTv.getText().toString())) {
                mNameTv.setText(groupInfo.getName());
            }
        }

        protected void handleThumbnail(DeviceWrapper deviceWrapper) {
            // Slot i shows camera i's thumbnail when i is below the group's camera count and a
            // thumbnail is known. Every other slot shows the default image.
            int defThumbId;
            if (mODMStyle) {
                defThumbId = deviceWrapper.getDefaultThumbId();
            } else {
                defThumbId = R.mipmap.video_img_default_online;
            }
            DeviceGroupInfo groupInfo = deviceWrapper.getGroupInfo();
            for (int i = 0; i < mThumbnailList.size(); i++) {
                JAImageView imageView = mThumbnailList.get(i);
                // The tag under group_list_img_id records what the view last loaded: a thumbnail
                // path or "default". A rebind reloads a slot only when its source has changed.
                // Holders are recycled between rows, so the tag carries over from the previous
                // item.
                String lastTag = (String) imageView.getTag(R.id.group_list_img_id);
                // Example: a four-slot holder bound to a group with a camera count of 2 loads
                // thumbnails into slots 0 and 1 and the default image into slots 2 and 3.
                if (i >= groupInfo.getCamera_count()) {
                    if (!"default".equals(lastTag)) {
                        imageView.setTag(R.id.group_list_img_id, "default");
                        Glide.with(mContext)
                                .load(defThumbId)
                                .apply(new RequestOptions().centerCrop())
                                .into(imageView);
                    }
                } else {
                    MonitorCamera camera = deviceWrapper.getDevice().getCamera(i);
                    ThumbInfo thumbInfo = null;
                    if (camera != null) {
                        // Thumbnails are found by the camera's connect key and channel. A null
                        // camera or a missing entry falls through to the default image.
                        thumbInfo = ThumbManager.getInstance().getThumb(camera.getConnectKey(), camera.getChannel());
                    }
                    if (thumbInfo != null) {
                        if (!thumbInfo.getPath().equals(lastTag)) {
                            imageView.setTag(R.id.group_list_img_id, thumbInfo.getPath());
                            // The default image is the placeholder while the file loads, and
                            // dontAnimate stops a fade on each load.
                            Glide.with(mContext)
                                    .load(thumbInfo.getPath())
                                    .apply(new RequestOptions().dontAnimate()
                                            .placeholder(defThumbId))
                                    .into(imageView);
                        }
                    } else {
                        if (!"default".equals(lastTag)) {
                            imageView.setTag(R.id.group_list_img_id, "default");
                            Glide.with(mContext)
                                    .load(defThumbId)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(imageView);
                        }
                    }
                }
            }
        }
    }

    protected class NVR1GroupViewHolder extends CommonGroupViewHolder {

        JAImageView mThumbnail1Iv;

        public NVR1GroupViewHolder(@NonNull View view) {
            super(view);
            // Empties the container first, so it holds only the one grid inflated below.
            mThumbnailContentLl.removeAllViews();
            // getThumbnailLayoutId and findThumbnailChildView are overridable, so the most derived
            // holder's layout and lookups apply even inside this constructor. With a non-null
            // root, View.inflate attaches the grid and returns the container, and the lookups
            // search that container.
            View itemView = View.inflate(view.getContext(), getThumbnailLayoutId(), mThumbnailContentLl);
            findThumbnailChildView(itemView);
        }

        protected void findThumbnailChildView(View view) {
            mThumbnail1Iv = view.findViewById(R.id.thumbnail_1_iv);
            mThumbnailList.add(mThumbnail1Iv);
        }

        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_single;
        }
    }

    protected class NVR4GroupViewHolder extends NVR1GroupViewHolder {

        /**
         * These fields are assigned by findThumbnailChildView while the NVR1 constructor runs.
         * They have no initializers, so those values remain; an initializer such as = null would
         * reset them once the super call returns.
         */
        JAImageView mThumbnail2Iv;
        JAImageView mThumbnail3Iv;
        JAImageView mThumbnail4Iv;

        public NVR4GroupViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        protected void findThumbnailChildView(View view) {
            // Calling super first keeps mThumbnailList in slot order: index 0 is thumbnail_1_iv,
            // and indices 1 to 3 are slots 2 to 4.
            super.findThumbnailChildView(view);
            mThumbnail2Iv = view.findViewById(R.id.thumbnail_2_iv);
            mThumbnail3Iv = view.findViewById(R.id.thumbnail_3_iv);
            mThumbnail4Iv = view.findViewById(R.id.thumbnail_4_iv);
            mThumbnailList.add(mThumbnail2Iv);
            mThumbnailList.add(mThumbnail3Iv);
            mThumbnailList.add(mThumbnail4Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_4;
        }
    }

    protected class NVR6GroupViewHolder extends NVR4GroupViewHolder {

        JAImageView mThumbnail5Iv;
        JAImageView mThumbnail6Iv;

        public NVR6GroupViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        protected void findThumbnailChildView(View view) {
            super.findThumbnailChildView(view);
            mThumbnail5Iv = view.findViewById(R.id.thumbnail_5_iv);
            mThumbnail6Iv = view.findViewById(R.id.thumbnail_6_iv);
            mThumbnailList.add(mThumbnail5Iv);
            mThumbnailList.add(mThumbnail6Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_6;
        }
    }

    protected class NVR8GroupViewHolder extends NVR6GroupViewHolder {

        JAImageView mThumbnail7Iv;
        JAImageView mThumbnail8Iv;

        public NVR8GroupViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        protected void findThumbnailChildView(View view) {
            super.findThumbnailChildView(view);
            // These two lookups use the ids thumbnail_7_iv and thumbnail_8_iv, so slots 7 and 8
            // refer to their own views.
            mThumbnail7Iv = view.findViewById(R.id.thumbnail_7_iv);
            mThumbnail8Iv = view.findViewById(R.id.thumbnail_8_iv);
            mThumbnailList.add(mThumbnail7Iv);
            mThumbnailList.add(mThumbnail8Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_8;
        }
    }

    protected class NVR9GroupViewHolder extends NVR8GroupViewHolder {

        JAImageView mThumbnail9Iv;

        public NVR9GroupViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        protected void findThumbnailChildView(View view) {
            super.findThumbnailChildView(view);
            mThumbnail9Iv = view.findViewById(R.id.thumbnail_9_iv);
            mThumbnailList.add(mThumbnail9Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_9;
        }
    }

    protected class NVR12GroupViewHolder extends NVR9GroupViewHolder {

        JAImageView mThumbnail10Iv;
        JAImageView mThumbnail11Iv;
        JAImageView mThumbnail12Iv;

        public NVR12GroupViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        protected void findThumbnailChildView(View view) {
            super.findThumbnailChildView(view);
            mThumbnail10Iv = view.findViewById(R.id.thumbnail_10_iv);
            mThumbnail11Iv = view.findViewById(R.id.thumbnail_11_iv);
            mThumbnail12Iv = view.findViewById(R.id.thumbnail_12_iv);
            mThumbnailList.add(mThumbnail10Iv);
            mThumbnailList.add(mThumbnail11Iv);
            mThumbnailList.add(mThumbnail12Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_12;
        }
    }

    protected class NVR16GroupViewHolder extends NVR12GroupViewHolder {
        JAImageView mThumbnail13Iv;
        JAImageView mThumbnail14Iv;
        JAImageView mThumbnail15Iv;
        JAImageView mThumbnail16Iv;

        public NVR16GroupViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        protected void findThumbnailChildView(View view) {
            // After the whole chain runs, mThumbnailList holds 16 views, with index 15 at
            // thumbnail_16_iv, so a group of up to 16 cameras gets one slot per camera.
            super.findThumbnailChildView(view);
            mThumbnail13Iv = view.findViewById(R.id.thumbnail_13_iv);
            mThumbnail14Iv = view.findViewById(R.id.thumbnail_14_iv);
            mThumbnail15Iv = view.findViewById(R.id.thumbnail_15_iv);
            mThumbnail16Iv = view.findViewById(R.id.thumbnail_16_iv);
            mThumbnailList.add(mThumbnail13Iv);
            mThumbnailList.add(mThumbnail14Iv);
            mThumbnailList.add(mThumbnail15Iv);
            mThumbnailList.add(mThumbnail16Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_16;
        }
    }

    protected class AddDevViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_cv)
        CardView mContentCv;
        @BindView(R.id.add_ll)
        LinearLayout mAddLl;
        @BindView(R.id.add_tv)
        TextView mAddTv;

        public AddDevViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The label is set once, at creation, because onBindViewHolder never binds this
            // holder.
            mAddTv.setText(SrcStringManager.SRC_device_add_group);
        }

        @OnClick(R.id.add_ll)
        public void clickAdd(View view) {
            int position = getAdapterPosition();
            if (position >= 0) {
                if (mListener != null) {
                    mListener.onItemClicked(view, mItemInfos.get(position),
                            position, 5);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own view type drives the switch in onCreateViewHolder. A code not handled
        // there falls back to the plain group row.
        return mItemInfos.get(position).getViewType();
    }

    /**
     * 更新列表数据
     */
    public void updateListItems(List<ListItemInfo> newList) {
        // When the header is enabled and newList has none at index 0, the header is inserted into
        // newList itself, which changes the caller's list. Example: [A, B] becomes [H, A, B], and
        // an empty list becomes [H].
        if (mHasHeaderItem) {
            if (newList.isEmpty()) {
                initHeaderIfNull();
                newList.add(mHeaderItem);
            } else if (newList.get(0).getViewType() != 16) {
                initHeaderIfNull();
                newList.add(0, mHeaderItem);
            }
        }
        // The contents are copied, so later changes to newList do not reach the adapter.
        // notifyDataSetChanged then rebinds every visible row.
        mItemInfos.clear();
        mItemInfos.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * 更新子项
     */
    public void updateItem(ListItemInfo itemInfo) {
        // indexOf matches with equals, so nothing happens for an item not in the list.
        int position = mItemInfos.indexOf(itemInfo);
        if (position >= 0) {
            // The adapter overrides only the two-argument onBindViewHolder, which the payload
            // variant calls by default, so the row is fully rebound whatever the payload.
            notifyItemChanged(position, "");
        }
    }

    /**
     * 设置item监听
     */
    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * 根据位置获取子项
     */
    public ListItemInfo getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        if (position < 0 || position >= mItemInfos.size()) {
            return null;
        }
        return mItemInfos.get(position);
    }

    /**
     * 给列表添加header
     */
    public void addHeaderView() {
        // Set before the checks, so later updateListItems calls keep the header even when one is
        // already present.
        mHasHeaderItem = true;
        if (mItemInfos.isEmpty()) {
            initHeaderIfNull();
            mItemInfos.add(mHeaderItem);
            notifyItemInserted(0);
        } else if (mItemInfos.get(0).getViewType() != 16) {
            initHeaderIfNull();
            mItemInfos.add(0, mHeaderItem);
            notifyItemInserted(0);
        }
    }

    /**
     * 移除header
     */
    public void removeHeaderView() {
        // Cleared first, so later updateListItems calls stop inserting the header.
        mHasHeaderItem = false;
        if (!mItemInfos.isEmpty()) {
            if (mItemInfos.get(0).getViewType() == 16) {
                ListItemInfo item = mItemInfos.remove(0);
                if (item != null) {
                    notifyItemRemoved(0);
                }
            }
            // mHeaderItem is dropped only when the list was non-empty. With an empty list the old
            // instance stays and the next initHeaderIfNull reuses it.
            mHeaderItem = null;
        }
    }

    private void initHeaderIfNull() {
        if (mHeaderItem == null) {
            mHeaderItem = new ListItemInfo();
            mHeaderItem.setViewType(16);
        }
    }


    /**
     * Compares two lists, counting a null list as empty and never judging two items the same. A
     * diff built from it therefore treats every old row as removed and every new row as inserted.
     */
    private static class ListDataDiffCallback extends DiffUtil.Callback {

        private final List<ListItemInfo> mOlds;
        private final List<ListItemInfo> mNews;

        public ListDataDiffCallback(List<ListItemInfo> olds, List<ListItemInfo> news) {
            this.mOlds = olds;
            this.mNews = news;
        }

        @Override
        public int getOldListSize() {
            return mOlds == null ? 0 : mOlds.size();
        }

        @Override
        public int getNewListSize() {
            return mNews == null ? 0 : mNews.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }
    }
}
