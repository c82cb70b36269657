/*
 * Lets a host pager drive pull-to-refresh on its pages through one callback per page, set by
 * setRefreshCallback before the page reports anything. init makes sure the ODM manager exists,
 * then reads once whether the ODM list style is on; subclasses supply the reload and the header
 * opacity.
 */
package com.bravora.modulemain.base;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAIndex;

/**
 * A page of a list pager that its host refreshes by pull: the host passes the pull to onRefresh()
 * and learns through the RefreshCallback when the refresh ends and how opaque the page's header is.
 */
public abstract class BaseRefreshMVPFragment extends BaseMVPFragment {

    /**
     * Null until the host sets it.
     */
    protected RefreshCallback mRefreshCallback;

    /** The list is drawn in the ODM's own style (no fading header). */
    protected boolean mODMStyle;

    public void setRefreshCallback(RefreshCallback callback) {
        mRefreshCallback = callback;
    }

    @Override
    protected void init() {
        JAODMManager.initManager();
        JAIndex index = JAODMManager.mJAODMManager.getJaIndex();
        // A missing index counts as the normal style.
        mODMStyle = index != null && index.isX35ListODMStyle();
    }

    /** Reloads the page's data after a pull. */
    public abstract void onRefresh();

    /** The header's opacity for the page's scroll position, 0 to 1. */
    public abstract float getAlpha();

    public interface RefreshCallback {

        void refreshComplete();

        void showRefresh();

        void scrollChange(float alpha);
    }
}
