/*
 * A white FrameLayout whose padding forms the frame around one centre-cropped ImageView. setPath
 * decodes the file at reduced resolution, shows it, resizes the layout params and can schedule
 * hiding on the view's own message queue.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Small preview of a screenshot just taken, in the picture's proportions (a quarter of the
 * shown picture's width), framed in white; it can hide itself again after a few seconds.
 */
public class ScreenshotNotifyView extends FrameLayout {

    private static final long AUTO_HIDE_MILLIS = 3000;

    private final ImageView mImageView;
    private final Runnable mHideRunnable = () -> setVisibility(GONE);

    public ScreenshotNotifyView(Context context) {
        this(context, null);
    }

    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 2 dp frame, at least 1 px so it still shows on low-density screens.
        int border = Math.max(1, (int) (2 * getResources().getDisplayMetrics().density));
        setPadding(border, border, border, border);
        setBackgroundColor(Color.WHITE);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the picture file, sized after the shown picture (width x height in px).
     */
    public void setPath(String path, int width, int height, boolean autoHide) {
        // Dropping a pending hide first means a new screenshot restarts the three seconds instead
        // of vanishing early because of the previous call.
        removeCallbacks(mHideRunnable);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        // Sample size 4 keeps every fourth pixel in each direction, a sixteenth of the memory. A
        // file that cannot be decoded gives null, which clears the image.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        mImageView.setImageBitmap(bitmap);
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Before the view has layout params, as before it is added to a parent, its size is
            // left unchanged.
            if (lp != null) {
                // Example: 1920 x 1080 with a 4 px frame gives 488 x 278.
                lp.width = width / 4 + getPaddingLeft() + getPaddingRight();
                lp.height = height / 4 + getPaddingTop() + getPaddingBottom();
                setLayoutParams(lp);
            }
        }
        if (autoHide) {
            postDelayed(mHideRunnable, AUTO_HIDE_MILLIS);
        }
    }
}
