/*
 * Native placement with load guards and a container and width helper. load does nothing while
 * mAdLoading is set or once BaseNativeAD's isAdLoaded is true; otherwise it goes on to initAD.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IADPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdBrightNativeAD extends BaseNativeAD {

    private static final String TAG = "AdBrightNativeAD";
    private FrameLayout mContainer;

    private boolean mShouldShow;

    private final AtomicBoolean mAdLoading = new AtomicBoolean(false);

    private boolean isUploadShow = false;

    public AdBrightNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void load() {
        if (mAdLoading.get()) {
            return;
        }
        // This checks BaseNativeAD's isAdLoaded flag, not BaseAD's isLoaded.
        if (isAdLoaded()) {
            return;
        }
        initAD();
    }

    private void initContainer() {
        // The container is made once with wrap-content size; later calls empty it instead, so the
        // same view is reused.
        if (mContainer == null) {
            mContainer = new FrameLayout(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mContainer.setLayoutParams(layoutParams);
        } else if (mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
        }
    }

    private float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Width in dp plus 0.5. For example, 1080 px at density 3 gives 360.5. A density of 0 or
        // less counts as 1, so there is no division by zero.
        return (context.getResources().getDisplayMetrics().widthPixels / (density <= 0 ? 1 : density)) + 0.5f;
    }

    private void initAD() {

    }

    @Override
    public void show() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void destroy() {

    }
}
