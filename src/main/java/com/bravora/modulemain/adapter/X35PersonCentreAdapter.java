/*
 * Feeds a RecyclerView with a personal-centre list made of info header rows, plain setting rows
 * and setting rows with a progress state. Each row is described by a mutable PersonItem whose type
 * picks the holder. The caller fills the list with updateItems, then patches single rows through
 * refreshInfoItem, refreshSettingItem or refreshVersionItem. These change the stored item in place
 * and ask for a partial rebind with a payload. Holders report every tap to one shared
 * ItemClickListener as a key plus an item. The adapter also tracks the attached info holder, so
 * the host's onResume and onPause can start and stop its animations.
 */
package com.bravora.modulemain.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LayoutDirection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.commonutils.weight.AutoVerticalTextSwitcher;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.widget.RollImageView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The holders are inner, non-static classes, so they read mListener and mODMStyle from the adapter
 * instance that created them.
 */
public class X35PersonCentreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "X35PersonCentreAdapter";
    /**
     * These are the row kinds returned by getItemViewType. They are read straight from
     * PersonItem.getType, so each item must carry one of these values to get its intended holder.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_PROGRESS = 2;

    /**
     * The adapter owns this list, but getItems returns it directly. Outside edits to it change
     * what is shown without any notify call.
     */
    private final List<PersonItem> mItems = new ArrayList<>();
    private ItemClickListener mListener;
    /**
     * The info holder currently attached to the window, or null. The attach and detach callbacks
     * set and clear it, and onResume and onPause use it.
     */
    private PersonInfoViewHolder mInfoViewHolder;
    /**
     * Fixed at construction. It picks the info row layout, how that row sizes its top area, and
     * whether a hidden mail row keeps its space.
     */
    private final boolean mODMStyle;

    public X35PersonCentreAdapter(boolean useODMStyle) {
        super();
        mODMStyle = useODMStyle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any type value other than the two handled cases, including TYPE_ITEM, gets a plain
        // setting holder.
        switch (viewType) {
            case TYPE_PROGRESS:
                viewHolder = new PersonProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_x35_person_progress, parent, false));
                break;
            case TYPE_INFO:
                viewHolder = new PersonInfoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(mODMStyle ? R.layout.main_item_x35_odm_person_info : R.layout.main_item_x35_person_info, parent, false));
                break;
            case TYPE_ITEM:
            default:
                viewHolder = new PersonSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_x35_person_setting, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload comes from the refresh methods below. It rebinds with isRefresh
        // true, which skips the info row's random background, time, name and info text. An empty
        // payload falls through to a full bind.
        if (!payloads.isEmpty()) {
            PersonItem item = mItems.get(position);
            if (holder instanceof PersonInfoViewHolder) {
                ((PersonInfoViewHolder) holder).handleItemBind(item, true);
            } else if (holder instanceof PersonProgressViewHolder) {
                ((PersonProgressViewHolder) holder).handleItemBind(item, true);
            } else {
                ((PersonSettingViewHolder) holder).handleItemBind(item, true);
            }
        } else {
            // The base implementation forwards to the two-argument onBindViewHolder below.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonItem item = mItems.get(position);
        // The else branch casts without a check, so only the three holder kinds made by
        // onCreateViewHolder may reach this method.
        if (holder instanceof PersonInfoViewHolder) {
            ((PersonInfoViewHolder) holder).handleItemBind(item, false);
        } else if (holder instanceof PersonProgressViewHolder) {
            ((PersonProgressViewHolder) holder).handleItemBind(item, false);
        } else {
            ((PersonSettingViewHolder) holder).handleItemBind(item, false);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof PersonInfoViewHolder) {
            // Only one info holder is tracked. Detaching any info holder clears the reference, so
            // pause and resume calls are then ignored until it is attached again.
            mInfoViewHolder = (PersonInfoViewHolder) holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof PersonInfoViewHolder) {
            mInfoViewHolder = null;
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position must be within mItems. The returned value reaches onCreateViewHolder
        // unchanged.
        return mItems.get(position).getType();
    }

    public void updateItems(List<PersonItem> items) {
        // Null input empties the list. The list is copied, but the PersonItem objects are shared
        // with the caller, so the in-place refresh methods below also change the caller's items.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }

        // A full rebind runs with isRefresh false, so an info row picks a new random background
        // and recomputes its time text.
        notifyDataSetChanged();
    }

    public List<PersonItem> getItems() {
        return mItems;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Only the holder attached at this moment is affected. If the info row is off screen, nothing
     * is started here.
     */
    public void onResume() {
        if (mInfoViewHolder != null) {
            mInfoViewHolder.mAdAvts.startSwitch();
            mInfoViewHolder.mEarthRiv.startRoll();
        }
    }

    public void onPause() {
        if (mInfoViewHolder != null) {
            mInfoViewHolder.mAdAvts.stopSwitch();
            mInfoViewHolder.mEarthRiv.stopRoll();
        }
    }

    /**
     * Replaces the extra list of the first TYPE_INFO item. handleItemBind scans that list for keys
     * 1 and 2, and the click handlers scan it for keys 0, 1 and 2. If no info item exists, the
     * call does nothing.
     */
    public void refreshInfoItem(List<PersonItem> items) {
        int position = -1;

        for (int i = 0; i < mItems.size(); i++) {
            PersonItem item = mItems.get(i);
            if (item.getType() == TYPE_INFO) {
                item.setExtra(items);
                position = i;
                break;
            }
        }

        if (position >= 0) {
            // The payload only needs to be non-empty. Its text is not read; it just selects the
            // refresh path in onBindViewHolder.
            notifyItemChanged(position, "INFO_ITEM");
        }
    }

    /**
     * Finds items by key and copies the picture, title, description, unread flag, row position and
     * extra from settingItem onto each match. The type is not copied. The loop does not break, so
     * position ends at the last matching index.
     */
    public void refreshSettingItem(PersonItem settingItem) {
        int position = -1;
        for (int i = 0; i < mItems.size(); i++) {
            PersonItem item = mItems.get(i);
            if (item.getKey() == settingItem.getKey()) {
                item.setPicResId(settingItem.getPicResId());
                item.setDescription(settingItem.getDescription());
                item.setUnread(settingItem.isUnread());
                item.setTitleResId(settingItem.getTitleResId());
                item.setItemType(settingItem.getItemType());
                item.setExtra(settingItem.getExtra());
                position = i;
            }
        }

        if (position >= 0) {
            notifyItemChanged(position, "SETTING_ITEM");
        }
    }

    public void refreshVersionItem(PersonItem extra) {
        int position = -1;

        // Searches from the end for a progress row keyed 10. It stores extra wrapped in a
        // one-element list, the shape that PersonProgressViewHolder reads in handleItemBind and
        // clickItem. A null extra clears the row's extra, which returns the row to its plain
        // state.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            PersonItem item = mItems.get(i);
            if (item.getType() == TYPE_PROGRESS && item.getKey() == 10) {
                if (extra == null) {
                    item.setExtra(null);
                } else {
                    List<PersonItem> extraList = new ArrayList<>();
                    extraList.add(extra);
                    item.setExtra(extraList);
                }
                position = i;
                break;
            }
        }

        if (position >= 0) {
            notifyItemChanged(position, "VERSION_ITEM");
        }
    }

    /**
     * A single callback for every tap. The first argument is the reported item's key, except in
     * clickCancel, which passes 13 together with the progress row's own item.
     */
    public interface ItemClickListener {
        void clickItem(int type, PersonItem item);
    }

    /**
     * Mutable row model. mType picks the holder, mKey identifies the row for refreshes and clicks,
     * and mItemType picks the rounded background and outer spacing. mExtra carries holder-specific
     * data, read as a list of PersonItem children by the info and progress holders, and as an int
     * percent on a progress child.
     */
    public static class PersonItem {
        /**
         * 最上方的item
         */
        public static final int TYPE_ITEM_TOP = 0;
        /**
         * 中间的item
         */
        public static final int TYPE_ITEM_MIDDLE = 1;
        /**
         * 最下方的item
         */
        public static final int TYPE_ITEM_BOTTOM = 2;
        /**
         * 单独一个item
         */
        public static final int TYPE_ITEM_SINGLE = 3;

        /**
         * Defaults to TYPE_ITEM_MIDDLE for the constructors that take no itemType.
         */
        private int mItemType = TYPE_ITEM_MIDDLE;
        private int mType;
        private int mKey;
        private int mPicResId;
        private int mTitleResId;
        private boolean mUnread;
        private String mDescription;
        private Object mExtra;

        public PersonItem(int type, int key, int picResId, int titleResId, String description, int itemType, boolean unread, Object extra) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;
            mItemType = itemType;
            mUnread = unread;
            mExtra = extra;
        }

        public PersonItem(int type, int key, int picResId, int titleResId, String description, int itemType, Object extra) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;
            mItemType = itemType;
            mUnread = false;
            mExtra = extra;
        }

        /**
         * This constructor and the two below it leave mItemType at TYPE_ITEM_MIDDLE.
         */
        public PersonItem(int type, int key, int picResId, int titleResId, String description, boolean unread) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;
            mUnread = unread;
            mExtra = null;
        }

        public PersonItem(int type, int key, int picResId, int titleResId, String description) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;
            mUnread = false;
            mExtra = null;
        }

        public PersonItem(int type, int key, int picResId, int titleResId, String description, Object extra) {
            mType = type;
            mKey = key;
            mPicResId = picResId;
            mTitleResId = titleResId;
            mDescription = description;
            mUnread = false;
            mExtra = extra;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public int getKey() {
            return mKey;
        }

        public void setKey(int key) {
            mKey = key;
        }

        public int getPicResId() {
            return mPicResId;
        }

        public void setPicResId(int picResId) {
            mPicResId = picResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

        public void setTitleResId(int titleResId) {
            mTitleResId = titleResId;
        }

        public String getDescription() {
            return mDescription;
        }

        public void setDescription(String description) {
            mDescription = description;
        }

        public boolean isUnread() {
            return mUnread;
        }

        public void setUnread(boolean unread) {
            mUnread = unread;
        }

        public int getItemType() {
            return mItemType;
        }

        public void setItemType(int itemType) {
            mItemType = itemType;
        }

        public Object getExtra() {
            return mExtra;
        }

        public void setExtra(Object extra) {
            mExtra = extra;
        }

        @Override
        public String toString() {
            return "PersonItem{" +
                    "mItemType=" + mItemType +
                    ", mType=" + mType +
                    ", mKey=" + mKey +
                    ", mPicResId=" + mPicResId +
                    ", mTitleResId=" + mTitleResId +
                    ", mUnread=" + mUnread +
                    ", mDescription='" + mDescription + '\'' +
                    ", mExtra=" + mExtra +
                    '}';
        }
    }

    /**
     * A setting row that also shows one of three states, chosen by the key of the first child in
     * its extra list. Key 10 shows the plain row, 11 shows the red dot, and 12 shows the progress
     * bar with a cancel image and disables the row.
     */
    protected class PersonProgressViewHolder extends PersonSettingViewHolder {
        @BindView(R2.id.progress_hpb)
        HorizontalProgressBar mProgressHpb;
        /**
         * This field shadows the superclass field of the same name. Both are bound to red_dot_iv,
         * so they hold the same view, but superclass code uses its own copy.
         */
        @BindView(R2.id.red_dot_iv)
        ImageView mRedDotIv;
        @BindView(R2.id.cancel_iv)
        ImageView mCancelIv;

        public PersonProgressViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void handleItemBind(PersonItem item, boolean isRefresh) {
            // The base bind runs first and sets the red dot from the unread flag. The state switch
            // below may then override it.
            super.handleItemBind(item, isRefresh);

            int percent = 0;
            PersonItem extra = null;
            if (item.getExtra() != null) {
                try {
                    // Expects extra to be a List whose first element is a PersonItem. An empty
                    // list or a non-PersonItem element is caught and leaves extra null. A child
                    // extra that is not an Integer is caught after extra is set, so percent stays
                    // 0.
                    extra = (PersonItem) ((List) item.getExtra()).get(0);
                    if (extra.getExtra() != null) {
                        percent = (int) extra.getExtra();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (extra != null) {
                // Keys other than 10, 11 and 12 change nothing here. The views keep what the base
                // bind and any earlier bind of this holder left.
                switch (extra.getKey()) {
                    case 10:
                        mProgressHpb.setVisibility(View.GONE);
                        mRedDotIv.setVisibility(View.GONE);
                        mCancelIv.setVisibility(View.GONE);
                        mItemRootLl.setEnabled(true);
                        mItemArrowIv.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        mProgressHpb.setVisibility(View.GONE);
                        mRedDotIv.setVisibility(View.VISIBLE);
                        mCancelIv.setVisibility(View.GONE);
                        mProgressHpb.setProgressValue(0);
                        mItemRootLl.setEnabled(true);
                        mItemArrowIv.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        mProgressHpb.setVisibility(View.VISIBLE);
                        mRedDotIv.setVisibility(View.GONE);
                        mCancelIv.setVisibility(View.VISIBLE);
                        // For example, a child extra of 45 shows the bar at 45. The row root is
                        // disabled while in this state, so only the cancel image reacts to taps.
                        mProgressHpb.setProgressValue(percent);
                        mItemRootLl.setEnabled(false);
                        mItemArrowIv.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                mProgressHpb.setVisibility(View.GONE);
                mRedDotIv.setVisibility(View.GONE);
                mCancelIv.setVisibility(View.GONE);
                mItemRootLl.setEnabled(true);
                mItemArrowIv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Clears the row's extra before notifying, so the listener receives the row item without
         * its child. The views keep showing progress until the row is bound again.
         */
        @OnClick(R2.id.cancel_iv)
        public void clickCancel(View view) {
            if (mListener != null && mItem != null) {
                if (mItem.getExtra() != null) {
                    mItem.setExtra(null);
                }
                mListener.clickItem(13, mItem);
            }
        }

        /**
         * When the extra list has a first child, that child is reported instead of the row, so the
         * key passed is the child's, such as 10 or 11. Otherwise, or if extra is not a list of
         * PersonItem, the row item and its own key are sent. Unlike the base version, this does
         * not clear the unread flag or hide the dot.
         */
        @Override
        public void clickItem(View view) {
            if (mListener != null && mItem != null) {
                PersonItem temp = mItem;
                if (mItem.getExtra() != null) {
                    try {
                        List list = (List) mItem.getExtra();
                        if (!list.isEmpty()) {
                            temp = (PersonItem) list.get(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mListener.clickItem(temp.getKey(), temp);
            }
        }
    }

    /**
     * A plain setting row. It binds its views in the constructor, keeps the last bound item for
     * clicks, and turns the arrow around for right-to-left locales.
     */
    protected class PersonSettingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.container_fl)
        FrameLayout mContainerFl;
        @BindView(R2.id.item_root_ll)
        LinearLayout mItemRootLl;
        @BindView(R2.id.item_pic_iv)
        ImageView mItemPicIv;
        @BindView(R2.id.item_title_tv)
        TextView mItemTitleTv;
        @BindView(R2.id.item_sub_title_tv)
        TextView mItemSubTitleTv;
        @BindView(R2.id.item_arrow_iv)
        ImageView mItemArrowIv;
        @BindView(R2.id.red_dot_iv)
        ImageView mRedDotIv;

        /**
         * The last item bound. It is null until the first handleItemBind, which is why the click
         * handlers check it.
         */
        protected PersonItem mItem;

        public PersonSettingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The direction is read once, when the holder is created, from the default locale.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.RTL) {
                mItemArrowIv.setRotation(180f);
            } else {
                mItemArrowIv.setRotation(0f);
            }
        }

        @OnClick(R2.id.item_root_ll)
        public void clickItem(View view) {
            // A tap clears the unread flag on the shared item and hides the dot right away. The
            // dot then stays hidden on later binds unless the item is marked unread again.
            if (mListener != null && mItem != null) {
                mListener.clickItem(mItem.getKey(), mItem);
            }

            if (mItem != null) {
                mItem.setUnread(false);
            }
            if (mRedDotIv.getVisibility() != View.GONE) mRedDotIv.setVisibility(View.GONE);
        }

        public void handleItemBind(PersonItem item, boolean isRefresh) {
            // 19dp and 7.5dp are converted to pixels. Top and single rows get a 19dp gap above and
            // 7.5dp inner padding at the top, bottom and single rows get the same below, and
            // middle rows get neither.
            int leftRightPaddingDp = (int) DisplayUtil.dip2px(mContainerFl.getContext(), 19f);
            int topPaddingDp = (int) DisplayUtil.dip2px(mContainerFl.getContext(), 7.5f);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mContainerFl.getLayoutParams();
            // Item types outside the four constants skip the switch and keep the background,
            // margins and padding the holder already had.
            switch (item.getItemType()) {
                case PersonItem.TYPE_ITEM_MIDDLE:
                    Drawable shape = ResourcesCompat.getDrawable(mContainerFl.getResources(), R.drawable.main_item_x35_middle_shape, null);
                    mContainerFl.setBackground(shape);
                    mlp.topMargin = 0;
                    mlp.bottomMargin = 0;
                    mContainerFl.setPaddingRelative(0, 0, 0, 0);
                    break;
                case PersonItem.TYPE_ITEM_TOP:
                    shape = ResourcesCompat.getDrawable(mContainerFl.getResources(), R.drawable.main_item_x35_top_shape, null);
                    mContainerFl.setBackground(shape);
                    mlp.topMargin = leftRightPaddingDp;
                    mlp.bottomMargin = 0;
                    mContainerFl.setPaddingRelative(0, topPaddingDp, 0, 0);
                    break;
                case PersonItem.TYPE_ITEM_BOTTOM:
                    shape = ResourcesCompat.getDrawable(mContainerFl.getResources(), R.drawable.main_item_x35_bottom_shape, null);
                    mContainerFl.setBackground(shape);
                    mlp.topMargin = 0;
                    mlp.bottomMargin = leftRightPaddingDp;
                    mContainerFl.setPaddingRelative(0, 0, 0, topPaddingDp);
                    break;
                case PersonItem.TYPE_ITEM_SINGLE:
                    shape = ResourcesCompat.getDrawable(mContainerFl.getResources(), R.drawable.main_item_x35_single_shape, null);
                    mContainerFl.setBackground(shape);
                    mlp.topMargin = leftRightPaddingDp;
                    mlp.bottomMargin = leftRightPaddingDp;
                    mContainerFl.setPaddingRelative(0, topPaddingDp, 0, topPaddingDp);
                    break;
            }

            // A zero resource id leaves the image or title that the holder already shows.
            if (item.getPicResId() != 0) mItemPicIv.setImageResource(item.getPicResId());

            if (item.getTitleResId() != 0) mItemTitleTv.setText(item.getTitleResId());

            // Null hides the subtitle, while an empty string keeps an empty subtitle line visible.
            if (item.getDescription() != null) {
                mItemSubTitleTv.setText(item.getDescription());
                mItemSubTitleTv.setVisibility(View.VISIBLE);
            } else {
                mItemSubTitleTv.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE, so the dot keeps its space and the row does not shift
            // when the dot toggles.
            if (item.isUnread()) {
                mRedDotIv.setVisibility(View.VISIBLE);
            } else {
                mRedDotIv.setVisibility(View.INVISIBLE);
            }

            // The item is stored after the views are updated, and the click handlers read this
            // reference.
            mItem = item;
        }
    }

    /**
     * The header row. It shows the greeting, last access time, bound mail, QR entry points, an
     * info entry and a cloud storage card with rotating text lines. Which parts appear depends on
     * the keys in the item's extra list, the user cache and the adapter's style flag.
     */
    protected class PersonInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.earth_riv)
        RollImageView mEarthRiv;
        @BindView(R2.id.top_area_ll)
        LinearLayout mTopAreaLl;
        @BindView(R2.id.time_tv)
        TextView mTimeTv;
        @BindView(R2.id.name_tv)
        TextView mNameTv;
        @BindView(R2.id.mail_ll)
        LinearLayout mMailLl;
        @BindView(R2.id.email_tv)
        TextView mEmailTv;
        @BindView(R2.id.qrcode_iv)
        ImageView mQrcodeIv;
        @BindView(R2.id.qrcode_2_iv)
        ImageView mQrcode2Iv;
        @BindView(R2.id.info_tv)
        TextView mInfoTv;
        @BindView(R2.id.cloud_content_cv)
        CardView mCloudContentCv;
        @BindView(R2.id.cloud_title_tv)
        TextView mCloudTitleTv;
        @BindView(R2.id.cloud_desc_tv)
        TextView mCloudDescTv;
        @BindView(R2.id.cloud_store_tv)
        TextView mCloudStoreTv;
        @BindView(R2.id.ad_avts)
        AutoVerticalTextSwitcher mAdAvts;

        /**
         * Background pictures for the top area. The non-ODM style picks one at random on each full
         * bind.
         */
        private final int[] mScenesImg = {
                R.mipmap.me_img_scenes1,
                R.mipmap.me_img_scenes2,
                R.mipmap.me_img_scenes3,
                R.mipmap.me_img_scenes4,
                R.mipmap.me_img_scenes5,
                R.mipmap.me_img_scenes6
        };

        /**
         * Text lines for the rotating switcher, built once per holder in the constructor.
         */
        private final String[] mAdSrc;
        private PersonItem mItem;

        public PersonInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            List<String> list = new ArrayList<>();
            // The first line is left out on MIUI ROMs, so the switcher cycles four lines there and
            // five elsewhere.
            if (RomUtil.getRomType() != RomUtil.ROM.MIUI) {
                list.add(itemView.getResources().getString(SrcStringManager.SRC_person_open_cloud_adfree));
            }
            list.add(itemView.getResources().getString(SrcStringManager.SRC_me_Real_time_monitoring));
            list.add(itemView.getResources().getString(SrcStringManager.SRC_person_cloud_speed_playback));
            list.add(itemView.getResources().getString(SrcStringManager.SRC_person_Information_encryption));
            list.add(itemView.getResources().getString(SrcStringManager.SRC_person_More_storage_space));

            mAdSrc = list.toArray(new String[0]);
            // This check reads a global setting, separate from the adapter's mODMStyle, and only
            // recolours the earth image and the time label.
            if (JAODMManager.mJAODMManager.getJaIndex().isX35ListODMStyle()) {
                mEarthRiv.setBackgroundColor(mEarthRiv.getContext().getResources().getColor(R.color.src_c1));
                mTimeTv.setBackgroundResource(R.drawable.main_item_x35_odm_time_shape);
            }

            if (LayoutDirection.RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                mInfoTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_me_arrow_right, 0, 0, 0);
                mCloudStoreTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.me_icon_entrance, 0, 0, 0);
            } else {
                mInfoTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_me_arrow_right, 0);
                mCloudStoreTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.me_icon_entrance, 0);
            }

            if (mODMStyle) {
                if (LayoutDirection.RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                    mInfoTv.setBackgroundResource(R.drawable.main_item_x35_info_odm_rtl_selector);
                } else {
                    mInfoTv.setBackgroundResource(R.drawable.main_item_x35_info_odm_ltr_selector);
                }
                // The sizing is posted so it runs after layout, when the widths are known. Inside
                // the constructor they are still 0.
                mTopAreaLl.post(() -> {
                    // The minimum height is the earth image width divided by 1.88, plus 0.05,
                    // truncated; a width of 1080 px gives 574 px. The image height becomes the
                    // larger of that and the top area's measured height.
                    int minHeight = (int) (mEarthRiv.getWidth() / 1.88f + 0.05f);
                    mTopAreaLl.setMinimumHeight(minHeight);
                    mTopAreaLl.setMinimumWidth(mTopAreaLl.getWidth());
                    int height = minHeight < mTopAreaLl.getHeight() ? mTopAreaLl.getHeight() : minHeight;
                    mEarthRiv.getLayoutParams().height = height;

                    // the cloud card overlaps the bottom of the top area
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mCloudContentCv.getLayoutParams();
                    int cloudMargin = (int) DisplayUtil.dip2px(mTopAreaLl.getContext(), 36.48f);
                    // The card's top margin becomes the top area height minus 36.48dp, so the card
                    // begins that far above the area's bottom edge.
                    mlp.topMargin = mTopAreaLl.getHeight() - cloudMargin;
                });
            } else {
                if (LayoutDirection.RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                    // The placeholder may not exist in the inflated layout, hence the null checks.
                    // In right-to-left locales its weight is set to 0.05.
                    View placeholderView = itemView.findViewById(R.id.placeholder_v);
                    if (placeholderView != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) placeholderView.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.weight = 0.05f;
                            placeholderView.setLayoutParams(layoutParams);
                        }
                    }
                }

                mTopAreaLl.post(() -> {
                    int width = mTopAreaLl.getWidth();
                    // This uses the same ratio as the ODM branch but starts from the top area's
                    // own width; a width of 720 px gives 383 px.
                    int height = (int) (width / 1.88f + 0.05f);
                    mTopAreaLl.setMinimumHeight(height);
                    mTopAreaLl.setMinimumWidth(width);
                    mEarthRiv.getLayoutParams().height = Math.max(height, mTopAreaLl.getHeight());
                });
            }
        }

        /**
         * Runs for both full binds and payload refreshes. With isRefresh true, only the cloud
         * card, mail row and QR images are updated. The background, time, name and info text keep
         * what the last full bind set.
         */
        public void handleItemBind(PersonItem item, boolean isRefresh) {
            mItem = item;
            mCloudTitleTv.setText(SrcStringManager.SRC_me_Cloud_storage_package);
            mCloudDescTv.setText(SrcStringManager.SRC_me_Cloud_storage_package_describe);
            mCloudStoreTv.setText(SrcStringManager.SRC_me_GO);

            boolean cloudStoreVisible = false;
            boolean qrcodeVisible = false;

            // A child keyed 2 shows the cloud card, and a child keyed 1 shows a QR image. A null
            // extra leaves both hidden. A non-list extra or a non-PersonItem element is caught and
            // stops the scan, keeping what was found before it.
            if (item.getExtra() != null) {
                try {
                    for (PersonItem extraItem : (List<PersonItem>) item.getExtra()) {
                        if (extraItem.getKey() == 2) {
                            cloudStoreVisible = true;
                        } else if (extraItem.getKey() == 1) {
                            qrcodeVisible = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (cloudStoreVisible) {
                mCloudContentCv.setVisibility(View.VISIBLE);
                mAdAvts.setTextSource(mAdSrc);
                // The switcher starts only if it is not already switching, so repeated binds do
                // not start it twice.
                if (!mAdAvts.isSwitching()) {
                    mAdAvts.startSwitch();
                }
            } else {
                mAdAvts.stopSwitch();
                mAdAvts.setTextSource(null);
                mCloudContentCv.setVisibility(View.GONE);
            }

            String nickName = UserCache.getInstance().getUserName();
            // Login type 1 shows the stored WeChat nickname instead of the user name.
            if (UserCache.getInstance().getLoginType() == 1) {
                nickName = UserCache.getInstance().getWeChatNickname();
            }

            if (!isRefresh) {
                if (!mODMStyle) {
                    //为背景赋值
                    int i = new Random().nextInt(mScenesImg.length);
                    mTopAreaLl.setBackgroundResource(mScenesImg[i]);
                }
                //获取上次登录时间
                long lastTime = UserCache.getInstance().getLastTime();
                String lastAccessTime = " ";
                // A stored time of zero or less shows the none string.
                if (lastTime <= 0) {
                    lastAccessTime = mTimeTv.getResources().getString(SrcStringManager.SRC_person_none);
                } else {
                    long time = System.currentTimeMillis() - lastTime;

                    // Buckets the elapsed milliseconds using 30-day months and 360-day years,
                    // dividing by the largest unit reached and truncating. For example, 90 minutes
                    // is 5,400,000 ms, which lands in the hour bucket and shows 1 with the
                    // hours-ago text. Under a minute shows 1 minute, and a negative difference
                    // shows none.
                    if (time >= 12 * 30 * 24 * 60 * 60 * 1000L) {
                        lastAccessTime = time / (12 * 30 * 24 * 60 * 60 * 1000L) + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_year_ago);
                    } else if (time >= 30 * 24 * 60 * 60 * 1000L) {
                        lastAccessTime = time / (30 * 24 * 60 * 60 * 1000L) + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_moth_ago);
                    } else if (time >= 24 * 60 * 60 * 1000L) {
                        lastAccessTime = time / (24 * 60 * 60 * 1000L) + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_day_ago);
                    } else if (time >= 60 * 60 * 1000L) {
                        lastAccessTime = time / (60 * 60 * 1000L) + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_hour_ago);
                    } else if (time >= 60 * 1000L) {
                        lastAccessTime = time / (60 * 1000L) + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_min_ago);
                    } else if (time >= 0) {
                        lastAccessTime = "1" + " " + mTimeTv.getResources().getString(SrcStringManager.SRC_person_min_ago);
                    } else {
                        lastAccessTime = mTimeTv.getResources().getString(SrcStringManager.SRC_person_none);
                    }
                }

                mTimeTv.setText(mTimeTv.getResources().getString(SrcStringManager.SRC_me_lastAccwssTime) + ": " + lastAccessTime);
                // An empty nickname shows a single space instead of the greeting.
                mNameTv.setText(TextUtils.isEmpty(nickName) ? " " : mNameTv.getResources().getString(SrcStringManager.SRC_text_Hello) + ", " + nickName);
                mInfoTv.setText(SrcStringManager.SRC_userInfo);
            }

            String email = null;
            // A mail address is shown only for login type 0. It is blanked when the nickname
            // passes the mail format check, which then hides the mail row.
            if (UserCache.getInstance().getLoginType() == 0) {
                email = UserCache.getInstance().getBindMail();

                if (RegularUtil.checkMailFormat(nickName)) {
                    email = "";
                }
            }

            // With a mail row the first QR image is used, and without one the second. The ODM
            // style keeps the hidden mail row's space by using INVISIBLE.
            if (!TextUtils.isEmpty(email)) {
                mEmailTv.setText(email);
                mMailLl.setVisibility(View.VISIBLE);
                if (qrcodeVisible) {
                    mQrcodeIv.setVisibility(View.VISIBLE);
                    mQrcode2Iv.setVisibility(View.GONE);
                }
            } else {
                mMailLl.setVisibility(mODMStyle ? View.INVISIBLE : View.GONE);
                if (qrcodeVisible) {
                    mQrcodeIv.setVisibility(View.GONE);
                    mQrcode2Iv.setVisibility(View.VISIBLE);
                }
            }

            // Without a key 1 child, both QR images are hidden whichever branch ran above.
            if (!qrcodeVisible) {
                mQrcodeIv.setVisibility(View.GONE);
                mQrcode2Iv.setVisibility(View.GONE);
            }
        }

        @OnClick(R2.id.info_tv)
        public void clickInfo(View view) {
            // Sends the first child keyed 0 to the listener. A null extra makes the for-each
            // throw, which is caught, so the tap then does nothing.
            if (mListener != null && mItem != null) {
                try {
                    for (PersonItem extraItem : (List<PersonItem>) mItem.getExtra()) {
                        if (extraItem.getKey() == 0) {
                            mListener.clickItem(extraItem.getKey(), extraItem);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @OnClick({R2.id.qrcode_iv, R2.id.qrcode_2_iv})
        public void clickQrcode(View view) {
            // Both QR images send the first child keyed 1, the same child that made them visible.
            if (mListener != null && mItem != null) {
                try {
                    for (PersonItem extraItem : (List<PersonItem>) mItem.getExtra()) {
                        if (extraItem.getKey() == 1) {
                            mListener.clickItem(extraItem.getKey(), extraItem);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @OnClick(R2.id.cloud_store_tv)
        public void clickCloudStore(View view) {
            // Sends the first child keyed 2, the same child that made the cloud card visible.
            if (mListener != null && mItem != null) {
                try {
                    for (PersonItem extraItem : (List<PersonItem>) mItem.getExtra()) {
                        if (extraItem.getKey() == 2) {
                            mListener.clickItem(extraItem.getKey(), extraItem);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }
}
