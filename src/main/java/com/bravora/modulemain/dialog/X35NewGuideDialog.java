/*
 * Shows a bottom-sheet walkthrough of four pages that the user swipes horizontally, one page per
 * swipe, with a row of indicator dots and a complete button. createDialogView fills the page list
 * and then builds the views. The adapter and the dot row both take their size from that list. A
 * scroll listener and the dot click handlers both call changeIndicator, which highlights one dot;
 * the scroll listener also shows the complete button only on the last page. The dialog cannot be
 * cancelled, so pressing complete calls dismiss, which then notifies the stored listener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class X35NewGuideDialog extends X35BottomSheetDialog {

    public static final String TAG = "X35NewGuideDialog";

    private LinearLayout mIndicatorLl;
    private TextView mCompleteTv;
    private List<ItemInfo> mInfoList;
    /**
     * Stored here instead of being passed to the base dialog, so it is invoked only from this
     * class's dismiss() override.
     */
    private DialogInterface.OnDismissListener mListener;
    private JARecyclerView mContentRv;

    public X35NewGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_x35_new_guide, null);

        // initData must run first, because initView builds one dot per list entry and the adapter
        // reads the same list.
        initData();
        initView(v);

        return v;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), so back presses and outside touches do not close the guide; the
        // complete button is the in-dialog way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The listener runs after the base dismissal, so it sees the dialog already closing.
        if (mListener != null) {
            mListener.onDismiss(X35NewGuideDialog.this);
        }
    }

    private void initData() {
        // The list is appended to rather than replaced, so each call adds four more pages to what
        // is already there.
        if (mInfoList == null) {
            mInfoList = new ArrayList<>();
        }

        ItemInfo info1 = new ItemInfo();
        info1.mImgRes = R.mipmap.new_guide_1;
        info1.mTitleRes = R.string.Lead_page_1;
        // Zero means no subtitle: onBindViewHolder shows the layout's default text for it.
        info1.mSubTitleRes = 0;

        mInfoList.add(info1);

        ItemInfo info2 = new ItemInfo();
        info2.mImgRes = R.mipmap.new_guide_2;
        info2.mTitleRes = R.string.Lead_page_2;
        info2.mSubTitleRes = R.string.Lead_page_describe_2;

        mInfoList.add(info2);

        ItemInfo info3 = new ItemInfo();
        info3.mImgRes = R.mipmap.new_guide_3;
        info3.mTitleRes = R.string.Lead_page_3;
        info3.mSubTitleRes = R.string.Lead_page_describe_3;

        mInfoList.add(info3);

        ItemInfo info4 = new ItemInfo();
        info4.mImgRes = R.mipmap.new_guide_4;
        info4.mTitleRes = R.string.Lead_page_4;
        info4.mSubTitleRes = R.string.Lead_page_describe_4;

        mInfoList.add(info4);
    }

    private void initView(View v) {
        mIndicatorLl = v.findViewById(R.id.indicator_ll);
        mCompleteTv = v.findViewById(R.id.complete_tv);
        mContentRv = v.findViewById(R.id.content_rv);

        // Calls this class's dismiss(), which fires the listener set through setOnDismissListener.
        mCompleteTv.setOnClickListener(v1 -> {
            X35NewGuideDialog.this.dismiss();
        });

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mContentRv.setAdapter(new PageAdapter());

        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mContentRv);

        // Keep the complete button and the indicator dots in sync with the visible page
        mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Starts at 0, which matches the first dot highlighted when the dots are built, so
            // page 0 needs no update until another page becomes first visible.
            private int mLastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Waiting for the idle state means the check runs after PagerSnapHelper has
                // settled the list on a single page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (recyclerView.getLayoutManager() == null) {
                        return;
                    }

                    // The cast relies on the LinearLayoutManager installed above; a different
                    // manager would throw here.
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (mLastVisiblePosition != firstVisibleItemPosition) {

                        if (mInfoList == null) {
                            return;
                        }

                        mLastVisiblePosition = firstVisibleItemPosition;
                        // With four pages, size - 1 is 3, so the button shows only on the fourth
                        // page. INVISIBLE rather than GONE keeps its space in the layout.
                        mCompleteTv.setVisibility(firstVisibleItemPosition == mInfoList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
                        changeIndicator(firstVisibleItemPosition);

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() == null) {
                    return;
                }

                // Same update as the idle case, but run during motion.
                // findFirstVisibleItemPosition counts partly visible pages, so this can switch the
                // dot before the snap finishes.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if (mLastVisiblePosition != firstVisibleItemPosition) {

                    if (mInfoList == null) {
                        return;
                    }

                    mLastVisiblePosition = firstVisibleItemPosition;
                    mCompleteTv.setVisibility(firstVisibleItemPosition == mInfoList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
                    changeIndicator(firstVisibleItemPosition);

                }
            }
        });

        // Without a context no dots are created, and changeIndicator then returns early because
        // the row has no children.
        if (getContext() == null) {
            return;
        }

        // For example, if dip2px yields 26 px, each dot is 26×26 and margin is (int)(26 / 2f) = 13
        // on each side, leaving 26 px between neighbouring dots.
        int dotMgr = (int) DisplayUtil.dip2px(getContext(), 8.83f);
        if (mInfoList != null) {
            for (int i = 0; i < mInfoList.size(); i++) {
                ImageView iv = new ImageView(getContext());
                iv.setImageResource(i == 0 ? R.drawable.circle_dot_theme : R.drawable.circle_dot_gray);
                iv.setAlpha(i == 0 ? 1f : 0.2f);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotMgr, dotMgr);
                int margin = (int) (dotMgr / 2f);
                lp.leftMargin = lp.rightMargin = margin;

                // The tag holds the page index that the click handler reads back, so the lambda
                // does not depend on the loop variable.
                iv.setTag(i);
                iv.setOnClickListener(v1 -> {
                    // scrollToPosition jumps without animation, so the dot is updated directly
                    // here rather than waiting for the scroll callbacks.
                    mContentRv.scrollToPosition((int) v1.getTag());
                    changeIndicator((int) v1.getTag());
                });

                mIndicatorLl.addView(iv, lp);
            }
        }

    }

    private class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Passing the parent with attachToRoot false keeps the item's layout params without
            // adding it to the list yet; RecyclerView attaches it itself.
            return new PageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_fragment_x35_page_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder pageViewHolder, int i) {

            // Adapter position maps one-to-one onto the list order built in initData.
            ItemInfo info = mInfoList.get(i);
            pageViewHolder.mImgIv.setImageResource(info.mImgRes);

            // A zero title leaves whatever text the holder's title view already shows.
            if (info.mTitleRes != 0) {
                pageViewHolder.mTitleIv.setText(info.mTitleRes);
            }

            if (info.mSubTitleRes != 0) {
                pageViewHolder.mSubTitleIv.setText(info.mSubTitleRes);
            } else {
                // Holders are recycled, so a page without a subtitle must restore the layout's
                // text. Otherwise it would keep the subtitle of the page it showed before.
                pageViewHolder.mSubTitleIv.setText(pageViewHolder.mDefaultSubTitle);
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero pages when there is no list, which keeps onBindViewHolder from being
            // called against a null list.
            return mInfoList == null ? 0 : mInfoList.size();
        }
    }

    protected class PageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.img_iv)
        ImageView mImgIv;

        @BindView(R2.id.title_tv)
        TextView mTitleIv;

        @BindView(R2.id.subtitle_tv)
        TextView mSubTitleIv;

        /**
         * Captured once, right after binding and before any page is bound, so it is the subtitle
         * text from the inflated layout.
         */
        CharSequence mDefaultSubTitle;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mDefaultSubTitle = mSubTitleIv.getText();
        }
    }

    /**
     * Holds Android resource ids for one page; for the title and subtitle, zero means no resource,
     * and the adapter handles that case.
     */
    private class ItemInfo {
        private int mImgRes;
        private int mTitleRes;
        private int mSubTitleRes;
    }

    private void changeIndicator(int position) {

        // findFirstVisibleItemPosition returns -1 when nothing is laid out; that and any index
        // past the last dot are ignored here.
        if (position < 0 || position >= mIndicatorLl.getChildCount()) {
            return;
        }

        for (int i = 0; i < mIndicatorLl.getChildCount(); i++) {

            ImageView view = (ImageView) mIndicatorLl.getChildAt(i);
            view.setImageResource(i == position ? R.drawable.circle_dot_theme : R.drawable.circle_dot_gray);
            view.setAlpha(i == position ? 1f : 0.2f);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mListener = listener;
    }
}
