// Stands in for com.github.huburt-Hu:NewbieGuide's GuideLayout (no registry serves it): the
// overlay of one guide page, a dimmed background with holes at the page's highlights.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

@SuppressLint("ViewConstructor")
class GuideLayout extends FrameLayout {
    private final GuidePage mPage;
    private final Controller mController;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        mPage = page;
        mController = controller;
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(mPage.getBackgroundColor());
        int[] own = new int[2];
        getLocationInWindow(own);
        for (HighLight highLight : mPage.getHighLights()) {
            Rect r = highLight.getRectInWindow();
            r.offset(-own[0], -own[1]);
            int padding = highLight.getPadding();
            // Only circle highlights get a hole in this stub, whereas the library also cuts
            // rectangles, ovals and rounded rectangles, using the round value.
            if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                canvas.drawCircle(r.exactCenterX(), r.exactCenterY(),
                        Math.max(r.width(), r.height()) / 2f + padding, mClearPaint);
            }
        }
        canvas.restoreToCount(save);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mPage.isEverywhereCancelable()) {
            mController.next();
        }
        return true;
    }
}
