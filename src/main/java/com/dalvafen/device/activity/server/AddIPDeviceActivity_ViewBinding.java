/*
 * Root of the add-page bindings; the add-by-ID binding builds on it. It binds four views onto the
 * activity: the title text, the confirm text that calls onCompleteClicked, the form list and the
 * not-found text. Because it is the root, its unbind has no parent to call. It ends after clearing
 * its four fields and the one listener it set.
 */
package com.dalvafen.device.activity.server;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * ViewBinding of the add-by-IP page (written by hand in the form ButterKnife generates).
 */
public class AddIPDeviceActivity_ViewBinding implements Unbinder {
    private AddIPDeviceActivity target;

    /**
     * Remembered so unbind can detach the confirm listener, since the activity's field for the
     * same view is nulled first.
     */
    private View commonTitleRightTvView;

    public AddIPDeviceActivity_ViewBinding(AddIPDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddIPDeviceActivity_ViewBinding(final AddIPDeviceActivity target, View source) {
        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        View view;
        // A missing ID makes the lookup throw with this description string, so the layout must
        // contain all four views.
        view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv' and method 'onCompleteClicked'");
        target.mCommonTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        commonTitleRightTvView = view;
        // Debounced, so a quick double tap on confirm reaches onCompleteClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClicked();
            }
        });
        target.mDevItemRv = Utils.findRequiredViewAsType(source, R.id.device_rv_item_list, "field 'mDevItemRv'", RecyclerView.class);
        target.mNotFoundTv = Utils.findRequiredViewAsType(source, R.id.device_tv_not_found_id, "field 'mNotFoundTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AddIPDeviceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling first makes a second unbind fail the check above instead of touching the views
        // again.
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mDevItemRv = null;
        target.mNotFoundTv = null;

        commonTitleRightTvView.setOnClickListener(null);
        commonTitleRightTvView = null;
    }
}
