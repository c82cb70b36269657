/*
 * Draws a horizontal divider line under each visible RecyclerView child in one paint color.
 * getItemOffsets reserves mDividerHeight pixels below every item, and onDraw paints a line
 * centered in that gap. The line is inset by the list's own padding plus the extra left and right
 * padding, except under the last visible child, where the extra padding is dropped so the line
 * runs wider.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    private int mColorId;
    private int mDividerHeight;
    private Paint mPaint;
    private int mPaddingLeft,mPaddingRight;

    /**
     * mContext must be assigned before init because px2dp reads the display density from it; the
     * default height is px2dp(2), e.g. density 3 gives (int)(2/3 + 0.5) = 1.
     */
    public CommonItemDecoration(Context context, int colorId) {
        mContext = context;
        init(context,colorId,px2dp(2),0,0);
    }
    public CommonItemDecoration(Context context, int colorId, int divHeight, int paddingLeft,int paddingRight) {
        init(context,colorId,divHeight,paddingLeft,paddingRight);
    }

    private void init(Context context, int colorId, int divHeight, int paddingLeft,int paddingRight){
        mContext = context;
        mColorId = colorId;
        mDividerHeight = divHeight;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        mPaint = new Paint();
        mPaint.setColor(mColorId);// 设置颜色
        mPaint.setAntiAlias(true);// 防止边缘的锯齿
        // The stroke width equals the reserved gap, so a line centered in the gap fills it.
        mPaint.setStrokeWidth(divHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mDividerHeight;// 类似于padding属性，而这里的bottom则是偏移量 如果是水平 方向上就是right;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount(); // 获取所要绘制的个数
        float startX = parent.getPaddingLeft()+mPaddingLeft; // 起始横坐标为RecyclerView的左端加内边距
        float endX = parent.getRight() - parent.getPaddingRight() - mPaddingRight; // 终点横坐标为RecyclerView的右端减内边距
        // 依次画线
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);// 通过索引获取每个itemView
            // Centering at bottom plus half the height keeps the stroke inside the offset reserved
            // by getItemOffsets.
            float startY = view.getBottom() + mDividerHeight / 2f; // 起始纵坐标为itemView底部加上分隔线高度的一半
            float endY = startY; // 终点纵坐标与起始纵坐标相同
            if (i!=(childCount - 1)){
                c.drawLine(startX, startY, endX, endY, mPaint);
            }else {
                // For the last visible child the extra padding is added back, so the line spans
                // only the parent's padding bounds.
                c.drawLine(startX-mPaddingLeft, startY, endX+mPaddingRight, endY, mPaint);
            }

        }
    }

    private int px2dp(float pxVal) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }
}
