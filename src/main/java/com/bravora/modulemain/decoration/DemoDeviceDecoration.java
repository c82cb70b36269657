/*
 * Adds spacing around RecyclerView items. Every item gets the divider height on top. In a grid,
 * the outer side of the first and last columns gets the full divider and inner sides get the
 * divider divided by mFraction, mirrored for right-to-left locales, and the last row also gets a
 * bottom gap. In a linear list, only the last item gets a bottom gap.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.R;

import java.util.Locale;

public class DemoDeviceDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "DemoDeviceDecoration";

    private Context mContext;
    private int mDividerHeight = 0;
    /**
     * Read from the default locale once at construction, so a later locale change does not update
     * it.
     */
    private int mDirection = -1;
    /**
     * Divisor for the inner column gaps. It is 2 by default and 1 under the X35 style, so with a
     * 24 px divider the inner sides get 12 px or 24 px.
     */
    private int mFraction = 2;

    private Paint mPaint;

    public DemoDeviceDecoration(Context context) {
        mContext = context;
        mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding_8);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());

        if (ListConstants.X35_STYLE_ENABLED) {
            mFraction = 1;
        }
    }

    public DemoDeviceDecoration(Context context, int dimenRes) {
        this(context);

        mDividerHeight = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.top = mDividerHeight;

        // GridLayoutManager extends LinearLayoutManager, so the grid case must be tested first or
        // grids would take the list branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int itemPos = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            //第一列外侧间距为 mDividerHeight，中间的为 mDividerHeight / mFraction，最后一列外侧间距为 mDividerHeight
            if (itemPos % spanCount == 0) {
                //第一列
                if (mDirection == View.LAYOUT_DIRECTION_LTR) {
                    //当前语言从左到右 text方向
                    outRect.left = mDividerHeight;
                    outRect.right = mDividerHeight / mFraction;
                } else {
                    //当前语言从右到左 text方向
                    outRect.right = mDividerHeight;
                    outRect.left = mDividerHeight / mFraction;
                }
            } else if (itemPos == spanCount * (itemPos / spanCount + 1) - 1) {
                //最后一列
                if (mDirection == View.LAYOUT_DIRECTION_LTR) {
                    //当前语言从左到右 text方向
                    outRect.right = mDividerHeight;
                    // Reached when itemPos is one less than a multiple of spanCount: with 3 spans,
                    // position 5 gives 3 × 2 − 1 = 5. With a single span, the first-column test
                    // always wins.
                    outRect.left = mDividerHeight / mFraction;
                } else {
                    //当前语言从右到左 text方向
                    outRect.left = mDividerHeight;
                    outRect.right = mDividerHeight / mFraction;
                }
            } else {
                outRect.left = mDividerHeight / mFraction;
                outRect.right = mDividerHeight / mFraction;
            }

            //最后一排底部加间距
            if (itemPos / spanCount == (itemCount % spanCount == 0 ? (itemCount / spanCount - 1) : (itemCount / spanCount))) {
                // The last row index is itemCount / spanCount, less one when the count divides
                // evenly. For example, 7 items in 3 spans put position 6 alone in row 2, while
                // with 6 items row 1 (positions 3 to 5) is the last. This math treats every item
                // as taking one span.
                outRect.bottom = mDividerHeight;
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            //底部加间距
            if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
                outRect.bottom = mDividerHeight;
            }
        }
    }
}
