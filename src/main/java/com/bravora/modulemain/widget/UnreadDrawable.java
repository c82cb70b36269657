/*
 * Draws a wrapped icon and, while the text is not empty, a round badge over its upper right. The
 * icon follows this drawable's bounds through onBoundsChange. Each setter stores a value and calls
 * invalidateSelf so the host redraws. draw works out the badge's size and place again on every
 * call from the text paint's metrics, so a new text or text size shows at the next draw.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * An icon with an unread badge: a filled circle holding the count text, placed at the icon's
 * top-right corner (its left edge circleMarginLeft past the icon's centre, its bottom
 * circleMarginBottom under the icon's top edge).
 */
public class UnreadDrawable extends Drawable {

    /**
     * May be null when the resource gives no drawable; every use checks for that, and then only
     * the badge is drawn.
     */
    private final Drawable mIcon;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Never null, because setText turns null into the empty string, which hides the badge.
     */
    private String mText = "";

    private float mTextPadding;

    private float mCircleMarginLeft;

    private float mCircleMarginBottom;

    public UnreadDrawable(Context context, int iconResId) {
        mIcon = ResourcesCompat.getDrawable(context.getResources(), iconResId, null);
        mCirclePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mIcon != null) {
            // Starts with the icon's own size as bounds, so the drawable can be drawn before any
            // caller sets bounds.
            setBounds(0, 0, mIcon.getIntrinsicWidth(), mIcon.getIntrinsicHeight());
        }
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextSize(int textSize) {
        mTextPaint.setTextSize(textSize);
        invalidateSelf();
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
        invalidateSelf();
    }

    public void setTextPadding(float padding) {
        mTextPadding = padding;
        invalidateSelf();
    }

    public void setCircleMarginLeft(float margin) {
        mCircleMarginLeft = margin;
        invalidateSelf();
    }

    public void setCircleMarginBottom(float margin) {
        mCircleMarginBottom = margin;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mIcon == null ? -1 : mIcon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mIcon == null ? -1 : mIcon.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mIcon != null) {
            mIcon.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mIcon != null) {
            mIcon.draw(canvas);
        }
        if (mText.isEmpty()) {
            return;
        }
        Rect bounds = getBounds();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The diameter takes the larger of line height and text width, so one digit and a long
        // count both fit. Example: line height 20, text width 12 and padding 4 give a diameter of
        // 28 and a radius of 14.
        float diameter = Math.max(textHeight, mTextPaint.measureText(mText)) + mTextPadding * 2;
        float radius = diameter / 2;
        float cx = bounds.centerX() + mCircleMarginLeft + radius;
        float cy = bounds.top + mCircleMarginBottom - radius;
        // Keeps the circle's top inside the bounds. With bounds 0,0,48,48, margins 2 and 10 and
        // radius 14: cx = 24 + 2 + 14 = 40 and cy = 10 - 14 = -4. Its top, -18, lies above 0, so
        // cy becomes 14.
        if (cy - radius < bounds.top) {
            cy = bounds.top + radius;
        }
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        // Shifting the baseline by half of ascent plus descent centres the text on cy; with ascent
        // -15 and descent 5 the baseline is cy + 5.
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mCirclePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
        if (mIcon != null) {
            mIcon.setAlpha(alpha);
        }
    }

    /**
     * The filter reaches only the icon; the badge keeps its own colours.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mIcon != null) {
            mIcon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
