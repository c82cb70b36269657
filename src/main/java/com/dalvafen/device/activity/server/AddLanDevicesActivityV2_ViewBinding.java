/*
 * Binds the link view of the second-version LAN adding screen on top of the base screen's bindings
 * and routes its clicks to onOtherClicked through a debouncing listener. The constructor calls the
 * base binder first, so all parent fields are bound before the link is set. unbind clears this
 * class's field and listener before delegating to the base unbind, and throws if it runs a second
 * time.
 */
package com.dalvafen.device.activity.server;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * <p>文件描述：局域网添加设备界面ViewBinding V2版本类</p>
 */
public class AddLanDevicesActivityV2_ViewBinding extends AddLanDevicesActivity_ViewBinding {
    private AddLanDevicesActivityV2 target;

    private View otherTvView;

    public AddLanDevicesActivityV2_ViewBinding(AddLanDevicesActivityV2 target) {
        // Binds against the activity's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddLanDevicesActivityV2_ViewBinding(final AddLanDevicesActivityV2 target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.other_tv, "field 'mOtherTv' and method 'onOtherClicked'");
        target.mOtherTv = Utils.castView(view, R.id.other_tv, "field 'mOtherTv'", TextView.class);
        otherTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddLanDevicesActivityV2 target = this.target;
        // A cleared target means unbind already ran, so a second call fails rather than silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOtherTv = null;

        otherTvView.setOnClickListener(null);
        otherTvView = null;

        // Parent bindings are released last, after this class's own references.
        super.unbind();
    }
}
