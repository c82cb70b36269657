/*
 * Sets gaps between items of a LinearLayoutManager list in either orientation, and falls back to
 * the default offsets when there is no adapter or the layout manager is another kind. Horizontal
 * lists put the full width on the leading side of every item after the first and half on the
 * trailing side of the last, mirrored for right-to-left locales. Vertical lists put the width
 * above items and half of it below the last one, and mHeadTopOffset changes the top of the first
 * one or two items.
 */
package com.bravora.modulemain.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * 列表间距装饰，通常用来处理 RecyclerView 中 item 之间的间隔，支持 Horizontal & Vertical
 */
public class X35ListItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "X35ListItemDecoration";

    private final int mDecorationWidth;
    private final int mHeadTopOffset;

    public X35ListItemDecoration(int decorationWidth) {
        mDecorationWidth = decorationWidth;
        mHeadTopOffset = 0;
    }

    /**
     *
     * @param decorationWidth 装饰宽度
     * @param headTopOffset 头部 top 偏移值；
     *                      <0  表示 Head 自身 top 为 0，紧跟 Head 的一项 top 使用该偏移值
     *                          0  表示 Head 位置和间距与其他 Item 无区别，通常等同于上一构造函数
     *                         >0  表示 Head 的 top 间距使用该偏移值
     */
    public X35ListItemDecoration(int decorationWidth, int headTopOffset) {
        mDecorationWidth = decorationWidth;
        mHeadTopOffset = headTopOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        int itemPos = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // For example, with width 20, a left-to-right locale and three items, position 0 gets
            // no offset, position 1 gets left 20, and position 2 gets left 20 and right 10.
            if (itemPos == itemCount - 1) {
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    //当前语言从右到左 text方向
                    outRect.left = mDecorationWidth / 2;
                    outRect.right = mDecorationWidth;
                } else {
                    //当前语言从左到右 text方向
                    outRect.left = mDecorationWidth;
                    outRect.right = mDecorationWidth / 2;
                }
            } else if (itemPos > 0) {
                // The direction is read from the current default locale on each call.
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    //当前语言从右到左 text方向
                    outRect.right = mDecorationWidth;
                } else {
                    //当前语言从左到右 text方向
                    outRect.left = mDecorationWidth;
                }
            }
        } else {
            //负偏移时，紧跟 head 的一项使用该偏移值
            if (mHeadTopOffset < 0 && itemCount > 1 && itemPos == 1) {
                // A negative top pulls this item up toward the head, which gets top 0 below. For
                // example, width 20 and offset −10 over three items give tops 0, −10 and 20, plus
                // bottom 10 on the last.
                outRect.top = mHeadTopOffset;

                //该项同时是最后一项
                if (itemPos == itemCount - 1) {
                    outRect.bottom = mDecorationWidth / 2;
                }
            } else {
                if (itemPos == itemCount - 1) {
                    //只有一项时按首项处理
                    if (itemPos == 0) {
                        // A lone item takes the first-item offset even when mHeadTopOffset is
                        // negative, because the negative branch above needs more than one item.
                        outRect.top = getFirstItemOffset();
                    } else {
                        outRect.top = mDecorationWidth;
                    }
                    outRect.bottom = mDecorationWidth / 2;
                } else if (itemPos == 0) {
                    outRect.top = mHeadTopOffset < 0 ? 0 : getFirstItemOffset();
                } else if (itemPos > 0) {
                    outRect.top = mDecorationWidth;
                }
            }
        }
    }

    public int getFirstItemOffset() {
        // A positive head offset replaces the width for the first item; zero or negative falls
        // back to the width. For example, width 20 with offset 30 gives 30, and with −10 gives 20.
        return mHeadTopOffset <= 0 ? mDecorationWidth : mHeadTopOffset;
    }
}
