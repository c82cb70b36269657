// Stands in for com.github.huburt-Hu:NewbieGuide's GuidePage (no registry serves it): one page of a
// guide, its highlights and its own layout.
package com.app.hubert.guide.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private static final int DEFAULT_BACKGROUND = 0xb2000000;
    private final List<HighLight> mHighLights = new ArrayList<>();
    private int mLayoutResId;
    private boolean mEverywhereCancelable = true;
    private OnLayoutInflatedListener mOnLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Leaves the view uncovered. The library's last argument places a label beside it (its
     * RelativeGuide); the app gives none, so none is drawn.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, Object relativeGuide) {
        mHighLights.add(new HighLight(view, shape, round, padding));
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        mLayoutResId = resId;
        return this;
    }

    /** Whether a tap anywhere goes on to the next page (or ends the guide). */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        mEverywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mOnLayoutInflatedListener = listener;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return mEverywhereCancelable;
    }

    public List<HighLight> getHighLights() {
        return mHighLights;
    }

    /**
     * Always the default dim in this stub, whereas the library's page returns the color set with
     * setBackgroundColor.
     */
    public int getBackgroundColor() {
        return DEFAULT_BACKGROUND;
    }

    /** Puts the page's layout into the guide overlay and tells the listener. */
    public void inflateInto(ViewGroup guideLayout, Controller controller) {
        if (mLayoutResId == 0) {
            return;
        }
        View view = LayoutInflater.from(guideLayout.getContext()).inflate(mLayoutResId, guideLayout, false);
        guideLayout.addView(view);
        if (mOnLayoutInflatedListener != null) {
            mOnLayoutInflatedListener.onLayoutInflated(view, controller);
        }
    }
}
