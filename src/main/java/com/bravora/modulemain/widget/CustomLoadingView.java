/*
 * Implements the surface's loading mask: show/hide calls add or remove texture numbers in a locked
 * set. onDraw draws an arc in each cell of the current page whose texture is in the set. When any
 * arc was drawn it advances the angle and schedules the next frame. The frames stop by themselves
 * once no visible cell is loading.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.jagles.view.ILoadingMask;

import java.util.HashSet;
import java.util.Set;

/**
 * The loading mask over the live view: a turning arc in each screen of the current page whose
 * video is loading. The surface tells it the split (screens per page), the page and which
 * screens (textures) load.
 */
public class CustomLoadingView extends View implements ILoadingMask {

    /**
     * Texture numbers that are loading; it is locked on every access because show and hide can
     * come from other threads, which is also why they use postInvalidate.
     */
    private final Set<Integer> mLoading = new HashSet<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mArcRect = new RectF();

    /**
     * Screens per page, kept at 1 or more by setSplit.
     */
    private int mSplit = 1;

    private int mPage;

    private int mWidth;

    private int mHeight;

    /**
     * The start angle of the arcs, advanced by 12 degrees each frame.
     */
    private float mAngle;

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** The size of the area the screens share. */
    public void updateWidthAndHeight(int width, int height) {
        mWidth = width;
        mHeight = height;
        invalidate();
    }

    @Override
    public void showLoading(int texture) {
        synchronized (mLoading) {
            mLoading.add(texture);
        }
        postInvalidate();
    }

    @Override
    public void hideLoading(int texture) {
        synchronized (mLoading) {
            mLoading.remove(texture);
        }
        postInvalidate();
    }

    @Override
    public boolean isLoadingShow(int texture) {
        synchronized (mLoading) {
            return mLoading.contains(texture);
        }
    }

    @Override
    public void setSplit(int t) {
        // Kept at 1 or more, so the grid below never has zero columns.
        mSplit = Math.max(1, t);
        postInvalidate();
    }

    @Override
    public void setPage(int t) {
        mPage = t;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A size given by updateWidthAndHeight wins; until then the view's own size is used.
        int width = mWidth > 0 ? mWidth : getWidth();
        int height = mHeight > 0 ? mHeight : getHeight();
        // The grid is square: split 4 gives 2 columns and 2 rows, and split 6 gives 3 by 3, so its
        // last row stays empty.
        int columns = (int) Math.ceil(Math.sqrt(mSplit));
        float cellW = width / (float) columns;
        float cellH = height / (float) columns;
        float radius = Math.min(cellW, cellH) / 10f;
        boolean any = false;
        for (int i = 0; i < mSplit; i++) {
            // Cell i of page p shows texture p * split + i; with split 4 and page 1, the cells
            // show textures 4 to 7.
            if (!isLoadingShow(mPage * mSplit + i)) {
                continue;
            }
            any = true;
            float cx = (i % columns) * cellW + cellW / 2;
            float cy = (i / columns) * cellH + cellH / 2;
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mArcRect, mAngle, 270, false, mPaint);
        }
        if (any) {
            // 12 degrees every 40 ms is one full turn in 1.2 s.
            mAngle = (mAngle + 12) % 360;
            postInvalidateDelayed(40);
        }
    }
}
