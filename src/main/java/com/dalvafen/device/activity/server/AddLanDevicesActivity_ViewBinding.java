/*
 * Binds the LAN device-adding screen's title text, right title button, right title container and
 * device list to the activity's fields. Clicks on the right title button go through a debouncing
 * listener to onCompleteClicked. Each lookup is required, so a layout missing any of these ids
 * fails at construction instead of leaving a null field. unbind nulls the fields and detaches the
 * listener, and can run only once per binder.
 */
package com.dalvafen.device.activity.server;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * <p>文件描述：局域网添加设备界面ViewBinding类</p>
 */
public class AddLanDevicesActivity_ViewBinding implements Unbinder {
    private AddLanDevicesActivity target;

    private View commonTitleRightTvView;

    public AddLanDevicesActivity_ViewBinding(AddLanDevicesActivity target) {
        // Uses the decor view as the search root, so the activity's content must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    public AddLanDevicesActivity_ViewBinding(final AddLanDevicesActivity target, View source) {
        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);

        View view;
        // The view is kept separately so unbind can remove its click listener after the field is
        // nulled.
        view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv' and method 'onCompleteClicked'");
        target.mCommonTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        commonTitleRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClicked();
            }
        });

        target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", JARecyclerView.class);
    }

    @Override
    public void unbind() {
        AddLanDevicesActivity target = this.target;
        // A null target means the bindings were already cleared, so the second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;
        target.mListRv = null;

        // Detaches the listener so the view no longer calls back into the activity after unbind.
        commonTitleRightTvView.setOnClickListener(null);
        commonTitleRightTvView = null;
    }
}
