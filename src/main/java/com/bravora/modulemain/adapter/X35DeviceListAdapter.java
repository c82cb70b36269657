/*
 * Drives the device-list RecyclerView. One adapter turns a list of ListItemInfo entries into rows
 * for devices with one or many channel thumbnails, a Tuya-style device card, a carousel of banner
 * ads, a third-party native ad, a search box, a teaching-video card, an add-device card and an
 * optional header. Each entry's view type picks a view-holder class in onCreateViewHolder, and
 * onBindViewHolder hands the entry to that holder's handleItemBind. All holders read the adapter's
 * shared mItemInfos by their adapter position and report taps through the single
 * OnItemChangedListener with an integer action code. updateListItems replaces the whole list and
 * keeps a header entry first while addHeaderView is in effect; addItem, removeItemWithViewType and
 * updateItem edit it in place and send the matching RecyclerView notification.
 */
package com.bravora.modulemain.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.bussiness.ad.AdListener;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.JAViewPager;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.widget.UnreadDrawable;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * Also acts as the ScrollTextView focus callback for every scrolling label its holders create:
 * isNeed answers from mObtainFocus, which the search field clears while it holds input focus.
 */
public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack {
    private static final String TAG = X35DeviceListAdapter.class.getSimpleName();

    /**
     * Duration in milliseconds of every fade the device cards run, on the play icon and on the
     * dynamic status strip.
     */
    private static final long ANIMATOR_DURATION = 1000L;

    /**
     * Backing list for every position. Holders index it directly with getAdapterPosition, so it
     * may only change together with a matching notify call on the main thread.
     */
    private final List<ListItemInfo> mItemInfos;
    private final Context mContext;
    private OnItemChangedListener mListener;
    /**
     * When true, device thumbnails fall back to the wrapper's own default image, the search row
     * gets a different padding and background, and the dynamic strip may keep its dark background
     * without a video thumbnail.
     */
    private final boolean mODMStyle;
    /**
     * The most recently attached native-ad holder, or null once that holder detaches;
     * performLoadNativeAd starts loading through it.
     */
    private NativeAdViewHolder mNativeAdHolder;
    /**
     * Set by addHeaderView and cleared by removeHeaderView; while set, updateListItems puts the
     * header entry back in front of every new list.
     */
    private boolean mHasHeaderItem;
    /**
     * A single entry of view type 16, created lazily by initHeaderIfNull and reused by every
     * insertion until removeHeaderView drops it.
     */
    private ListItemInfo mHeaderItem;

    public X35DeviceListAdapter(Context context, boolean odmStyle) {
        mItemInfos = new ArrayList<>();
        mContext = context;
        mODMStyle = odmStyle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cases map each entry's view type to a holder. Types 1, 2, 3, 4, 7 and 6 build NVR
        // holders with 4, 6, 8, 9, 12 and 16 thumbnails on the shared common layout, type 0 builds
        // a single-thumbnail holder, and any unlisted type falls to CommonDevViewHolder, which
        // adds no thumbnail views of its own. Types 16 and 17 share one header layout and differ
        // only in whether the image is cleared.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1: // 4分通道
                holder = new NVR4DevDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_common, parent, false));
                break;
            case 2: // 6分通道
                holder = new NVR6DevDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_common, parent, false));
                break;
            case 3: // 8分通道
                holder = new NVR8DevDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_common, parent, false));
                break;
            case 4: // 9分通道
                holder = new NVR9DevDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_common, parent, false));
                break;
            case 7: // 12分通道
                holder = new NVR12DevDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_common, parent, false));
                break;
            case 6: // 16分通道
                holder = new NVR16DevDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_common, parent, false));
                break;
            case 12: // 涂鸦设备（有可能是摄像头，也有可能是网关）
                holder = new TuyaDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_tuya, parent, false));
                break;
            case 10: // 广告
                holder = new AdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_device_ad_layout, parent, false));
                break;
            case 14: // 搜索
                holder = new SearchViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_search, parent, false));
                break;
            case 15: // 教学视频
                holder = new TeachViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_teach, parent, false));
                break;
            case 9: // 添加设备
                holder = new AddDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_add, parent, false));
                break;
            case 16: // 头部
                holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_header, parent, false), false);
                break;
            case 17: // 头部，不显示图片
                holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_header, parent, false), true);
                break;
            case 13: // 原生广告
                holder = new NativeAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_native_ad, parent, false));
                break;
            case 0: // 通用设备
                holder = new SingleDevDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_common, parent, false));
                break;
            default: // 默认设备类型
                holder = new CommonDevViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_x35_device_common, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every device holder except the Tuya one extends CommonDevViewHolder, so this first
        // branch binds all of them, and the entry at such a position must be a DeviceWrapper or
        // the cast fails. Header, search, teaching and add holders are not bound here; they read
        // their entry only when tapped.
        if (holder instanceof CommonDevViewHolder) {
            DeviceWrapper wrapper = (DeviceWrapper) mItemInfos.get(position);
            ((CommonDevViewHolder) holder).handleItemBind(wrapper);
        } else if (holder instanceof TuyaDevViewHolder) {
            DeviceWrapper wrapper = (DeviceWrapper) mItemInfos.get(position);
            ((TuyaDevViewHolder) holder).handleItemBind(wrapper);
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            ListItemInfo itemInfo = mItemInfos.get(position);
            adHolder.handleItemBind(itemInfo);
        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            ListItemInfo itemInfo = mItemInfos.get(position);
            adHolder.handleItemBind(itemInfo);
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the entry, so the numbers used in onCreateViewHolder,
        // ListDataDiffCallback and the header helpers must match what the entries carry.
        return mItemInfos.get(position).getViewType();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The native-ad holder is remembered on every attach, before the position check, and a
        // later attach of another one replaces it.
        if (holder instanceof X35DeviceListAdapter.NativeAdViewHolder) {
            mNativeAdHolder = (X35DeviceListAdapter.NativeAdViewHolder) holder;
        }

        // A holder can be attached while its position is still unknown; NO_POSITION is negative,
        // so the listener is then skipped.
        int position = holder.getAdapterPosition();
        if (position < 0) return;

        if (mListener != null) {
            mListener.onItemAttach(mItemInfos.get(position), position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the reference only when the detaching holder is the one remembered, so the detach
        // of an older native-ad holder does not drop a newer one.
        if (holder.equals(mNativeAdHolder)) {
            mNativeAdHolder = null;
        }
    }

    /**
     * Returns null instead of throwing for any position outside 0 to size minus 1.
     */
    public ListItemInfo getItem(int position) {
        if (position < 0 || position >= mItemInfos.size()) {
            return null;
        }
        return mItemInfos.get(position);
    }

    /**
     * Replaces the whole list with infoList. The caller's list is changed in place when the header
     * is inserted into it, and its entries are copied into mItemInfos, so later additions or
     * removals on infoList do not reach the adapter.
     */
    public void updateListItems(List<ListItemInfo> infoList, boolean needUsingDiffUtil) {
        // With the header on, an empty list becomes just the header, and a list whose first entry
        // is not type 16 gets it prepended; a list that already starts with a header is left as
        // is.
        if (mHasHeaderItem) {
            if (infoList.isEmpty()) {
                initHeaderIfNull();
                infoList.add(mHeaderItem);
            } else {
                if (infoList.get(0).getViewType() != 16) {
                    initHeaderIfNull();
                    infoList.add(0, mHeaderItem);
                }
            }
        }

        if (needUsingDiffUtil) {
            // The diff is computed while mItemInfos still holds the old entries, because the
            // callback reads that same list object; clearing it first would compare the new list
            // against an empty one.
            ListDataDiffCallback diffCallback = new ListDataDiffCallback(mItemInfos, infoList);
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(diffCallback);

            mItemInfos.clear();
            mItemInfos.addAll(infoList);
            // dispatchUpdatesTo sends the fine-grained insert, remove, move and change
            // notifications, after the contents were swapped so that rebinding holders read the
            // new entries.
            diff.dispatchUpdatesTo(this);
        } else {
            mItemInfos.clear();
            mItemInfos.addAll(infoList);
            // Without DiffUtil every visible row is rebound and no item animations run.
            notifyDataSetChanged();
        }
    }

    /**
     * Linear count of entries whose view type equals type; an empty list gives 0.
     */
    public int getItemCountWithViewType(int type) {
        int count = 0;
        for (ListItemInfo itemInfo : mItemInfos) {
            if (type == itemInfo.getViewType()) {
                count++;
            }
        }
        return count;
    }

    public void addItem(ListItemInfo itemInfo) {
        addItem(itemInfo, mItemInfos.size());
    }

    /**
     * Clamps the position into 0 to size and never places an item in front of a header. Example:
     * with a header present, addItem(x, 0) and addItem(x, -3) both insert at 1; with five entries
     * and no header, addItem(x, 9) appends at 5.
     */
    public void addItem(ListItemInfo itemInfo, int position) {
        if (position < 0) {
            position = 0;
        } else if (position > mItemInfos.size()) {
            position = mItemInfos.size();
        }
        if (position == 0 && hasHeaderView()) {
            position = 1;
        }
        mItemInfos.add(position, itemInfo);
        notifyItemInserted(position);
    }

    /**
     * Collects matching indices, scanning from the end when reverse is set and from the start
     * otherwise. Without fuzzyMatching only the first match in scan order is taken; with it every
     * match is. Example: types [16, 0, 10, 0, 10] and viewType 10 give [4] when reversed and
     * exact, [2] when forward and exact, and both 2 and 4 when fuzzy.
     */
    public void removeItemWithViewType(int viewType, boolean reverse, boolean fuzzyMatching) {
        List<Integer> needRemove = new ArrayList<>();
        if (reverse) {
            for (int index = mItemInfos.size() - 1; index >= 0; index--) {
                if (mItemInfos.get(index).getViewType() == viewType) {
                    needRemove.add(index);
                    if (!fuzzyMatching) {
                        break;
                    }
                }
            }
        } else {
            for (int index = 0; index < mItemInfos.size(); index++) {
                if (mItemInfos.get(index).getViewType() == viewType) {
                    needRemove.add(index);
                    if (!fuzzyMatching) {
                        break;
                    }
                }
            }
        }

        if (!needRemove.isEmpty()) {
            // Indices are removed from highest to lowest so earlier removals do not shift the ones
            // still pending; with [2, 4] in ascending order, removing 2 first would move the
            // second match down to 3.
            Collections.sort(needRemove, Collections.reverseOrder());
            for (int i : needRemove) {
                // The loop variable is an unboxed int, so remove resolves to removal by index, not
                // removal of an equal Integer object.
                mItemInfos.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Finds the entry with indexOf, so it relies on ListItemInfo equality, and an entry not in the
     * list is ignored. The non-null payload lets the default item animator update the existing
     * holder in place instead of cross-fading a new one.
     */
    public void updateItem(ListItemInfo itemInfo) {
        int index = mItemInfos.indexOf(itemInfo);
        if (index >= 0) {
            notifyItemChanged(index, "");
        }
    }

    /**
     * Does nothing until a native-ad holder is attached; the recycler view is passed on so the ad
     * callback can defer its notification while a layout pass is running.
     */
    public void performLoadNativeAd(RecyclerView recyclerView) {
        if (mNativeAdHolder != null) {
            mNativeAdHolder.load(recyclerView);
        }
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * Shared by every ScrollTextView through isNeed; false while the search field holds focus.
     */
    private boolean mObtainFocus = true;

    @Override
    public boolean isNeed() {
        return mObtainFocus;
    }

    /**
     * Created by the first AdViewHolder and shared by all of them; maps an adapter position to the
     * time in milliseconds, as a string, at which an ad was first bound there.
     */
    private ConcurrentHashMap<Integer, String> mTopOnAdId;

    /**
     * A header counts only if it is actually first in the list, whatever mHasHeaderItem says.
     */
    public boolean hasHeaderView() {
        return !mItemInfos.isEmpty() && mItemInfos.get(0).getViewType() == 16;
    }

    /**
     * Turns the header on and inserts it at position 0 unless the first entry already has view
     * type 16; later updateListItems calls keep it there.
     */
    public void addHeaderView() {
        mHasHeaderItem = true;
        if (mItemInfos.isEmpty()) {
            initHeaderIfNull();
            mItemInfos.add(mHeaderItem);
            notifyItemInserted(0);
        } else {
            if (mItemInfos.get(0).getViewType() != 16) {
                initHeaderIfNull();
                mItemInfos.add(0, mHeaderItem);
                notifyItemInserted(0);
            }
        }
    }

    /**
     * Turns the header off and removes the first entry only if it has type 16. When the list is
     * not empty, mHeaderItem is dropped as well, so initHeaderIfNull builds a new entry the next
     * time a header is added.
     */
    public void removeHeaderView() {
        mHasHeaderItem = false;
        if (!mItemInfos.isEmpty()) {
            if (mItemInfos.get(0).getViewType() == 16) {
                if (mItemInfos.remove(0) != null) {
                    notifyItemRemoved(0);
                }
            }
            mHeaderItem = null;
        }
    }

    /**
     * Builds the header entry once; every caller then inserts the same instance.
     */
    private void initHeaderIfNull() {
        if (mHeaderItem == null) {
            mHeaderItem = new ListItemInfo();
            mHeaderItem.setViewType(16);
        }
    }

    /**
     * Diff rules for updateListItems. Fixed rows with view types 14, 13, 10, 17 and 16 match by
     * view type alone, so each keeps its holder across updates. Device rows match by equals and
     * are always reported as changed, so every device row present in both lists is rebound.
     */
    private static class ListDataDiffCallback extends DiffUtil.Callback {

        private final List<ListItemInfo> mOlds;
        private final List<ListItemInfo> mNews;

        public ListDataDiffCallback(List<ListItemInfo> oldList, List<ListItemInfo> newList) {
            mOlds = oldList;
            mNews = newList;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return mOlds == null ? 0 : mOlds.size();
        }

        @Override
        public int getNewListSize() {
            return mNews == null ? 0 : mNews.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ListItemInfo oldInfo = mOlds.get(oldItemPosition);
            ListItemInfo newInfo = mNews.get(newItemPosition);
            // Only the old entry's type is checked; when a device entry sits where a fixed row
            // appears, the pair is compared with equals.
            if (oldInfo.getViewType() == 14
                    || oldInfo.getViewType() == 13
                    || oldInfo.getViewType() == 10
                    || oldInfo.getViewType() == 17
                    || oldInfo.getViewType() == 16) {
                return oldInfo.getViewType() == newInfo.getViewType();
            } else {
                return newInfo.equals(oldInfo);
            }
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ListItemInfo oldInfo = mOlds.get(oldItemPosition);
            ListItemInfo newInfo = mNews.get(newItemPosition);
            // Returning false for every device row means each one that survives the update
            // receives a change notification and is rebound, even if nothing in it changed.
            if (oldInfo.getViewType() != 14
                    && oldInfo.getViewType() != 13
                    && oldInfo.getViewType() != 10
                    && oldInfo.getViewType() != 17
                    && oldInfo.getViewType() != 16) {
                return false;
            } else {
                return oldInfo.getViewType() == newInfo.getViewType();
            }
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Every change carries the same non-null payload so the default item animator rebinds
            // the existing holder in place; onBindViewHolder itself ignores payloads.
            return "";
        }
    }

    /**
     * Holder for the header rows; it has no bind logic.
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView, boolean message) {
            super(itemView);
            // For view type 17 the layout root is cast to ImageView and both its image and
            // background are cleared, so that layout must have an ImageView at its root.
            if (message) {
                ImageView imageView = (ImageView) itemView;
                imageView.setImageBitmap(null);
                imageView.setBackground(null);
            }
        }

    }

    /**
     * Shows a banner-ad entry as a swipeable pager that advances every five seconds, records for
     * each ad how long its page was on screen, and uploads a show log the first time each ad image
     * loads. The exposure timer runs while the row is attached, and the looping carousel relies on
     * an extra copy of the first page at the end.
     */
    protected class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Rebuilt whenever a different ADInfo is bound; kept when a known one is bound again, so
         * the pager is refreshed in place.
         */
        private ViewPagerAdapter mPagerAdapter;
        /**
         * Pages currently held by the pager: the ad pages followed, when there are two or more, by
         * the loop copy of the first one.
         */
        private List<View> mViewList;
        @BindView(R.id.ad_view_pager)
        JAViewPager mViewPager;
        @BindView(R.id.ll_dots)
        LinearLayout mLlDots;

        /*点图片*/
        private final List<View> mJuanViewList;
        /**
         * Exposure time in milliseconds, one entry per page in mJuanViewList at the same index;
         * the timer adds to it and a tap reads and resets it.
         */
        private final List<Long> mJuanAdTime;
        //已经报过曝光的广告
        private final List<String> mLoadAdSuccess;
        //上一个广告数据
        private final List<ADInfo> mADInfoList;
        /**
         * Data of the first ad that has an image URL; the loop copy page loads this same ad.
         */
        private ADInfo.DataBean mFirstDataBean;

        public AdViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            if (mTopOnAdId == null) {
                mTopOnAdId = new ConcurrentHashMap<>();
            }
            mJuanViewList = new ArrayList<>();
            mJuanAdTime = new ArrayList<>();
            mLoadAdSuccess = new ArrayList<>();
            mADInfoList = new ArrayList<>();
            // Ties the exposure timer to the row's window attachment, so time is counted only
            // while the row is attached and a reattached row starts a new timer.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startExposureTimer();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopExposureTimer();
                }
            });
        }

        /**
         * Non-null only while the exposure timer runs; startExposureTimer checks it so a second
         * attach does not start a second timer.
         */
        private Timer mTimer;

        // The timer runs with period SPACE_TIME while this holder is attached to the window,
        // and is cancelled when the holder is detached.
        private void startExposureTimer() {
            if (mTimer != null) {
                return;
            }
            mTimer = new Timer();
            // The task runs on the Timer's own background thread every SPACE_TIME milliseconds,
            // starting at once. Each tick adds SPACE_TIME to the page the pager reports as
            // primary, matched by object identity, so a page on screen for one second gains about
            // 50 ticks, or 1000 ms. The loop copy is not in mJuanViewList, so time spent on it is
            // not counted.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Nothing is accumulated while the holder has no adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mPagerAdapter != null) {
                        View primaryItem = mPagerAdapter.getPrimaryItem();
                        for (int i = 0; i < mJuanViewList.size(); i++) {
                            View view = mJuanViewList.get(i);
                            if (primaryItem == view) {
                                Long value = mJuanAdTime.get(i) + SPACE_TIME;
                                mJuanAdTime.set(i, value);
                            }
                        }
                    }
                }
            }, 0, SPACE_TIME);
        }

        /**
         * Cancelling the Timer also ends its thread; the field is cleared so the next attach can
         * start a new one.
         */
        private void stopExposureTimer() {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }

        /**
         * Binds an ADInfo entry. It records the first bind time for this position, decides whether
         * the pager must be rebuilt, builds one page per ad with a non-empty image URL, starts
         * each image load, then shows or refreshes the carousel. With no usable ad, the whole
         * pager is hidden.
         */
        protected void handleItemBind(ListItemInfo itemInfo) {
            int position = getAdapterPosition();
            if (mTopOnAdId.get(position) == null) {
                mTopOnAdId.put(position, System.currentTimeMillis() + "");
            }
            mViewPager.setVisibility(View.VISIBLE);
            ADInfo adInfo = (ADInfo) itemInfo;
            //如果这次和上次的广告数据不一致，才更新界面
            if (!mADInfoList.contains(adInfo)) {
                mADInfoList.add(adInfo);
                // Dropping the adapter makes startShow build a new pager instead of refreshing the
                // old one; mADInfoList only grows, so a rebind with an ADInfo seen before keeps
                // the current adapter.
                mPagerAdapter = null;
            }
            // Exposure times restart from zero on every bind because the page views are recreated
            // below.
            mJuanViewList.clear();
            mJuanAdTime.clear();
            if (adInfo.getData() != null && adInfo.getData().size() > 0) {
                for (int i = 0; i < adInfo.getData().size(); i++) {
                    // Entries without an image URL are removed from the ADInfo's own data list,
                    // not just skipped, and i steps back so the entry that moved into slot i is
                    // checked next. Example: URLs "a", empty, "b" leave data "a", "b" and two
                    // pages.
                    if (TextUtils.isEmpty(adInfo.getData().get(i).getADImageUrl())) {
                        adInfo.getData().remove(i);
                        i--;
                        continue;
                    }
                    // Each page is inflated without a parent; the pager adapter adds it to the
                    // container when the page is instantiated.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.activity_banner1, null);
                    mJuanViewList.add(view);
                    mJuanAdTime.add(0L);
                    // Only the first kept ad becomes mFirstDataBean, which createLoopCopyView
                    // loads for the copy page.
                    if (mJuanViewList.size() == 1) {
                        mFirstDataBean = adInfo.getData().get(i);
                    }
                    loadNativeBanner(adInfo.getData().get(i), view);
                }
            }

            adInfo.isNativeBanner();
            // A failed image load also hides the pager later, through handleGlideException.
            if (mJuanViewList.size() == 0) {
                mViewPager.setVisibility(View.GONE);
            } else {
                startShow();
            }
        }

        private void initNativeAd(View itemView, ListItemInfo itemInfo, int position) {
        }

        private void loadNativeAd(View itemView, ListItemInfo itemInfo, int position) {
        }


        private void showNativeAd(View itemView, ListItemInfo itemInfo, int position) {
        }

        /**
         * Loads one ad image into the page's ImageView with 5 dp rounded corners at the image's
         * original size, cached on disk in every form. Both listener methods return false, so
         * Glide still delivers the result or the failure to the target as usual.
         */
        private void loadNativeBanner(ADInfo.DataBean dataBean, View view) {
            ImageView imageView = view.findViewById(R.id.item_ad_iv);
            int dp5 = (int) DisplayUtil.dip2px(mContext, 5);
            Glide.with(mContext)
                    .asBitmap()
                    .load(dataBean.getADImageUrl())
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(dp5))
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure the whole pager is hidden and an error log with the image
                            // and skip URLs is uploaded; a null exception is logged with a fixed
                            // message.
                            String errorMsg;
                            if (e != null) {
                                errorMsg = e.getMessage();
                            } else {
                                errorMsg = "empty!!!";
                            }
                            handleGlideException(view);
                            ADLogCollector logCollector = new ADLogger(1);
                            logCollector.mediaUrl(dataBean.getADImageUrl());
                            logCollector.skipUrl(dataBean.getADSkipUrl());
                            logCollector.error(false, errorMsg);
                            logCollector.upload();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            setAdImage(resource, view, imageView, dataBean);
                            //原生广告只能上报一次曝光,如果成功加载广告了就上报一次
                            if (!mLoadAdSuccess.contains(dataBean.getADImageUrl())) {
                                // The URL is remembered in this holder, so a later load of the
                                // same image here, including the loop copy of the first ad,
                                // uploads no second show log. The log carries the current time as
                                // its id and zero exposure.
                                mLoadAdSuccess.add(dataBean.getADImageUrl());
                                ADLogCollector logCollector = new ADLogger(1);
                                logCollector.adId(System.currentTimeMillis() + "");
                                logCollector.mediaUrl(dataBean.getADImageUrl());
                                logCollector.skipUrl(dataBean.getADSkipUrl());
                                logCollector.show(false);
                                logCollector.ExDur(0);
                                logCollector.upload();
                            }
                            return false;
                        }
                    }).into(imageView);
        }

        /**
         * 已有适配器则刷新，否则开始轮播
         */
        private void startShow() {
            // A null mPagerAdapter means this ADInfo was not bound here before, so a fresh adapter
            // and listeners are installed.
            if (mPagerAdapter != null) {
                refreshLoopAd();
            } else {
                loopAdPlay();
            }
        }

        /**
         * 轮播
         */
        private void loopAdPlay() {
            // The ViewPagerAdapter created below keeps this same list object, so refreshLoopAd can
            // later refill it and then call notifyDataSetChanged.
            mViewList = new ArrayList<>();
            mViewList.addAll(mJuanViewList);

            mLlDots.removeAllViews();
            // With more than one ad, a copy of the first ad's page is appended at the end. Sliding onto
            // that copy looks like a wrap back to the start. A single ad gets neither a copy nor
            // dots.
            if (mViewList.size() > 1) {
                //头尾添加，方便无缝轮播
                mViewList.add(createLoopCopyView());
                // Dots are built only for two or more ads, one per real ad, with the first
                // selected.
                initDot();
                changeDotAndDesc(0);
            }

            mPagerAdapter = new ViewPagerAdapter(mViewList);

            // Every page stays instantiated. The page views are fixed View objects reused by
            // identity, and the copy at the end is a separate view showing the same ad as page 0.
            mViewPager.setOffscreenPageLimit(mViewList.size());
            mViewPager.setAdapter(mPagerAdapter);
            // Starts at the first page and schedules the first automatic advance in five seconds,
            // removing any message left from an earlier bind.
            mViewPager.setCurrentItem(0);
            mHandler.removeMessages(SHOW_NEXT_PAGE);
            mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 5000);

            // Pressing the pager cancels the pending advance and lifting the finger schedules a
            // new one five seconds later; returning false lets the pager still handle the swipe.
            mViewPager.setOnTouchListener((view, motionEvent) -> {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.removeMessages(SHOW_NEXT_PAGE);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 5000);
                        break;
                }

                return false;
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // When the pager reaches the loop copy, the last page, it jumps to page 0
                    // without animation; since the copy shows the first ad, the jump looks like a
                    // seamless wrap. Example: three ads give pages 0 to 3, and arriving on page 3
                    // resets to 0.
                    if (position == mViewList.size() - 1) {
                        mViewPager.setCurrentItem(0, false);
                        mPagerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // With a single ad there are no dots, and changeDotAndDesc would take a modulo
                    // by a zero child count.
                    if (mViewList.size() > 1) {
                        changeDotAndDesc(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        /**
         * Inflates another page with the same layout and loads mFirstDataBean into it, so the copy
         * is a separate view object from page 0.
         */
        private View createLoopCopyView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_banner1, null);
            loadNativeBanner(mFirstDataBean, view);
            return view;
        }

        /**
         * 刷新轮播
         */
        private void refreshLoopAd() {
            // Refills the list the existing adapter holds, rebuilds the dots and notifies the
            // adapter, keeping the page-change and touch listeners installed by loopAdPlay.
            mViewList.clear();
            mViewList.addAll(mJuanViewList);

            mLlDots.removeAllViews();
            if (mViewList.size() > 1) {
                //头尾添加，方便无缝轮播
                mViewList.add(createLoopCopyView());
                initDot();
                changeDotAndDesc(0);
            }
            // ViewPagerAdapter keeps the default getItemPosition, which reports existing pages as
            // unchanged, so this call updates the page count without forcing already instantiated
            // pages to be replaced.
            mPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(0);
            mHandler.removeMessages(SHOW_NEXT_PAGE);
            mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 5000);
        }

        /**
         * 初始化轮播小点
         */
        private void initDot() {
            LinearLayout.LayoutParams params;
            // One dot per real ad, which is the mViewList size minus the loop copy; each is 5 dp
            // square with a 5 dp left margin. Only called when the copy is present.
            for (int i = 0; i < mViewList.size() - 1; i++) {
                int width = (int) DisplayUtil.dip2px(mContext, 5);
                params = new LinearLayout.LayoutParams(width, width);
                params.leftMargin = width;
                View dot = new View(mContext);
                dot.setLayoutParams(params);
                dot.setBackgroundResource(R.drawable.circle_selector_dot);
                mLlDots.addView(dot);
            }
        }

        /**
         * 轮播小点改变
         */
        private void changeDotAndDesc(int position) {
            // The modulo maps the loop copy onto the first dot. Example: three ads give three
            // dots, and page 3, the copy, selects dot 3 % 3 = 0.
            int ci = position % mLlDots.getChildCount();
            for (int i = 0; i < mLlDots.getChildCount(); i++) {
                mLlDots.getChildAt(i).setSelected(i == ci);
            }

        }

        /**
         * Built with the no-argument Handler constructor, so messages run on the looper of the
         * thread that created the holder, which for RecyclerView holders is the main thread. Only
         * SHOW_NEXT_PAGE is handled.
         */
        private final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW_NEXT_PAGE:
                        showNextPage();
                        break;
                }
            }
        };

        /**
         * Moves one page forward with animation and schedules the next advance, so the carousel
         * keeps turning every five seconds while no finger is down; the jump in onPageScrolled
         * handles the wrap.
         */
        private void showNextPage() {
            int currentItem = mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(currentItem + 1);
            mHandler.removeMessages(SHOW_NEXT_PAGE);
            mHandler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 5000);
        }

        /**
         * Message code for the automatic page advance, meaningful only to mHandler.
         */
        private static final int SHOW_NEXT_PAGE = 0;

        /**
         * Pager adapter over a fixed list of view objects, where each page's key object is the
         * view itself.
         */
        private class ViewPagerAdapter extends PagerAdapter {

            private final List<View> mViewList;
            private View mCurrentView;

            public ViewPagerAdapter(List<View> viewList) {
                mViewList = viewList;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return super.getItemPosition(object);
            }

            /**
             * Removes the view at that position from the pager; skipped when the list is empty.
             */
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (mViewList != null && !mViewList.isEmpty()) {
                    container.removeView(mViewList.get(position));
                }
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Adds the prebuilt view for this position and returns it as the page key; the
                // view must not have another parent when it is added.
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }

            /**
             * Remembers the page the pager currently shows, which the exposure timer compares
             * against each ad page.
             */
            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                mCurrentView = (View) object;
                super.setPrimaryItem(container, position, object);
            }

            public View getPrimaryItem() {
                return mCurrentView;
            }
        }

        private int mAdViewWidth;
        private int mAdViewHeight;
        private FrameLayout mAdContainer;

        /**
         * Sizes the image to keep the bitmap's aspect ratio at the view's current width and
         * installs a tap handler that reports the ad with its exposure time. A null bitmap is
         * treated as a failure and hides the pager.
         */
        private void setAdImage(Bitmap bitmap, View view, ImageView adImage, ADInfo.DataBean data) {
            if (bitmap == null) {
                handleGlideException(view);
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Posted so the width is read after layout. Example: a 1000 px wide view and a 750 by
            // 300 bitmap give a height of 1000 * 300 / 750 = 400 px, with a 10 dp top margin; the
            // cast needs the image's parent in the page layout to be a LinearLayout.
            adImage.post(() -> {
                int adWidth = adImage.getWidth();
                int adHeight = adWidth * height / width;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImage.getLayoutParams();
                params.topMargin = (int) DisplayUtil.dip2px(mContext, 10);
                params.height = adHeight;
                params.width = adWidth;
                adImage.setLayoutParams(params);
                adImage.setImageBitmap(bitmap);
            });

            adImage.setOnClickListener(v -> {
                // The tap reads the accumulated time of the pager's current page, hands it to the
                // ad data as its exposure duration and resets it to zero, so the next tap reports
                // only time since then. The size check skips the loop copy, whose index equals the
                // number of ads.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                if (mListener != null) {
                    ADInfo itemInfo = (ADInfo) mItemInfos.get(adapterPosition);
                    int currentItem = mViewPager.getCurrentItem();
                    if (currentItem < mJuanAdTime.size()) {
                        data.setExDur(mJuanAdTime.get(currentItem));
                        mJuanAdTime.set(currentItem, 0L);//重置
                    }
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 1, data);
                }
            });
        }

        /**
         * Any single image failure hides the whole carousel, including pages that did load.
         */
        private void handleGlideException(View view) {
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Exposure tick period in milliseconds, also the amount added to a page's time per tick.
     */
    private static final int SPACE_TIME = 20;


    /**
     * 原生广告
     */
    protected class NativeAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_container)
        ViewGroup mContainer;
        @BindView(R.id.main_close_iv)
        ImageView mCloseIv;

        /**
         * Set only once the ad has produced its view in onAdShow; until then handleItemBind shows
         * nothing, and after it load returns immediately.
         */
        private NativeAdInfo mNativeAdInfo;
        /**
         * Counts ad clicks; the second click closes the ad.
         */
        private int mClickNum = 0;
        /**
         * Once set by the close button, handleItemBind no longer puts the ad view back into this
         * holder.
         */
        private boolean mIsClose;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Puts the ad view into the container when it is ready, not already there and not closed.
         * The NativeAdInfo comes from the holder field, not from the entry passed in, so a rebind
         * of this holder at another position shows the same ad.
         */
        protected void handleItemBind(ListItemInfo itemInfo) {
            NativeAdInfo adInfo = mNativeAdInfo;
            if (null == adInfo) {
                return;
            }
            View adView = adInfo.getView();
            ViewGroup.LayoutParams adViewLayoutParams = adInfo.getLayoutParams();
            if (null == adView || (mContainer.getChildCount() > 0 && mContainer.getChildAt(0) == adView) || mIsClose) {
                return;
            }

            // Saves the position so clickAdClose can still find the entry after the holder loses
            // its adapter position.
            adInfo.setItemIndex(getAdapterPosition());
            if (mContainer.getChildCount() > 0) {
                mContainer.removeAllViews();
            }

            // A view can have only one parent, so the ad view is detached from its previous
            // container before being added here.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            if (adViewLayoutParams != null) {
                mContainer.addView(adView, adViewLayoutParams);
            } else {
                mContainer.addView(adView);
            }

            // Waits for the first layout in which the container has a height, then removes itself
            // so it acts once; the close button is hidden for ad types 5 to 8 and shown for any
            // other.
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int adContainerHeight = mContainer.getHeight();
                    if (adContainerHeight > 0) {
                        mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (mNativeAdInfo == null) {
                            return;
                        }
                        IAD ad = mNativeAdInfo.getAd();
                        if (ad.getType() >= 5 && ad.getType() <= 8) {
                            mCloseIv.setVisibility(View.GONE);
                        } else {
                            mCloseIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        /**
         * Starts loading and showing the ad of the entry at this holder's position, and returns
         * immediately if an ad is already shown. The holder must have an adapter position, since
         * it indexes mItemInfos directly, and that entry must be a NativeAdInfo.
         */
        protected void load(RecyclerView recyclerView) {
            if (null != mNativeAdInfo) return;
            int position = getAdapterPosition();

            NativeAdInfo itemInfo = (NativeAdInfo) mItemInfos.get(position);
            if (itemInfo == null) return;
            IAD ad = itemInfo.getAd();
            if (ad == null) return;

            // The listener is installed before load and show so that callbacks raised during
            // either call reach it.
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow(boolean show, Object... obj) {
                    // obj[0] is the ad view and obj[1] its FrameLayout layout params; a null view
                    // leaves the holder still waiting.
                    View view = (View) obj[0];
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) obj[1];
                    if (view != null) {
                        itemInfo.setView(view);
                        itemInfo.setLayoutParams(frameLayoutParams);
                        // RecyclerView rejects change notifications during a layout pass, so the
                        // change is posted when a layout is running and sent directly otherwise;
                        // either way the rebind runs later and finds mNativeAdInfo, which is set
                        // just below.
                        if (recyclerView.isComputingLayout()) {
                            recyclerView.post(() -> notifyItemChanged(NativeAdViewHolder.this.getAdapterPosition()));
                        } else {
                            notifyItemChanged(NativeAdViewHolder.this.getAdapterPosition());
                        }
                        mNativeAdInfo = itemInfo;
                    }
                }

                @Override
                public void onAdDismissed() {
                    // A dismissal is handled like a tap on the close button, which runs
                    // clickAdClose.
                    mCloseIv.performClick();
                }

                @Override
                public void onAdClick(String adID) {
                    // Each click is reported with action code 5 and a null entry; the second click
                    // closes the ad through the close button.
                    if (mListener != null) {
                        mListener.onItemThirdAdClicked(null, getAdapterPosition(), 5);
                    }
                    mClickNum++;
                    if (mClickNum >= 2) {
                        mCloseIv.performClick();
                    }
                }

                @Override
                public void onAdFailed(boolean show, String errorMsg) {

                }

                @Override
                public void onAdLoading(String adName, String msg) {

                }

                @Override
                public void onAdReward() {

                }
            });
            // Load and show are requested together; the view arrives later through onAdShow.
            ad.load();
            ad.show();
        }

        @OnClick(R.id.main_close_iv)
        public void clickAdClose(View v) {

            // Hides and empties the ad slot, marks it closed, then destroys the entry's ad. When
            // the holder is no longer bound, the position falls back to the index saved at bind
            // time, and only in that case is the row explicitly notified of a change.
            mCloseIv.setVisibility(View.GONE);
            mContainer.removeAllViews();
            mIsClose = true;

            int position = RecyclerView.NO_POSITION;
            if (getAdapterPosition() >= 0) {
                position = getAdapterPosition();
            } else {
                if (mNativeAdInfo != null) {
                    position = mNativeAdInfo.getItemIndex();
                }
            }
            // The bounds check covers a saved index that no longer fits the list; the entry found
            // there must still be a NativeAdInfo.
            if (position >= 0 && mItemInfos.size() > position) {
                NativeAdInfo itemInfo = (NativeAdInfo) mItemInfos.get(position);
                if (itemInfo == null) return;
                IAD ad = itemInfo.getAd();
                if (ad == null) {
                    return;
                }
                ad.destroy();
                if (getAdapterPosition() < 0) {
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * 仅有通用信息展示的设备
     */
    protected class SingleDevDevViewHolder extends CommonDevViewHolder {

        /**
         * The only thumbnail, which shows channel 0.
         */
        JAImageView mThumbnail1Iv;

        public SingleDevDevViewHolder(View itemView) {
            super(itemView);
            // The common layout's thumbnail area is emptied and refilled with a one-image layout;
            // the order of mThumbnailList sets the channel each image shows.
            mThumbnailContentLl.removeAllViews();
            View rootView = View.inflate(itemView.getContext(), R.layout.main_item_x35_device_thumbnail_single, mThumbnailContentLl);
            mThumbnail1Iv = rootView.findViewById(R.id.thumbnail_1_iv);
            mThumbnailList.add(mThumbnail1Iv);
        }
    }

    /**
     * 4分屏NVR设备
     */
    protected class NVR4DevDevViewHolder extends CommonDevViewHolder {

        /**
         * Per-channel match buttons, list index equal to channel; ids missing from a layout are
         * skipped, so the list can be shorter than the channel count.
         */
        protected final List<ImageView> mChannelMatchList = new ArrayList<>();

        public NVR4DevDevViewHolder(View itemView) {
            super(itemView);
            mThumbnailContentLl.removeAllViews();
            // getThumbnailLayoutId and findThumbnailChildView are overridable and run here in the
            // NVR4 constructor, before subclass constructors; overrides may therefore only use
            // fields declared here or above, which are already initialized.
            View rootView = View.inflate(itemView.getContext(), getThumbnailLayoutId(), mThumbnailContentLl);
            findThumbnailChildView(rootView);
        }

        @LayoutRes
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_4;
        }

        /**
         * Adds thumbnails 1 to 4 in order, so list index i shows channel i, and collects match
         * buttons 1 to 4 where the layout has them.
         */
        protected void findThumbnailChildView(View rootView) {
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_1_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_2_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_3_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_4_iv));

            ImageView matchIv1 = rootView.findViewById(R.id.match_1_iv);
            if (matchIv1 != null) {
                mChannelMatchList.add(matchIv1);
            }
            ImageView matchIv2 = rootView.findViewById(R.id.match_2_iv);
            if (matchIv2 != null) {
                mChannelMatchList.add(matchIv2);
            }
            ImageView matchIv3 = rootView.findViewById(R.id.match_3_iv);
            if (matchIv3 != null) {
                mChannelMatchList.add(matchIv3);
            }
            ImageView matchIv4 = rootView.findViewById(R.id.match_4_iv);
            if (matchIv4 != null) {
                mChannelMatchList.add(matchIv4);
            }
        }

        /**
         * After the common bind, shows a match button for each channel whose status is missing or
         * 0, but only on an online gateway whose channel count equals the number of match buttons
         * and whose options are loaded; in every other case the buttons are hidden.
         */
        @Override
        protected void handleItemBind(DeviceWrapper wrapper) {
            super.handleItemBind(wrapper);

            if (mChannelMatchList.isEmpty()) {
                return;
            }

            // Connect descriptions are string resource ids held as int, so == compares them by
            // value.
            if (wrapper.isGateway() && wrapper.getChannelCount() == mChannelMatchList.size()
                    && wrapper.getConnectDescription() == SRC_myDevice_online) {
                Options options = wrapper.getDevice().getOptions();
                if (options.isGot()) {
                    int unMatchCount = 0;
                    // Each unmatched button stores its channel index as its tag for clickMatch.
                    // Example: four channels with statuses 1, 0, null, 1 show the second and third
                    // buttons and count 2 unmatched, which is not all four, so the play icon
                    // stays; with all four unmatched, the play icon is hidden.
                    for (int index = 0; index < mChannelMatchList.size(); index++) {
                        Integer status = options.getChannelStatus(index);
                        ImageView matchIv = mChannelMatchList.get(index);
                        if (status == null || status == 0) {
                            unMatchCount++;
                            if (matchIv.getVisibility() != View.VISIBLE) {
                                matchIv.setVisibility(View.VISIBLE);
                            }
                            matchIv.setTag(index);
                            matchIv.setOnClickListener(this::clickMatch);
                        } else {
                            if (matchIv.getVisibility() != View.GONE) {
                                matchIv.setVisibility(View.GONE);
                            }
                            matchIv.setOnClickListener(null);
                        }
                    }
                    if (unMatchCount == wrapper.getChannelCount()) {
                        if (mPlayIv.getVisibility() != View.GONE) {
                            mPlayIv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    for (ImageView matchIv : mChannelMatchList) {
                        if (matchIv.getVisibility() != View.GONE) {
                            matchIv.setVisibility(View.GONE);
                            matchIv.setOnClickListener(null);
                        }
                    }
                }
            } else {
                for (ImageView matchIv : mChannelMatchList) {
                    if (matchIv.getVisibility() != View.GONE) {
                        matchIv.setVisibility(View.GONE);
                        matchIv.setOnClickListener(null);
                    }
                }
            }
        }

        /**
         * Reports a tap on a match button with its channel index and action code 10, only while
         * the row is bound and its entry is still a gateway.
         */
        private void clickMatch(View v) {
            int pos = getAdapterPosition();
            DeviceWrapper wrapper;
            if (pos >= 0) {
                wrapper = (DeviceWrapper) mItemInfos.get(pos);
            } else {
                wrapper = null;
            }
            if (wrapper == null || !wrapper.isGateway()) {
                return;
            }
            int channel = (int) v.getTag();
            if (channel < 0) {
                return;
            }
            if (mListener != null) {
                mListener.onChannelItemClicked(v, wrapper, pos, channel, 10);
            }
        }
    }

    /**
     * 6分屏NVR设备
     */
    protected class NVR6DevDevViewHolder extends NVR4DevDevViewHolder {

        public NVR6DevDevViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_6;
        }

        /**
         * Adds thumbnails 5 and 6 but no match buttons, so a six-channel row has at most four
         * buttons; with six channels the count check in handleItemBind then fails and the buttons
         * stay hidden.
         */
        @Override
        protected void findThumbnailChildView(View rootView) {
            super.findThumbnailChildView(rootView);
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_5_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_6_iv));
        }
    }

    /**
     * 8分屏NVR设备
     */
    protected class NVR8DevDevViewHolder extends NVR6DevDevViewHolder {

        public NVR8DevDevViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_8;
        }

        /**
         * Adds thumbnails 7 and 8 and match buttons 5 to 8, so an eight-channel layout can carry
         * up to eight buttons.
         */
        @Override
        protected void findThumbnailChildView(View rootView) {
            super.findThumbnailChildView(rootView);
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_7_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_8_iv));

            ImageView matchIv5 = rootView.findViewById(R.id.match_5_iv);
            if (matchIv5 != null) {
                mChannelMatchList.add(matchIv5);
            }
            ImageView matchIv6 = rootView.findViewById(R.id.match_6_iv);
            if (matchIv6 != null) {
                mChannelMatchList.add(matchIv6);
            }
            ImageView matchIv7 = rootView.findViewById(R.id.match_7_iv);
            if (matchIv7 != null) {
                mChannelMatchList.add(matchIv7);
            }
            ImageView matchIv8 = rootView.findViewById(R.id.match_8_iv);
            if (matchIv8 != null) {
                mChannelMatchList.add(matchIv8);
            }
        }
    }

    /**
     * 9分屏NVR设备
     */
    protected class NVR9DevDevViewHolder extends NVR8DevDevViewHolder {

        public NVR9DevDevViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_9;
        }

        /**
         * Adds thumbnail 9 only; this class and the 12- and 16-channel ones add no match buttons
         * beyond eight, so their rows pass the channel-count check only if the counts happen to
         * match.
         */
        @Override
        protected void findThumbnailChildView(View rootView) {
            super.findThumbnailChildView(rootView);
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_9_iv));
        }
    }

    /**
     * 12分屏NVR设备
     */
    protected class NVR12DevDevViewHolder extends NVR9DevDevViewHolder {

        public NVR12DevDevViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_12;
        }

        @Override
        protected void findThumbnailChildView(View rootView) {
            super.findThumbnailChildView(rootView);
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_10_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_11_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_12_iv));
        }
    }

    /**
     * 16分屏NVR设备
     */
    protected class NVR16DevDevViewHolder extends NVR12DevDevViewHolder {

        public NVR16DevDevViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_16;
        }

        @Override
        protected void findThumbnailChildView(View rootView) {
            super.findThumbnailChildView(rootView);
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_13_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_14_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_15_iv));
            mThumbnailList.add(rootView.findViewById(R.id.thumbnail_16_iv));
        }
    }

    /**
     * 涂鸦品牌设备
     */
    protected class TuyaDevViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_id_tv)
        TextView mIdTv;
        @BindView(R.id.item_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_major_fl)
        FrameLayout mMajorFl;
        @BindView(R.id.item_scene_tv)
        ScrollTextView mSceneTv;
        @BindView(R.id.item_state_tv)
        ScrollTextView mStateTv;
        @BindView(R.id.item_message_tv)
        ScrollTextView mMessageTv;
        @BindView(R.id.item_share_tv)
        ScrollTextView mShareTv;

        /**
         * Registers the adapter as focus callback for the scrolling labels and sizes the main area
         * once its width is known.
         */
        public TuyaDevViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            mStateTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mSceneTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mShareTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mMessageTv.setNeedFocusCallBack(X35DeviceListAdapter.this);

            // 正式计算布局高度
            Runnable calculateLayoutParams = new Runnable() {
                @Override
                public void run() {
                    // Before the first layout the width is 0, so the check retries every 15 ms
                    // until it is known and then sizes once.
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15);
                    }
                }
            };
            mMajorFl.post(calculateLayoutParams);
        }

        // 按宽度比例设置布局高度
        private void measureMajorHeight() {
            if (mMajorFl == null || mMajorFl.getWidth() <= 0) {
                return;
            }

            // Height is width / 3.9 with 0.05 added, truncated. Example: 1080 px gives 1080 / 3.9
            // = 276.92, plus 0.05 is 276.97, so 276 px.
            int height = (int) (mMajorFl.getWidth() / 3.9f + 0.05f);
            if (height <= 0) {
                return;
            }
            ViewGroup.LayoutParams params = mMajorFl.getLayoutParams();
            if (params != null) {
                params.height = height;
                mMajorFl.setLayoutParams(params);
            }
        }

        @OnClick(R.id.item_major_fl)
        public void clickMajor(View v) {
            // Each tap handler reports the entry at the holder's current position with its own
            // action code (1 here, 2 menu, 16 scene, 6 message, 5 share) and does nothing while
            // the holder has no position or there is no listener.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 1);
                }
            }
        }

        @OnClick(R.id.item_menu_iv)
        public void clickMenu(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 2);
                }
            }
        }

        @OnClick(R.id.item_scene_tv)
        public void clickScene(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 16);
                }
            }
        }

        @OnClick(R.id.item_message_tv)
        public void clickMessage(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 6);
                }
            }
        }

        @OnClick(R.id.item_share_tv)
        public void clickShare(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 5);
                }
            }
        }

        protected void handleItemBind(DeviceWrapper wrapper) {
            wrapper.isTuyaDevice();
        }
    }

    /**
     * 通用设备卡片
     */
    protected class CommonDevViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_id_tv)
        TextView mIdTv;
        @BindView(R.id.item_thumbnail_content_ll)
        LinearLayout mThumbnailContentLl;
        @BindView(R.id.item_major_fl)
        FrameLayout mMajorFl;
        @BindView(R.id.item_play_iv)
        ImageView mPlayIv;
        /**
         * Thumbnail image views in channel order, filled by subclasses; index i is passed to
         * ThumbManager as the channel.
         */
        protected final List<JAImageView> mThumbnailList;
        @BindView(R.id.item_dynamic_fl)
        FrameLayout mDynamicFl;
        @BindView(R.id.item_menu_root_ll)
        LinearLayout mMenuRootLl;
        @BindView(R.id.item_state_tv)
        ScrollTextView mStateTv;
        @BindView(R.id.item_service_iv)
        ImageView mServiceIv;
        @BindView(R.id.item_ap_iv)
        ImageView mApIv;
        @BindView(R.id.item_cloud_video_tv)
        ScrollTextView mCloudVideoTv;
        @BindView(R.id.item_cloud_tv)
        ScrollTextView mCloudTv;
        @BindView(R.id.item_message_tv)
        ScrollTextView mMessageTv;
        @BindView(R.id.item_playback_tv)
        ScrollTextView mPlaybackTv;
        @BindView(R.id.item_share_tv)
        ScrollTextView mShareTv;
        @BindView(R.id.item_setting_tv)
        ScrollTextView mSettingTv;
        @BindView(R.id.item_more_tv)
        ScrollTextView mMoreTv;
        @BindView(R.id.item_menu_iv)
        ImageView mMenuIv;

        /**
         * Ids of the dynamic-strip children the current bind wants to keep; cleared at the start
         * of each bind and filled while handlePlayOrOtherStatus runs.
         */
        private final List<Integer> mShowLayout;
        /**
         * True when at least one channel had a saved video thumbnail at the last bind; it feeds
         * the strip background decision.
         */
        private boolean mHasVideoThumbnail;

        public CommonDevViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mThumbnailList = new ArrayList<>();
            mShowLayout = new ArrayList<>();

            // All scrolling labels ask the adapter through isNeed whether they may take focus.
            mStateTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mCloudTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mMessageTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mShareTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mPlaybackTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mMoreTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mCloudVideoTv.setNeedFocusCallBack(X35DeviceListAdapter.this);
            mSettingTv.setNeedFocusCallBack(X35DeviceListAdapter.this);

            // 正式计算布局高度
            Runnable calculateLayoutParams = new Runnable() {
                @Override
                public void run() {
                    // Same 15 ms retry as the Tuya card until the main area has a width.
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15);
                    }
                }
            };
            mMajorFl.post(calculateLayoutParams);
        }

        // 按宽度比例设置布局高度
        private void measureMajorHeight() {
            if (mMajorFl == null || mMajorFl.getWidth() <= 0) {
                return;
            }

            // Example: 1080 px wide gives 1080 / 1.755 = 615.38, plus 0.05 truncated to 615 px
            // tall.
            int height = (int) (mMajorFl.getWidth() / 1.755f + 0.05f);
            if (height <= 0) {
                return;
            }
            ViewGroup.LayoutParams params = mMajorFl.getLayoutParams();
            if (params != null) {
                params.height = height;
                mMajorFl.setLayoutParams(params);
            }
        }

        @OnClick(R.id.item_service_iv)
        public void clickService(View v) {
            // Action codes sent by this card: 17 service, 21 cloud video, 2 menu or more, 15
            // cloud, 6 message, 5 share, 7 playback, 8 settings, 1 main area; each handler skips
            // when unbound or without a listener.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 17);
                }
            }
        }

        @OnClick(R.id.item_cloud_video_tv)
        public void clickCloudVideo(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 21);
                }
            }
        }

        @OnClick({R.id.item_menu_iv, R.id.item_more_tv})
        public void clickMenu(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 2);
                }
            }
        }

        @OnClick(R.id.item_cloud_tv)
        public void clickCloud(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 15);
                }
            }
        }

        @OnClick(R.id.item_message_tv)
        public void clickMessage(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 6);
                }
            }
        }

        @OnClick(R.id.item_share_tv)
        public void clickShare(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 5);
                }
            }
        }

        @OnClick(R.id.item_playback_tv)
        public void clickPlayback(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 7);
                }
            }
        }

        @OnClick(R.id.item_setting_tv)
        public void clickSetting(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 8);
                }
            }
        }

        @OnClick(R.id.item_major_fl)
        public void clickMajor(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 1);
                }
            }
        }

        /**
         * Order matters: mShowLayout is cleared first, handleThumbnail sets mHasVideoThumbnail
         * before handlePlayOrOtherStatus reads it, and handlePlayOrOtherStatus runs last because
         * it removes every strip child not listed in mShowLayout.
         */
        protected void handleItemBind(DeviceWrapper wrapper) {
            mShowLayout.clear();
            handleThumbnail(wrapper);
            handleTitle(wrapper);
            handleIdState(wrapper);
            handleMenu(wrapper);
            handlePlayOrOtherStatus(wrapper);
        }

        /**
         * Chooses a placeholder by connection state, then for each channel loads the saved
         * thumbnail if one exists and the placeholder otherwise. Each image view stores what it
         * shows under device_list_img_id, so a rebind with the same path or placeholder starts no
         * new load.
         */
        protected void handleThumbnail(DeviceWrapper wrapper) {
            // 加载设备缩略图
            int defaultId;
            String defaultTag;
            if (mODMStyle) {
                defaultId = wrapper.getDefaultThumbId();
            } else {
                defaultId = R.mipmap.video_img_default_online;
            }

            // Online and dormant use the online placeholder; offline and wrong credentials use the
            // offline one. Any other state, such as connecting, follows the previous state and
            // uses the offline placeholder only when that was offline or wrong credentials. With
            // mODMStyle the image is always the wrapper's default and only the tag differs.
            if (wrapper.getConnectDescription() == SRC_myDevice_online
                    || wrapper.getConnectDescription() == SRC_devicelist_dormancy) {
                defaultTag = "default_online";
            } else if (wrapper.getConnectDescription() == SRC_myDevice_offline
                    || wrapper.getConnectDescription() == SRC_devicelist_wrong_user_name_password) {
                if (mODMStyle) {
                    defaultId = wrapper.getDefaultThumbId();
                } else {
                    defaultId = R.mipmap.video_img_default_offline;
                }
                defaultTag = "default_offline";
            } else {
                if (wrapper.getLastConnectDescriptionId() == 0
                        || (wrapper.getLastConnectDescriptionId() != SRC_myDevice_offline
                        && wrapper.getLastConnectDescriptionId() != SRC_devicelist_wrong_user_name_password)) {
                    defaultTag = "default_online";
                } else {
                    if (mODMStyle) {
                        defaultId = wrapper.getDefaultThumbId();
                    } else {
                        defaultId = R.mipmap.video_img_default_offline;
                    }
                    defaultTag = "default_offline";
                }
            }

            mHasVideoThumbnail = false;
            for (int index = 0; index < mThumbnailList.size(); index++) {
                JAImageView imageView = mThumbnailList.get(index);
                String currentTag = (String) imageView.getTag(R.id.device_list_img_id);

                String uid;
                // IP/DDNS devices key their thumbnails by device id, all others by UID; the key is
                // the same for every channel.
                if (wrapper.isIPDDNSDev()) {
                    uid = String.valueOf(wrapper.getInfo().getDevice_id());
                } else {
                    uid = wrapper.getUID();
                }

                ThumbInfo currentThumb = ThumbManager.getInstance().getThumb(uid, index);
                if (currentThumb != null) {
                    mHasVideoThumbnail = true;
                    // For a multi-channel device in the offline state with a saved thumbnail, the
                    // placeholder switches to the multiple image and the tag to
                    // default_offline_multiple, which then also applies to the remaining channels
                    // in the loop.
                    if (wrapper.getChannelCount() > 1 && "default_offline".equals(defaultTag)) {
                        if (mODMStyle) {
                            defaultId = wrapper.getDefaultThumbId();
                        } else {
                            defaultId = R.mipmap.video_img_default_multiple;
                        }
                        defaultTag = "default_offline_multiple";
                    }
                    // Compared with the tag so rebinding does not reload an unchanged image; the
                    // path becomes the tag before Glide starts.
                    if (!currentThumb.getPath().equals(currentTag)) {
                        imageView.setTag(R.id.device_list_img_id, currentThumb.getPath());
                        RequestOptions options = new RequestOptions()
                                .dontAnimate()
                                .placeholder(defaultId);
                        Glide.with(mContext)
                                .load(currentThumb.getPath())
                                .apply(options)
                                .into(imageView);
                    }
                } else {
                    // No saved thumbnail: the placeholder resource itself is loaded,
                    // center-cropped.
                    if (!defaultTag.equals(currentTag)) {
                        imageView.setTag(R.id.device_list_img_id, defaultTag);
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(defaultId);
                        Glide.with(mContext)
                                .load(defaultId)
                                .apply(options)
                                .into(imageView);
                    }
                }
            }
        }

        /**
         * The name gets a share prefix in parentheses for shared devices and is set only when it
         * differs. Example: a shared device named Door shows "(", the share string, ")" and then
         * Door. Temporary devices get a different text color.
         */
        protected void handleTitle(DeviceWrapper wrapper) {
            // 加载设备昵称
            StringBuilder builder = new StringBuilder();
            if (wrapper.isFromShare()) {
                builder.append("(").append(mContext.getResources().getString(SRC_share)).append(")");
            }
            String nickname = builder.append(wrapper.getNickname()).toString();
            if (!nickname.equals(mNameTv.getText().toString())) {
                mNameTv.setText(nickname);
            }
            mNameTv.setTextColor(mContext.getResources().getColor(wrapper.isTemporaryDev()
                    ? R.color.src_text_c5 : R.color.src_text_c46));

            // 判断是否支持服务
            int visibility = wrapper.isSupportServiceSdk() ? VISIBLE : GONE;
            // Visibility here and below is set only when it differs, so rebinds do not request
            // needless layouts.
            if (mServiceIv.getVisibility() != visibility) {
                mServiceIv.setVisibility(visibility);
            }

            // 查看是否开启AP
            visibility = wrapper.getAp().isEnable() ? VISIBLE : GONE;
            if (mApIv.getVisibility() != visibility) {
                mApIv.setVisibility(visibility);
            }

            // 云录像入口
            if (mCloudVideoTv != null) {
                // The cloud-video entry appears only when isLieJuStyle is true, for devices that
                // are not shared and support cloud; its text and border color switch when
                // findFirstBoughtChannel finds a channel. The background must be a
                // GradientDrawable for the stroke change.
                if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()
                        && !wrapper.isFromShare() && wrapper.getCloud().isSupport()) {
                    mCloudVideoTv.setVisibility(View.VISIBLE);
                    mCloudVideoTv.setText(SRC_devicelist_cloud_video);
                    mCloudVideoTv.setTextColor(mContext.getResources().getColor(
                            wrapper.getCloud().findFirstBoughtChannel() >= 0
                                    ? R.color.device_title_cloud_video_2 : R.color.device_title_cloud_video_1));
                    GradientDrawable drawable = (GradientDrawable) mCloudVideoTv.getBackground();
                    drawable.setStroke(1, mContext.getResources().getColor(
                            wrapper.getCloud().findFirstBoughtChannel() >= 0
                                    ? R.color.device_title_cloud_video_frame_2 : R.color.device_title_cloud_video_frame_1));
                } else {
                    mCloudVideoTv.setVisibility(View.GONE);
                }
            }

            // In the isLieJuStyle case the menu icon is replaced by the More label; both are wired
            // to clickMenu.
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                mMoreTv.setText(SRC_more);
                mMenuIv.setVisibility(GONE);
                mMoreTv.setVisibility(VISIBLE);
            } else {
                mMenuIv.setVisibility(VISIBLE);
                mMoreTv.setVisibility(GONE);
            }
        }

        /**
         * Shows the ID line and the state label; the state text is the string resource from
         * getConnectDescription, and the leading dot is rebuilt only when that text changes.
         */
        protected void handleIdState(DeviceWrapper wrapper) {
            String id = mContext.getString(SRC_text_ID_1) + wrapper.getUID();
            if (!id.equals(mIdTv.getText().toString())) {
                mIdTv.setText(id);
            }

            int id1 = wrapper.getConnectDescription();
            if (!mContext.getString(id1).equals(mStateTv.getText().toString())) {
                mStateTv.setText(id1);

                if (wrapper.getConnectDescription() == SRC_myDevice_online) {
                    Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_green_dot, null);
                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else if (wrapper.getConnectDescription() == SRC_myDevice_connection) {
                    Drawable drawable1 = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_org_dot, null);
                    // Connecting shows an orange dot blinking through an endless two-frame
                    // animation, 600 ms opaque and 600 ms transparent; start is posted so it runs
                    // after the drawable is set on the view.
                    AnimationDrawable drawable = new AnimationDrawable();
                    drawable.addFrame(drawable1, 600);
                    Drawable drawable2 = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_org_dot, null);
                    drawable2.setAlpha(0);
                    drawable.addFrame(drawable2, 600);
                    drawable.setOneShot(false);
                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    mStateTv.post(drawable::start);
                } else if (wrapper.getConnectDescription() == SRC_devicelist_dormancy) {
                    // Dormant gets a steady orange dot; wrong credentials and every other state
                    // get a red one.
                    Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_org_dot, null);
                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else if (wrapper.getConnectDescription() == SRC_devicelist_wrong_user_name_password) {
                    Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_red_dot, null);
                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_red_dot, null);
                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                }
            }
        }

        /**
         * Sets the cloud or 4G button, the message, share and playback buttons and the settings
         * label; every setter is guarded by a comparison so rebinds change only what differs.
         */
        protected void handleMenu(DeviceWrapper wrapper) {
            LTEAPI iot4G = wrapper.getLTE();
            boolean has4G = false;
            // A device has 4G when it supports LTE and reports a non-empty ICCID.
            if (iot4G.isSupport() && !TextUtils.isEmpty(iot4G.getICCID())) {
                has4G = true;
            }

            boolean isHide;
            // The cloud or 4G button is considered only if the device supports cloud or has 4G,
            // HabitCache enables cloud storage or has a non-zero 4G setting, the device is not
            // shared unless it has 4G, and it is not a Tutk, temporary or IP/DDNS device.
            // Otherwise it is hidden.
            if ((wrapper.getCloud().isSupport()
                    || has4G) && (HabitCache.enableCloudStore() || HabitCache.getIOT4G() != 0) && (!wrapper.isFromShare() || has4G) && !wrapper.isTutkDev()
                    && !wrapper.isTemporaryDev() && !wrapper.isIPDDNSDev()) {

                boolean useIot4G = false;

                int strId = SRC_devicelist_service_simplify;
                int mipmapId = R.mipmap.card_icon_cloud_storage;
                // A rechargeable 4G card with the 4G setting equal to 1 turns the button into
                // recharge with the 4G icon; otherwise it shows the service text with the cloud
                // icon.
                if (iot4G.isSupport() && !TextUtils.isEmpty(iot4G.getICCID()) && iot4G.canRecharge()
                        && HabitCache.getIOT4G() == 1) {
                    useIot4G = true;
                    strId = SRC_devicelist_recharge;
                    mipmapId = R.mipmap.card_icon_4g;
                }

                // The tag holds the icon id last applied, so the drawable is rebuilt only when the
                // icon changes.
                Integer drawableId = (Integer) mCloudTv.getTag();
                if (drawableId == null || drawableId != mipmapId) {
                    mCloudTv.setTag(mipmapId);
                    Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), mipmapId, null);
                    mCloudTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                }
                if (!mContext.getString(strId).equals(mCloudTv.getText().toString())) {
                    mCloudTv.setText(strId);
                }

                // When isLieJuStyle is true the button stays hidden unless it is the 4G recharge
                // button.
                isHide = JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() && !useIot4G;
            } else {
                isHide = true;
            }

            int visibility = isHide ? GONE : VISIBLE;
            if (mCloudTv.getVisibility() != visibility) {
                mCloudTv.setVisibility(visibility);
            }
            // A shown button is forced back to enabled and full opacity.
            if (visibility == VISIBLE) {
                if (!mCloudTv.isEnabled()) {
                    mCloudTv.setEnabled(true);
                }
                if (mCloudTv.getAlpha() != 1f) {
                    mCloudTv.setAlpha(1f);
                }
            }

            // The message button is hidden for CChip devices.
            int messageVisibility = wrapper.isCChipDevice() ? GONE : VISIBLE;
            if (mMessageTv.getVisibility() != messageVisibility) {
                mMessageTv.setVisibility(messageVisibility);
            }
            if (messageVisibility == VISIBLE) {
                float messageAlpha;
                boolean messageEnable;
                // The message button is disabled at half opacity when the device never connected,
                // is temporary, or is offline while limited by using another card; otherwise it is
                // enabled and opaque.
                if (!wrapper.hasConnectedBefore() || wrapper.isTemporaryDev()) {
                    mMessageTv.setEnabled(false);
                    mMessageTv.setAlpha(0.5f);
                    messageEnable = false;
                    messageAlpha = 0.5f;
                } else {
                    messageEnable = true;
                    messageAlpha = 1f;
                }

                if (wrapper.getConnectDescription() == SRC_myDevice_offline) {
                    if (iot4G.isLimitByUsingOtherCard()) {
                        mMessageTv.setEnabled(false);
                        mMessageTv.setAlpha(0.5f);
                        messageEnable = false;
                        messageAlpha = 0.5f;
                    }
                }

                if (mMessageTv.isEnabled() != messageEnable) {
                    mMessageTv.setEnabled(messageEnable);
                }
                if (mMessageTv.getAlpha() != messageAlpha) {
                    mMessageTv.setAlpha(messageAlpha);
                }

                // The tag caches the unread count last drawn; a count above 0 draws the alarm icon
                // with a numbered badge through UnreadDrawable, 0 draws the plain icon.
                Integer unReadTag = (Integer) mMessageTv.getTag();
                if (unReadTag == null || wrapper.getAlarm().getUnreadCount() != unReadTag) {
                    mMessageTv.setTag(wrapper.getAlarm().getUnreadCount());

                    Drawable drawable;
                    if (wrapper.getAlarm().getUnreadCount() > 0) {
                        UnreadDrawable unreadDrawable = new UnreadDrawable(mContext, R.mipmap.card_icon_alarm);
                        drawable = unreadDrawable;

                        unreadDrawable.setText(wrapper.getAlarm().getUnreadCountString());
                        unreadDrawable.setTextSize((int) DisplayUtil.dip2px(mContext, 8));
                        unreadDrawable.setCircleColor(mContext.getResources().getColor(R.color.src_c11));
                        unreadDrawable.setTextPadding(DisplayUtil.dip2px(mContext, 2.5f));
                        unreadDrawable.setCircleMarginLeft(DisplayUtil.dip2px(mContext, 4));
                        unreadDrawable.setCircleMarginBottom(DisplayUtil.dip2px(mContext, 3));
                    } else {
                        drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.card_icon_alarm, null);
                    }

                    mMessageTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                }
            }

            // Share is hidden for shared and temporary devices; when shown it is enabled only
            // outside local mode, with a port below 0, for a device that is not Tutk, and not
            // while connecting or offline.
            visibility = wrapper.isFromShare() || wrapper.isTemporaryDev() ? GONE : VISIBLE;
            if (mShareTv.getVisibility() != visibility) {
                mShareTv.setVisibility(visibility);
            }
            if (visibility == VISIBLE) {
                boolean shareEnable;
                float shareAlpha;
                if (!OpenAPIManager.getInstance().isLocalMode() && wrapper.getPort() < 0
                        && !wrapper.isFromShare() && !wrapper.isTutkDev() && !wrapper.isTemporaryDev()) {
                    shareEnable = true;
                    shareAlpha = 1f;
                } else {
                    shareEnable = false;
                    shareAlpha = 0.5f;
                }

                // 连接中/不在线的状况
                if (wrapper.getConnectDescription() == SRC_myDevice_connection ||
                        wrapper.getConnectDescription() == SRC_myDevice_offline) {
                    shareEnable = false;
                    shareAlpha = 0.5f;
                }

                if (mShareTv.isEnabled() != shareEnable) {
                    mShareTv.setEnabled(shareEnable);
                }
                if (mShareTv.getAlpha() != shareAlpha) {
                    mShareTv.setAlpha(shareAlpha);
                }
            }

            boolean supportPlayback;
            float playbackAlpha;
            // Playback is disabled at half opacity only when the device has no cloud support and
            // is offline or connecting.
            if (!wrapper.getCloud().isSupport() && (wrapper.getConnectDescription() == SRC_myDevice_offline ||
                    wrapper.getConnectDescription() == SRC_myDevice_connection)) {
                supportPlayback = false;
                playbackAlpha = 0.5f;
            } else {
                supportPlayback = true;
                playbackAlpha = 1f;
            }
            if (mPlaybackTv.isEnabled() != supportPlayback) {
                mPlaybackTv.setEnabled(supportPlayback);
            }
            if (mPlaybackTv.getAlpha() != playbackAlpha) {
                mPlaybackTv.setAlpha(playbackAlpha);
            }

            // The settings label is shown only when isLieJuStyle is true.
            if (mSettingTv != null) {
                if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                    mSettingTv.setVisibility(VISIBLE);
                } else {
                    mSettingTv.setVisibility(GONE);
                }
            }
        }

        /**
         * Decides the play icon and the dynamic strip. Online, dormant, connecting and
         * wrong-credential rows show the play icon, except a CChip device whose connections are
         * full and a row that is connecting right after being offline.
         */
        protected void handlePlayOrOtherStatus(DeviceWrapper wrapper) {
            int visibility = (wrapper.getConnectDescription() == SRC_myDevice_online
                    || wrapper.getConnectDescription() == SRC_devicelist_dormancy
                    || wrapper.getConnectDescription() == SRC_myDevice_connection
                    || wrapper.getConnectDescription() == SRC_devicelist_wrong_user_name_password)
                    ? VISIBLE : GONE;
            if (visibility == VISIBLE) {
                if (wrapper.isCChipDeviceConnectFull()) {
                    visibility = GONE;
                }
                if (wrapper.getConnectDescription() == SRC_myDevice_connection) {
                    if (wrapper.getLastConnectDescriptionId() != 0 && wrapper.getLastConnectDescriptionId() == SRC_myDevice_offline) {
                        visibility = GONE;
                    }
                }
            }

            // For the strip, connecting right after offline counts as offline, so the offline
            // message stays while the reconnect runs.
            int id = wrapper.getConnectDescription();
            if (id == SRC_myDevice_connection && wrapper.getLastConnectDescriptionId() != 0 &&
                    wrapper.getLastConnectDescriptionId() == SRC_myDevice_offline) {
                id = SRC_myDevice_offline;
            }
            // The cloud badge is handled first because its measured width becomes the end margin
            // of the 4G flow label.
            int endMargin = handleCloudStatusLayout(wrapper, id);
            handleTfCardLayout(wrapper, id);

            if (id == SRC_myDevice_offline) {
                // Offline text starts as the generic 4G offline message; being limited by another
                // card takes precedence. With a package (all flow above 0), zero remaining flow
                // gives no traffic, remaining above 0.01 with card status 3 gives a locked card,
                // and an expired package with a stop time overrides both. Example: all flow 1024,
                // left 0, not expired gives no traffic.
                int type = SRC_setting_4G_device_offline;
                LTEAPI iot4G = wrapper.getLTE();
                if (iot4G.isLimitByUsingOtherCard()) {
                    type = SRC_devicelist_not_support_third_party_4G_cards;
                } else if (iot4G.getAllFlow() > 0) {
                    if (iot4G.getLeftFlow() == 0) {
                        type = SRC_devicesetting_no_traffic;
                    } else if (iot4G.getLeftFlow() > 0.01f) {
                        if (iot4G.getCardStatus() == 3) {
                            type = SRC_devicesetting_lock_card;
                        }
                    }
                    if (iot4G.getFlowStopTime() > 0 && iot4G.isExpired()) {
                        type = SRC_devicesetting_4G_card_package_expired;
                    }
                }
                mShowLayout.add(R.id.list_common_event_layout);
                handleCommonEventLayout(type, SRC_devicesetting_see_details, 4);
            } else if (id == SRC_myDevice_online) {
                if (wrapper.isCChipDeviceConnectFull()) {
                    mShowLayout.add(R.id.list_common_event_layout);
                    handleCommonEventLayout(SRC_Preview_connect_number_full, SRC_devicesetting_see_details, 4);
                    visibility = GONE;
                } else {
                    LTEAPI iot4G = wrapper.getLTE();
                    // Online with usage data and a positive package that is not unlimited:
                    // remaining 0 shows the out-of-traffic label and remaining at most 300 the
                    // low-traffic label; above 300 shows none. A package reporting 0.01 left of
                    // 0.01 total, with nothing used or unused, counts as 0 remaining.
                    if (iot4G.getUsedFlow() >= 0 && iot4G.getAllFlow() > 0) {
                        float flowLast = iot4G.getLeftFlow();
                        if (flowLast == 0.01f && iot4G.getUsedFlow() == 0 && iot4G.getUnUsedFlow() == 0 && iot4G.getAllFlow() == 0.01f) {
                            flowLast = 0;
                        }
                        if (!iot4G.isUnlimited()) {
                            if (flowLast == 0) {
                                mShowLayout.add(R.id.flow_tv);
                                handleLTEFlowLayout(SRC_devicelist_Insufficient_traffic_out, 4, endMargin);
                            } else if (flowLast <= 300) {
                                mShowLayout.add(R.id.flow_tv);
                                handleLTEFlowLayout(SRC_devicelist_Insufficient_traffic_less_100, 4, endMargin);
                            }
                        }
                    }
                }
            }

            // Fades the play icon over one second when its visibility changes. Any earlier fade is
            // cancelled, the new animator is stored in a tag, and the posted start runs whatever
            // animator is in the tag at that moment, so the newest bind's animator wins.
            // Visibility itself is applied at once.
            if (mPlayIv.getVisibility() != visibility) {
                Object object = mPlayIv.getTag(R.id.play_alpha_animator);
                if (object instanceof ObjectAnimator) {
                    ((ObjectAnimator) object).cancel();
                }

                float target = visibility == GONE ? 0f : 1f;
                if (mPlayIv.getAlpha() != target) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mPlayIv, "alpha", mPlayIv.getAlpha(), target);
                    animator.setDuration(ANIMATOR_DURATION);
                    mPlayIv.setTag(R.id.play_alpha_animator, animator);
                    mPlayIv.post(() -> {
                        Object o = mPlayIv.getTag(R.id.play_alpha_animator);
                        if (o instanceof ObjectAnimator) {
                            ((ObjectAnimator) o).start();
                        }
                    });
                }

                mPlayIv.setVisibility(visibility);
            }

            // Walks backwards so removals do not shift children not yet checked; every child whose
            // id this bind did not add to mShowLayout is removed.
            for (int index = mDynamicFl.getChildCount() - 1; index >= 0; index--) {
                View childView = mDynamicFl.getChildAt(index);
                if (!mShowLayout.contains(childView.getId())) {
                    mDynamicFl.removeView(childView);
                }
            }

            // The strip background is a ColorDrawable created on first use with alpha 0; later
            // binds animate that alpha.
            ColorDrawable drawable = (ColorDrawable) mDynamicFl.getBackground();
            if (drawable == null) {
                drawable = new ColorDrawable(mContext.getResources().getColor(R.color.src_c97));
                drawable.setAlpha(0);
                mDynamicFl.setBackground(drawable);
            }

            int backgroundTarget;
            float alphaTarget;
            // With children present, the background target is 204 only when the common event block
            // is shown and there is a video thumbnail, the ODM style is on, or the row is online
            // with full connections; otherwise 0. The strip itself fades to 1 when it has children
            // and to 0 when empty.
            if (mDynamicFl.getChildCount() != 0) {
                backgroundTarget = 51 * 4;
                if (!mShowLayout.contains(R.id.list_common_event_layout)) {
                    backgroundTarget = 0;
                } else if (!mHasVideoThumbnail && !mODMStyle &&
                        !(id == SRC_myDevice_online && wrapper.isCChipDeviceConnectFull())) {
                    backgroundTarget = 0;
                }
                alphaTarget = 1f;
            } else {
                backgroundTarget = 0;
                alphaTarget = 0f;
            }

            Object object = mDynamicFl.getTag(R.id.dynamic_background_animator);
            if (object instanceof ObjectAnimator) {
                ((ObjectAnimator) object).cancel();
            }
            // The current level is the drawable's alpha divided by 0.8 and rounded, and the
            // animator moves the drawable alpha from that level to the target. Example: a fresh
            // drawable has alpha 0, giving 0, so a shown event block animates 0 to 204 over one
            // second.
            int backgroundCurrent = (int) Math.round(drawable.getAlpha() / 0.8d);
            if (backgroundCurrent != backgroundTarget) {
                ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "alpha", backgroundCurrent, backgroundTarget);
                animator.setDuration(ANIMATOR_DURATION);
                mDynamicFl.setTag(R.id.dynamic_background_animator, animator);
                mDynamicFl.post(() -> {
                    Object o = mDynamicFl.getTag(R.id.dynamic_background_animator);
                    if (o instanceof ObjectAnimator) {
                        ((ObjectAnimator) o).start();
                    }
                });
            }

            // Same cancel, tag and posted-start pattern as the play icon, applied to the strip's
            // view alpha.
            object = mDynamicFl.getTag(R.id.dynamic_alpha_animator);
            if (object instanceof ObjectAnimator) {
                ((ObjectAnimator) object).cancel();
            }
            if (mDynamicFl.getAlpha() != alphaTarget) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mDynamicFl, "alpha", mDynamicFl.getAlpha(), alphaTarget);
                animator.setDuration(ANIMATOR_DURATION);
                mDynamicFl.setTag(R.id.dynamic_alpha_animator, animator);
                mDynamicFl.post(() -> {
                    Object o = mDynamicFl.getTag(R.id.dynamic_alpha_animator);
                    if (o instanceof ObjectAnimator) {
                        ((ObjectAnimator) o).start();
                    }
                });
            }
        }

        /**
         * Online devices whose loaded options report a TF card status that SettingUtil maps to the
         * TF exception text get a TF card label in the strip; tapping it reports action code 14.
         */
        private void handleTfCardLayout(DeviceWrapper wrapper, int conn) {
            if (conn == SRC_myDevice_online) {
                MonitorDevice device = wrapper.getDevice();
                Options opt = device.getOptions();

                String errorStr = mContext.getResources().getString(SrcStringManager.SRC_alarm_tf_exception);
                if (opt.isGot() && opt.getTFCardStatus() != null && SettingUtil.getTFStateValue(mContext, opt.getTFCardStatus()).equals(errorStr)) {
                    mShowLayout.add(R.id.tfcard_tv);
                    View errorLayout = null;
                    // Reuses the label if the strip already holds it, so repeated binds never add
                    // a second one.
                    for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                        View layout = mDynamicFl.getChildAt(i);
                        if (layout.getId() == R.id.tfcard_tv) {
                            errorLayout = layout;
                            break;
                        }
                    }
                    if (errorLayout == null) {
                        // View.inflate with a root attaches the layout and returns the root, the
                        // strip itself; findViewById below then finds the label inside the strip,
                        // or returns the reused label itself.
                        errorLayout = View.inflate(mContext, R.layout.main_item_x35_device_tfcard, mDynamicFl);
                    }
                    TextView textView = errorLayout.findViewById(R.id.tfcard_tv);
                    textView.setOnClickListener((view) -> {
                        int pos = getAdapterPosition();
                        if (pos >= 0 && mListener != null) {
                            ListItemInfo itemInfo = mItemInfos.get(pos);
                            mListener.onItemClicked(view, itemInfo, pos, 14);
                        }
                    });
                    // 1 is the right-to-left layout direction; the tag remembers which background
                    // was applied so it is set only on change.
                    if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                        if (!"rtl".equals((String) textView.getTag())) {
                            textView.setBackgroundResource(R.drawable.main_item_x35_cloud_rtl_shape);
                            textView.setTag("rtl");
                        }
                    } else {
                        if (!"ltr".equals((String) textView.getTag())) {
                            textView.setBackgroundResource(R.drawable.main_item_x35_cloud_ltr_shape);
                            textView.setTag("ltr");
                        }
                    }
                }
            }
        }

        /**
         * Shows a cloud badge for single-channel devices with a bought cloud channel that are not
         * offline: in use while the plan's end time is ahead, expired otherwise. Returns the
         * badge's full width in pixels, or 0 when no badge is shown.
         */
        private int handleCloudStatusLayout(DeviceWrapper wrapper, int conn) {
            int width = 0;
            if (wrapper.getCloud().isSupport() && wrapper.getChannelCount() == 1 &&
                    wrapper.getCloud().findFirstBoughtChannel() >= 0 && conn != SRC_myDevice_offline) {
                mShowLayout.add(R.id.cloud_status_tv);
                View cloudStateLayout = null;
                for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                    View layout = mDynamicFl.getChildAt(i);
                    if (layout.getId() == R.id.cloud_status_tv) {
                        cloudStateLayout = layout;
                        break;
                    }
                }
                if (cloudStateLayout == null) {
                    cloudStateLayout = View.inflate(mContext, R.layout.main_item_x35_device_cloud, mDynamicFl);
                }
                TextView textView = cloudStateLayout.findViewById(R.id.cloud_status_tv);
                // The first bought channel indexes the camera list; the end time is in seconds and
                // is scaled to milliseconds before comparing with the clock.
                CameraInfo cameraInfo = wrapper.getInfo().getCameralist().get(wrapper.getCloud().findFirstBoughtChannel());
                if (cameraInfo.getEndtime() * 1000L - System.currentTimeMillis() > 0) {
                    if (!mContext.getString(SRC_devicesetting_4G_card_package_using).equals(textView.getText().toString())) {
                        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.card_icon_using, null);
                        textView.setTextColor(mContext.getResources().getColor(R.color.src_text_c47));
                        textView.setText(SRC_devicesetting_4G_card_package_using);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    }
                } else {
                    if (!mContext.getString(SrcStringManager.SRC_expired).equals(textView.getText().toString())) {
                        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.card_icon_expired, null);
                        textView.setTextColor(mContext.getResources().getColor(R.color.src_text_c48));
                        textView.setText(SrcStringManager.SRC_expired);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    }
                }

                // The width adds the start drawable, the drawable padding, start and end padding,
                // the measured text and 3 dp. Example: a 36 px icon, 6 px drawable padding, 12 px
                // padding on each side, 120 px of text and 3 dp at density 3 give 36 + 6 + 24 +
                // 120 + 9 = 195 px.
                Drawable startDrawable = textView.getCompoundDrawablesRelative()[0];
                if (startDrawable != null) {
                    width += startDrawable.getIntrinsicWidth();
                }
                width += textView.getCompoundDrawablePadding() + textView.getPaddingStart()
                        + textView.getPaddingEnd() + textView.getPaint().measureText(textView.getText().toString());
                width += (int) DisplayUtil.dip2px(textView.getContext(), 3);

                if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                    if (!"rlt".equals((String) textView.getTag())) {
                        textView.setBackgroundResource(R.drawable.main_item_x35_cloud_rtl_shape);
                        textView.setTag("rtl");
                    }
                } else {
                    if (!"ltr".equals((String) textView.getTag())) {
                        textView.setBackgroundResource(R.drawable.main_item_x35_cloud_ltr_shape);
                        textView.setTag("ltr");
                    }
                }
            }
            return width;
        }

        /**
         * Shows or reuses the 4G flow label with the given text; end sets its end margin, and
         * tapping reports the given action code.
         */
        private void handleLTEFlowLayout(int messageId, int type, int end) {
            View flowLayout = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View layout = mDynamicFl.getChildAt(i);
                if (layout.getId() == R.id.flow_tv) {
                    flowLayout = layout;
                    break;
                }
            }
            if (flowLayout == null) {
                flowLayout = View.inflate(mContext, R.layout.main_item_x35_device_flow, mDynamicFl);
            }
            TextView textView = flowLayout.findViewById(R.id.flow_tv);
            if (!mContext.getString(messageId).equals(textView.getText().toString())) {
                textView.setText(messageId);
            }
            // Example: 195 from handleCloudStatusLayout gives a 195 px end margin, while 0, no
            // badge, becomes 15 dp.
            if (end <= 0) {
                end = (int) DisplayUtil.dip2px(textView.getContext(), 15);
            }
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            if (marginParams != null && marginParams.getMarginEnd() != end) {
                marginParams.setMarginEnd(end);
                textView.setLayoutParams(marginParams);
            }
            if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                if (!"rtl".equals((String) textView.getTag())) {
                    textView.setBackgroundResource(R.drawable.main_item_x35_flow_rtl_selector);
                    textView.setTag("rtl");
                }
            } else {
                if (!"ltr".equals((String) textView.getTag())) {
                    textView.setBackgroundResource(R.drawable.main_item_x35_flow_ltr_selector);
                    textView.setTag("ltr");
                }
            }
            textView.setOnClickListener((view) -> {
                int pos = getAdapterPosition();
                if (pos >= 0 && mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(pos);
                    mListener.onItemClicked(view, itemInfo, pos, type);
                }
            });
        }

        /**
         * Shows or reuses the common event block with a message and a button text, both string
         * resource ids; only the button reacts to taps, reporting type as the action code.
         */
        private void handleCommonEventLayout(int messageId, int buttonId, int type) {
            View eventLayout = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View layout = mDynamicFl.getChildAt(i);
                if (layout.getId() == R.id.list_common_event_layout) {
                    eventLayout = layout;
                    break;
                }
            }
            if (eventLayout == null) {
                eventLayout = View.inflate(mContext, R.layout.main_item_x35_device_event_common, mDynamicFl);
            }
            TextView tv = eventLayout.findViewById(R.id.message_tv);
            if (!mContext.getString(messageId).equals(tv.getText().toString())) {
                tv.setText(messageId);
            }
            tv = eventLayout.findViewById(R.id.event_tv);
            if (!mContext.getString(buttonId).equals(tv.getText().toString())) {
                tv.setText(buttonId);
            }
            // The listener is replaced on every call so the action code matches the latest one.
            tv.setOnClickListener((view) -> {
                int pos = getAdapterPosition();
                if (pos >= 0 && mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(pos);
                    mListener.onItemClicked(view, itemInfo, pos, type);
                }
            });
        }
    }

    /**
     * 添加设备按钮
     */
    protected class AddDevViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_ll)
        LinearLayout mAddLl;
        @BindView(R.id.item_content_cv)
        CardView mContentCv;

        public AddDevViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports the add-device card tap with action code 19 while bound and with a listener.
         */
        @OnClick(R.id.add_ll)
        public void clickAdd(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 19);
                }
            }
        }
    }

    /**
     * 教学视频
     */
    protected class TeachViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title_tv)
        TextView mTitleTv;
        @BindView(R.id.item_content_fl)
        FrameLayout mContentFl;

        /**
         * The title is fixed at creation and the content area is sized once its width is known.
         */
        public TeachViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTitleTv.setText(SRC_devicelist_Camera_network_configuration_demo);

            // 正式计算布局高度
            Runnable calculateLayoutParams = new Runnable() {
                @Override
                public void run() {
                    if (mContentFl.getWidth() > 0) {
                        measureContentHeight();
                    } else {
                        mContentFl.postDelayed(this, 15);
                    }
                }
            };
            mContentFl.post(calculateLayoutParams);
        }

        // 按宽度比例设置布局高度
        private void measureContentHeight() {
            if (mContentFl == null || mContentFl.getWidth() <= 0) {
                return;
            }

            // Same 1.755 width ratio as the device cards, for example 1080 px wide to 615 px tall.
            int height = (int) (mContentFl.getWidth() / 1.755f + 0.05f);
            if (height <= 0) {
                return;
            }
            ViewGroup.LayoutParams params = mContentFl.getLayoutParams();
            if (params != null) {
                params.height = height;
                mContentFl.setLayoutParams(params);
            }
        }

        /**
         * Reports the teaching-video tap with action code 18 while bound and with a listener.
         */
        @OnClick(R.id.item_content_fl)
        public void clickContent(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onItemClicked(v, itemInfo, adapterPosition, 18);
                }
            }
        }
    }

    /**
     * 搜索
     */
    protected class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_content_ll)
        LinearLayout mSearchRootLl;
        @BindView(R.id.item_content_edt)
        EditText mContentEdt;
        @BindView(R.id.item_cancel_tv)
        TextView mCancelTv;
        @BindView(R.id.item_clear_iv)
        ImageView mClearIv;

        /**
         * In ODM style the top padding becomes the start padding minus 8 dp when that is positive,
         * otherwise the start padding, and the bottom padding takes the end padding. Example: a 24
         * px start padding at density 2 gives 24 - 16 = 8 px on top.
         */
        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (mODMStyle) {
                int startEnd = mSearchRootLl.getPaddingStart() - (int) DisplayUtil.dip2px(itemView.getContext(), 8);
                int vertical = startEnd > 0 ? startEnd : mSearchRootLl.getPaddingStart();
                mSearchRootLl.setPadding(mSearchRootLl.getPaddingStart(), vertical, mSearchRootLl.getPaddingEnd(), mSearchRootLl.getPaddingEnd());
                mSearchRootLl.setBackgroundColor(mSearchRootLl.getResources().getColor(R.color.src_c1));
                View innerView = mSearchRootLl.getChildAt(0);
                if (innerView != null) {
                    innerView.setBackgroundResource(R.drawable.main_item_x35_odm_search_shape);
                }
            }
        }

        /**
         * While the field has focus isNeed returns false, so scrolling labels do not take focus
         * from it; losing focus hides the keyboard and hides cancel only when the field is empty.
         */
        @OnFocusChange(R.id.item_content_edt)
        public void inputFocusChange(View v, boolean focus) {
            mObtainFocus = !focus;
            if (focus) {
                mCancelTv.setVisibility(View.VISIBLE);
            } else {
                hideInputMethod(v);
                if (mContentEdt.getText().length() == 0) {
                    mCancelTv.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The clear button shows only while there is text; every change, including emptying
         * through cancel or clear, is reported with action code 20 while bound.
         */
        @OnTextChanged(R.id.item_content_edt)
        public void inputTextChange(CharSequence s) {
            if (s.length() > 0) {
                mClearIv.setVisibility(View.VISIBLE);
            } else {
                mClearIv.setVisibility(View.GONE);
            }
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                if (mListener != null) {
                    ListItemInfo itemInfo = mItemInfos.get(adapterPosition);
                    mListener.onTextChange(itemInfo, adapterPosition, 20, s);
                }
            }
        }

        /**
         * Focus is cleared before the text is emptied, so the focus handler sees text and leaves
         * cancel visible; the button then hides itself explicitly.
         */
        @OnClick(R.id.item_cancel_tv)
        public void clickCancel(View v) {
            mContentEdt.clearFocus();
            mContentEdt.setText("");
            v.setVisibility(View.GONE);
        }

        /**
         * Empties the field and gives it focus again, which keeps the cancel button visible.
         */
        @OnClick(R.id.item_clear_iv)
        public void clickClear(View v) {
            mContentEdt.setText("");
            mContentEdt.requestFocus();
        }

        /**
         * Hides the keyboard only while the view still has a window token; any exception is
         * printed and swallowed.
         */
        private void hideInputMethod(View view) {
            try {
                if (mContext != null && view.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
