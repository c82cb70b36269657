/*
 * Binds the smart scanner page's twelve views onto SmartScanActivity and wires four of them to its
 * handlers. The four are the service text, the not-found text, the flash icon and the album icon,
 * and each handler receives the tapped view. This binding keeps its own references to those four
 * views, so unbind can remove their listeners after nulling the activity's fields. It is a root
 * binding, so construction and teardown touch only what is listed here.
 */
package com.dalvafen.device.activity.smartscan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvafen.device.R;
import com.tencent.scanlib.ui.ScanCodeDetectView;

/**
 * ViewBinding of SmartScanActivity (written by hand in the form ButterKnife generates).
 */
public class SmartScanActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; its null state is how a repeated unbind is
     * detected.
     */
    private SmartScanActivity target;

    /**
     * Separate references to the clickable views; unbind nulls the activity's fields for these IDs
     * first, so these references are what let the listeners be removed.
     */
    private View view_smart_scan_service_tv;
    private View view_smart_scan_not_found_tv;
    private View view_smart_scan_flash_iv;
    private View view_smart_scan_album_iv;

    public SmartScanActivity_ViewBinding(SmartScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmartScanActivity_ViewBinding(final SmartScanActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with its description string if the layout lacks the ID, and a view of
        // the wrong type fails the same way in the cast. So the layout must hold every view listed
        // with these types.
        target.mScanCodeView = Utils.findRequiredViewAsType(source, R.id.smart_scan_code_view, "field 'mScanCodeView'", ScanCodeDetectView.class);
        target.mScanLineIv = Utils.findRequiredViewAsType(source, R.id.smart_scan_line_iv, "field 'mScanLineIv'", ImageView.class);
        target.mScanMarkFl = Utils.findRequiredViewAsType(source, R.id.smart_scan_mark_fl, "field 'mScanMarkFl'", FrameLayout.class);
        target.mNotFoundTv = Utils.findRequiredViewAsType(source, R.id.smart_scan_not_found_tv, "field 'mNotFoundTv'", TextView.class);
        target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.smart_scan_prompt_ll, "field 'mPromptLl'", LinearLayout.class);
        target.mPromptIv = Utils.findRequiredViewAsType(source, R.id.smart_scan_clip_iv, "field 'mPromptIv'", ImageView.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.smart_scan_prompt_tv, "field 'mPromptTv'", TextView.class);
        // The service text and the not-found text are bound as fields here and again as click
        // targets below; both lookups return the same view.
        target.mOnlineServiceTv = Utils.findRequiredViewAsType(source, R.id.smart_scan_service_tv, "field 'mOnlineServiceTv'", TextView.class);
        target.mFlashLightIv = Utils.findRequiredViewAsType(source, R.id.smart_scan_flash_iv, "field 'mFlashLightIv'", ImageView.class);
        target.mAlbumIv = Utils.findRequiredViewAsType(source, R.id.smart_scan_album_iv, "field 'mAlbumIv'", ImageView.class);
        target.mCommonTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mCommonTitleBgFl'", FrameLayout.class);
        target.mLongTimeTipsTv = Utils.findRequiredViewAsType(source, R.id.smart_scan_long_time_tips_tv, "field 'mLongTimeTipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.smart_scan_service_tv, "method 'onService'");
        view_smart_scan_service_tv = view;
        // These listeners are debounced, so a fast double tap calls the handler once; the view
        // passed on is the one that was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onService(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smart_scan_not_found_tv, "method 'onQRCodeNotFound'");
        view_smart_scan_not_found_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQRCodeNotFound(p0);
            }
        });
        // The flash and album handlers are called by their exact names OnFlashLight and OnAlbum,
        // so renaming them on the activity needs a matching change here.
        view = Utils.findRequiredView(source, R.id.smart_scan_flash_iv, "method 'OnFlashLight'");
        view_smart_scan_flash_iv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnFlashLight(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smart_scan_album_iv, "method 'OnAlbum'");
        view_smart_scan_album_iv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnAlbum(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmartScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind throws at the check above rather than
        // clearing again.
        this.target = null;

        target.mScanCodeView = null;
        target.mScanLineIv = null;
        target.mScanMarkFl = null;
        target.mNotFoundTv = null;
        target.mPromptLl = null;
        target.mPromptIv = null;
        target.mPromptTv = null;
        target.mOnlineServiceTv = null;
        target.mFlashLightIv = null;
        target.mAlbumIv = null;
        target.mCommonTitleBgFl = null;
        target.mLongTimeTipsTv = null;

        // Removing the listeners means these views no longer hold the activity through the
        // anonymous listener classes.
        view_smart_scan_service_tv.setOnClickListener(null);
        view_smart_scan_service_tv = null;
        view_smart_scan_not_found_tv.setOnClickListener(null);
        view_smart_scan_not_found_tv = null;
        view_smart_scan_flash_iv.setOnClickListener(null);
        view_smart_scan_flash_iv = null;
        view_smart_scan_album_iv.setOnClickListener(null);
        view_smart_scan_album_iv = null;
    }
}
