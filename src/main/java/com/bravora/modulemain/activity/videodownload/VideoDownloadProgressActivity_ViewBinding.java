/*
 * Connects `VideoDownloadProgressActivity`'s layout to its fields and click handlers in the
 * ButterKnife binding format. The constructor looks up each required view by id and assigns it to
 * the activity's field. It attaches debouncing click listeners to the cancel text, the delete bar
 * and the back frame. `unbind` clears those fields and listeners, and it may be called only once.
 */
package com.bravora.modulemain.activity.videodownload;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class VideoDownloadProgressActivity_ViewBinding implements Unbinder {
    private VideoDownloadProgressActivity target;

    /**
     * The clickable views are kept here, separate from the activity's fields, so `unbind` can
     * detach their listeners even after those fields are cleared.
     */
    private View cancelTv;

    private View deleteLayout;

    private View backFl;

    /**
     * Binds against the window's decor view, so every id is searched in the whole activity window.
     */
    public VideoDownloadProgressActivity_ViewBinding(VideoDownloadProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoDownloadProgressActivity_ViewBinding(final VideoDownloadProgressActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws when the id is missing or has the wrong type. The quoted
        // text names the field in that error.
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", JARecyclerView.class);
        target.rightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);

        View cancelTV = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'cancelTv' and method 'onClickCancel'");
        target.cancelTv = Utils.castView(cancelTV, R.id.common_title_right_tv, "field 'cancelTv'", TextView.class);
        this.cancelTv = cancelTV;
        // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap does not run
        // `onClickCancel` twice.
        cancelTV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancel();
            }
        });

        View deleteView = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLayout' and method 'onClickDelete'");
        target.deleteLayout = Utils.castView(deleteView, R.id.delete_ll, "field 'deleteLayout'", LinearLayout.class);
        this.deleteLayout = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickDelete();
            }
        });
        target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);

        // The back frame is bound only for its click. The activity has no field for it.
        View backView = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        this.backFl = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        VideoDownloadProgressActivity target = this.target;
        // A second `unbind` fails here instead of clearing already-null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBgFl = null;
        target.mTitleTv = null;
        target.mCommonTitleBackIv = null;
        target.recyclerView = null;
        target.rightFl = null;
        target.cancelTv = null;
        target.deleteLayout = null;
        target.mDeleteTv = null;
        // Listeners are removed so the views no longer hold references that call back into the
        // activity.
        cancelTv.setOnClickListener(null);
        cancelTv = null;

        deleteLayout.setOnClickListener(null);
        deleteLayout = null;


        backFl.setOnClickListener(null);
        backFl = null;

    }
}
