// Stands in for com.github.huburt-Hu:NewbieGuide's Controller (no registry serves it): shows the
// guide's pages one after another as an overlay over the activity's content (dimmed, with holes
// at the highlighted views), and removes it.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder mBuilder;
    private final ViewGroup mParent;
    private GuideLayout mCurrentLayout;
    private int mIndex;

    Controller(Builder builder) {
        mBuilder = builder;
        mParent = builder.activity.findViewById(android.R.id.content);
    }

    /** Shows the first page, unless the guide was shown before and need not always show. */
    public void show() {
        SharedPreferences prefs = mBuilder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!mBuilder.alwaysShow && mBuilder.label != null && prefs.getInt(mBuilder.label, 0) > 0) {
            return;
        }
        if (mBuilder.guidePages.isEmpty() || mCurrentLayout != null) {
            return;
        }
        if (mBuilder.label != null) {
            prefs.edit().putInt(mBuilder.label, prefs.getInt(mBuilder.label, 0) + 1).apply();
        }
        mIndex = 0;
        showPage();
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage() {
        GuidePage page = mBuilder.guidePages.get(mIndex);
        mCurrentLayout = new GuideLayout(mBuilder.activity, page, this);
        mParent.addView(mCurrentLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.inflateInto(mCurrentLayout, this);
    }

    /** The next page, or the end of the guide after the last. */
    void next() {
        if (mIndex + 1 < mBuilder.guidePages.size()) {
            mParent.removeView(mCurrentLayout);
            mIndex++;
            showPage();
        } else {
            remove();
        }
    }

    /** Takes the guide down; the listener hears of it once. */
    public void remove() {
        if (mCurrentLayout == null) {
            return;
        }
        mParent.removeView(mCurrentLayout);
        mCurrentLayout = null;
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onRemoved(this);
        }
    }
}
