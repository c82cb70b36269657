/*
 * Shows a list of MultiItemData entries in a PopupWindow placed relative to an anchor view, and
 * reports a clicked item to an outside listener along with the int tag given at construction. init
 * inflates the content and builds the popup once. The inner ViewHolder binds the RecyclerView and
 * title, owns the adapter, and dismisses the popup on an item click. Most setters forward styling,
 * data and selection to that adapter or RecyclerView. show and showLeft display the popup at the
 * anchor's window position, then move and resize it once layout has measured the content plus
 * addWidth and addHeight.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;

public class MultiItemWrapperWindow {

    private final static int FULL_SCREEN_FLAG = 0x00001306;

    /**
     * Extra pixels added to the measured content size during the next show or showLeft layout
     * pass; the setters replace these values rather than add to them.
     */
    private int addHeight = 0;
    private int addWidth = 0;
    /**
     * Chooses the vertical placement formula in show and is set only through setLandMode.
     */
    private boolean mIsLand;
    /**
     * Read when ViewHolder creates its first layout manager, so only the three-argument
     * constructor, which sets it before init, can reverse that initial list.
     */
    private boolean mReverse;
    /**
     * Last view passed to show or showAtLocation; update positions against it, and showLeft does
     * not set it.
     */
    private View mAnchor;
    /**
     * Passed to the outside listener in place of the item position, so one listener can tell
     * several windows apart.
     */
    private int mTag;

    private Context mContext;
    private ViewHolder mViewHolder;
    private PopupWindow mPopupWindow;

    private OnMultiItemClickListener mOnMultiItemClickListener;

    public MultiItemWrapperWindow(Context context, int tag) {
        mContext = context;
        mTag = tag;
        init(context);
    }

    public MultiItemWrapperWindow(Context context, int tag, boolean reverse) {
        mContext = context;
        mTag = tag;
        mReverse = reverse;
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent; the popup supplies the root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.main_popup_window_recycler_layout, null);
        view.setFocusable(true);
        mViewHolder = new ViewHolder(context, view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        // Focusable and outside-touchable with a background set, so a touch outside the popup
        // dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
        // Clipping is off so the popup can sit partly past the screen edge, since show and
        // showLeft can compute negative coordinates.
        mPopupWindow.setClippingEnabled(false);
    }

    /**
     * Sets the RecyclerView's width as well as the popup's. show and showLeft reset the popup to
     * WRAP_CONTENT, so the RecyclerView width is what persists.
     */
    public void setWidth(int width) {
        mPopupWindow.setWidth(width);
        ViewGroup.LayoutParams layoutParams = mViewHolder.recyclerView.getLayoutParams();
        layoutParams.width = width;
        mViewHolder.recyclerView.setLayoutParams(layoutParams);
    }

    public void setMinWidth(int width) {
        if (mViewHolder != null) {
            mViewHolder.recyclerView.setMinimumWidth(width);
        }
    }

    /**
     * Same pairing as setWidth, applied to the height.
     */
    public void setHeight(int height) {
        mPopupWindow.setHeight(height);
        ViewGroup.LayoutParams layoutParams = mViewHolder.recyclerView.getLayoutParams();
        layoutParams.height = height;
        mViewHolder.recyclerView.setLayoutParams(layoutParams);
    }

    public int getWidth() {
        return mPopupWindow.getWidth();
    }

    public int getHeight() {
        return mPopupWindow.getHeight();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mViewHolder.recyclerView.setPadding(left, top, right, bottom);
    }

    public void setBackground(Drawable drawable) {
        mPopupWindow.setBackgroundDrawable(drawable);
    }

    public void setViewBackground(int resId) {
        mViewHolder.recyclerView.setBackgroundResource(resId);
    }

    public void setViewBackground(Drawable drawable) {
        mViewHolder.recyclerView.setBackground(drawable);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        mViewHolder.recyclerView.setPadding(left, top, right, bottom);
    }

    public void addHeight(int height) {
        addHeight = height;
    }

    public void addWidth(int width) {
        addWidth = width;
    }

    /**
     * true installs a grid with spanCount columns; false restores a vertical list that honours
     * mReverse, and spanCount is then ignored.
     */
    public void setLandMode(boolean islandMode, int spanCount) {
        mIsLand = islandMode;
        if (mIsLand) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
            mViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            mViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, mReverse));
        }
    }

    public void show(View anchor, int offsetX, int offsetY) {
        mAnchor = anchor;
        int[] location = new int[2];
        // Window coordinates of the anchor; the layout listener below overwrites this array with
        // the popup's final position.
        anchor.getLocationInWindow(location);
        // Content and background stay hidden so the first frame, drawn at the anchor's raw
        // position, is not seen before the popup moves.
        mViewHolder.rootView.setVisibility(View.INVISIBLE);
        if (mPopupWindow.getBackground() != null) {
            mPopupWindow.getBackground().setAlpha(0);
        }
        mViewHolder.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int width = mViewHolder.rootView.getMeasuredWidth() + addWidth;
                final int height = mViewHolder.rootView.getMeasuredHeight() + addHeight;

                // Until the content is measured the listener stays registered and runs again on
                // the next layout pass.
                if (width <= 0 || height <= 0) return;

                if (mIsLand) {
                    // Puts the popup's bottom edge on the anchor's top and centres it
                    // horizontally. Example: anchor at x=100, y=800, width 60; popup 200x300; zero
                    // offsets give y=500 and x=100-100+30=30.
                    location[1] = location[1] - height + offsetY;
                    location[0] = location[0] - width / 2 + anchor.getMeasuredWidth() / 2 + offsetX;
                } else {
                    // Outside landscape mode the bottom edge sits at the anchor's vertical centre
                    // instead of its top.
                    location[1] = location[1] - height + anchor.getMeasuredHeight() / 2 + offsetY;
                    location[0] = location[0] - width / 2 + anchor.getMeasuredWidth() / 2 + offsetX;
                }
                mPopupWindow.update(location[0], location[1], width, height);

                // Posted so the content reappears only after the update above has been applied.
                mViewHolder.rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewHolder.rootView.setVisibility(View.VISIBLE);
                        if (mPopupWindow.getBackground() != null) {
                            mPopupWindow.getBackground().setAlpha(255);
                        }
                    }
                });

                // Removed after one successful pass; running again would shift the already
                // modified location a second time.
                mViewHolder.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // WRAP_CONTENT lets the content be measured at its natural size rather than at a size left
        // by setWidth, setHeight or an earlier update.
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int result =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
            // The popup is shown while not focusable and the immersive flags are applied to its
            // content. It is then made focusable again and update applies that change to the
            // window already on screen.
            mPopupWindow.setFocusable(false);
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
            mPopupWindow.getContentView().setSystemUiVisibility(result);
            mPopupWindow.setFocusable(true);
            mPopupWindow.update();
        } else {
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
        }

        // Rebinds the adapter's items each time the popup is shown.
        mViewHolder.adapter.notifyDataSetChanged();
    }

    /**
     * Places the popup beside the anchor. Unlike show, it does not hide the content first, so the
     * first frame appears at the anchor's raw position.
     */
    public void showLeft(final View anchor, int offsetX, int offsetY, final boolean isPanoramaMode, final boolean isLeftScreen) {
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        mViewHolder.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int width = mViewHolder.rootView.getMeasuredWidth() + addWidth;
                final int height = mViewHolder.rootView.getMeasuredHeight() + addHeight;

                if (width <= 0 || height <= 0) return;

                // Left screen puts the popup's top at the anchor's vertical centre; otherwise the
                // popup is centred on it. Example: anchor y=400, height 100, popup height 300
                // gives y=400-150+50=300.
                if (isLeftScreen) {
                    location[1] = location[1] + anchor.getMeasuredHeight() / 2 + offsetY;
                } else {
                    location[1] = location[1] - height / 2 + anchor.getMeasuredHeight() / 2 + offsetY;
                }

                // Panorama mode moves it right by its own width. Otherwise its right edge meets
                // the anchor's left edge, with offsetX moving it further left. Example: anchor
                // x=500, popup width 200, offsetX 10 gives x=290.
                if (isPanoramaMode) {
                    location[0] = location[0] + width - offsetX;
                } else{
                    location[0] = location[0] - width - offsetX;
                }
                mPopupWindow.update(location[0], location[1], width, height);
                mViewHolder.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);

        mViewHolder.adapter.notifyDataSetChanged();
    }

    /**
     * Shows at the given coordinates without the measuring and repositioning that show performs.
     */
    public void showAtLocation(View parent, int x, int y) {
        mAnchor = parent;
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * The numbers are view-type codes that the adapter interprets.
     */
    public void setWrapTextType() {
        mViewHolder.adapter.setViewType(2);
    }

    public void setTextType() {
        mViewHolder.adapter.setViewType(0);
    }

    public void setImageType() {
        mViewHolder.adapter.setViewType(1);
    }

    public void setTextImageType() {
        mViewHolder.adapter.setViewType(3);
    }

    public void setTitle(String title, int textColor) {
        mViewHolder.titleTv.setVisibility(View.VISIBLE);
        mViewHolder.titleTv.setTextColor(textColor);
        mViewHolder.titleTv.setText(title);
    }

    public void showSelectLine(boolean isShow) {
        mViewHolder.adapter.showSelectLine(isShow);
    }

    public void setSelectedBackgroundColor(int selectBackground) {
        mViewHolder.adapter.setSelectedBackgroundColor(selectBackground);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mViewHolder.adapter.setSelectedTextColor(selectedTextColor);
    }

    public void setUnselectedBackgroundColor(int unselectedBackgroundColor) {
        mViewHolder.adapter.setUnselectedBackgroundColor(unselectedBackgroundColor);
    }

    public void setTextSize(float textSize) {
        mViewHolder.adapter.setTextSize(textSize);
    }

    public void setUnselectedTextColor(int textColor) {
        mViewHolder.adapter.setUnselectedTextColor(textColor);
    }

    public int getItemCount() {
        return mViewHolder.adapter.getItemCount();
    }

    public void setData(List<MultiItemData> data) {
        mViewHolder.adapter.setData(data);
    }

    public void setPositionViaValue(int index) {
        mViewHolder.adapter.setSelectIndexViaValue(index);
    }

    public void setPosition(int position) {
        mViewHolder.adapter.setSelectIndex(position);
    }

    /**
     * Non-static, so it reads mReverse, mPopupWindow, mTag and the outside listener of the
     * enclosing window.
     */
    public class ViewHolder implements OnMultiItemClickListener {
        @BindView(R2.id.recycler_view)
        JARecyclerView recyclerView;

        @BindView(R2.id.select_channel_tv)
        TextView titleTv;

        public MultiItemRecyclerAdapter adapter;

        View rootView;

        public ViewHolder(Context context, View parent) {
            // Binding must come first, because the lines below use recyclerView.
            ButterKnife.bind(this, parent);
            rootView = parent;
            adapter = new MultiItemRecyclerAdapter(context);
            adapter.setOnMultiItemClickListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, mReverse));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public boolean onMultiItemClicked(int position, MultiItemData multiItemData, int clickType) {
            // Dismisses before forwarding and returns the listener's result, or false when no
            // listener is set.
            mPopupWindow.dismiss();
            if (mOnMultiItemClickListener != null) {
                return mOnMultiItemClickListener.onMultiItemClicked(mTag, multiItemData, clickType);
            }
            return false;
        }
    }

    /**
     * Looks up the framework's navigation bar height dimension by name and returns 0 when that
     * resource is not found.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns false rather than failing when no popup exists.
     */
    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Offsets are relative to the anchor's bottom-left corner, so this centres the popup over the
     * anchor with its bottom on the anchor's top. Example: anchor 100x40 and size 200x300 give
     * xoff -50 and yoff -340. It does nothing unless the popup is showing and an anchor is known.
     */
    public void update(int width, int height) {
        if (isShowing() && mAnchor != null) {
            mPopupWindow.update(mAnchor, (mAnchor.getWidth() - width) / 2, -(mAnchor.getHeight() + height), width, height);
        }
    }

    /**
     * Replaces any earlier listener. With null, item clicks still dismiss the popup but report
     * nothing.
     */
    public void setMultiItemClickListener(OnMultiItemClickListener listener) {
        mOnMultiItemClickListener = listener;
    }
}
