// Stands in for com.github.huburt-Hu:NewbieGuide's Builder (no registry serves it): collects the
// pages and options of a guide and makes its Controller.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    final List<GuidePage> guidePages = new ArrayList<>();
    String label;
    boolean alwaysShow;
    OnGuideChangedListener onGuideChangedListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /** Shows the guide every time, not only the first time its label is seen. */
    public Builder alwaysShow(boolean b) {
        alwaysShow = b;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        onGuideChangedListener = listener;
        return this;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Needs no label and no page here, whereas the library's build() throws when the label is
     * empty or no page was added.
     */
    public Controller build() {
        return new Controller(this);
    }
}
