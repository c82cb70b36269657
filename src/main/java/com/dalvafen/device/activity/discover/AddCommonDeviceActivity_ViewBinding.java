/*
 * Binds the LAN search page's title and list views into its fields and clears them on unbind. It
 * looks them up in the window's decor view unless a root is given. A missing id fails at bind time
 * with the field's name.
 */
package com.dalvafen.device.activity.discover;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * ViewBinding of the LAN search page (written by hand in the form ButterKnife generates).
 */
public class AddCommonDeviceActivity_ViewBinding implements Unbinder {
    private AddCommonDeviceActivity target;

    public AddCommonDeviceActivity_ViewBinding(AddCommonDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddCommonDeviceActivity_ViewBinding(AddCommonDeviceActivity target, View source) {
        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddCommonDeviceActivity target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCommonTitleTv = null;
        target.mListRv = null;
    }
}
