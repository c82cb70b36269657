/*
 * Progress drawable that paints a bitmap resource, rotated by the inherited mProgressDegree, in
 * place of the parent's own drawing.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.scwang.smart.drawable.ProgressDrawable;
import com.bravora.modulemain.R;

public class CustomProgressDrawable extends ProgressDrawable {
    private final Bitmap mBitmap;

    public CustomProgressDrawable(Context context) {
        super();
        this.mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.setting_save_loading);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        canvas.save();
        // The pivot is the bitmap's own centre and the bitmap is drawn at the origin, so the
        // drawable's bounds play no part in where it appears.
        canvas.rotate(mProgressDegree, width / 2f, height / 2f);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.restore();
    }
}
