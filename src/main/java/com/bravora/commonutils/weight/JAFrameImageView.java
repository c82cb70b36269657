/*
 * Draws thin lines along chosen edges on top of the image drawn by JAImageView. init reads the
 * line color, stroke width and an edge mask from XML; without them it uses 0.5dp lines in a
 * resource color on the bottom and end edges. onDraw draws the image first, then one line for each
 * edge whose gravity bits are all set in the mask.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

public class JAFrameImageView extends JAImageView {

    private Paint mPaint;
    private int mGravity;

    public JAFrameImageView(Context context) {
        this(context, null);
    }

    public JAFrameImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JAFrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float paintWidth = DisplayUtil.dip2px(context, 0.5f);
        int paintColor = ResourcesCompat.getColor(context.getResources(), R.color.src_c106, null);
        // The default mask draws only the bottom and right lines; the lineGravity attribute
        // replaces the whole mask.
        mGravity = Gravity.BOTTOM | Gravity.END;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JAFrameImageView);

            if (typedArray.hasValue(R.styleable.JAFrameImageView_paintColor)) {
                paintColor = typedArray.getColor(R.styleable.JAFrameImageView_paintColor, paintColor);
            }

            if (typedArray.hasValue(R.styleable.JAFrameImageView_paintWidth)) {
                paintWidth = typedArray.getDimension(R.styleable.JAFrameImageView_paintWidth, paintWidth);
            }

            if (typedArray.hasValue(R.styleable.JAFrameImageView_lineGravity)) {
                mGravity = typedArray.getInt(R.styleable.JAFrameImageView_lineGravity, mGravity);
            }

            typedArray.recycle();
        }

        // Anti-aliasing is set through setFlags, which replaces all paint flags; the stroke width
        // sets line thickness.
        mPaint = new Paint();
        mPaint.setColor(paintColor);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An edge counts only when all of its gravity bits are present: the default BOTTOM | END
        // fails the START and TOP checks, so only two lines are drawn. START and END always draw
        // at the left and right, whatever the layout direction.
        if ((mGravity & Gravity.START) == Gravity.START) {
            canvas.drawLine(0, 0, 0, getHeight(), mPaint);
        }

        if ((mGravity & Gravity.TOP) == Gravity.TOP) {
            canvas.drawLine(0, 0, getWidth(), 0, mPaint);
        }

        if ((mGravity & Gravity.END) == Gravity.END) {
            // The line is centered on x = getWidth(), so half its stroke lies past the right edge;
            // the bottom line is placed the same way at getHeight().
            canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), mPaint);
        }

        if ((mGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);
        }
    }

}
