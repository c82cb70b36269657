// Stands in for com.github.huburt-Hu:NewbieGuide's HighLight (no registry serves it): a view the
// guide leaves uncovered.
package com.app.hubert.guide.model;

import android.graphics.Rect;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE
    }

    private final View mView;
    private final Shape mShape;
    private final int mPadding;

    /**
     * This stub ignores round; NewbieGuide uses it as a rounded highlight's corner radius.
     */
    HighLight(View view, Shape shape, int round, int padding) {
        mView = view;
        mShape = shape;
        mPadding = padding;
    }

    public Shape getShape() {
        return mShape;
    }

    public int getPadding() {
        return mPadding;
    }

    /** Where the view is in its window now. */
    public Rect getRectInWindow() {
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + mView.getWidth(), location[1] + mView.getHeight());
    }
}
