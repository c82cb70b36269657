/*
 * Binds the Wi-Fi setup views of a SelectWifiSetActivity to its fields and wires two clicks: the
 * password eye goes to onEyeClicked() and the title bar's right area goes to onNextClicked(). The
 * constructor resolves every view under one root and fills the activity's fields. unbind() puts
 * all of them back to null and detaches both listeners, after which the activity's view fields
 * must not be used.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.dalvafen.device.R;

/**
 * ViewBinding of SelectWifiSetActivity (written by hand in the form ButterKnife generates).
 */
public class SelectWifiSetActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind(), which is how a repeated unbind is caught.
     */
    private SelectWifiSetActivity target;

    /**
     * Held so unbind() can take the eye listener off again.
     */
    private View view_device_wifi_eye_iv;
    /**
     * Held so unbind() can take the next listener off again.
     */
    private View view_common_title_right_fl;

    public SelectWifiSetActivity_ViewBinding(SelectWifiSetActivity target) {
        // The decor view is the root, so setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    public SelectWifiSetActivity_ViewBinding(final SelectWifiSetActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here at once and names the field, instead
        // of failing later as a null or cast error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.device_wifi_notice_title_tv, "field 'mTitleTv'", TextView.class);
        target.mWifiNoticeTv = Utils.findRequiredViewAsType(source, R.id.device_wifi_notice_content_tv, "field 'mWifiNoticeTv'", TextView.class);
        target.mWifiListLl = Utils.findRequiredViewAsType(source, R.id.device_wifi_list_layout, "field 'mWifiListLl'", LinearLayout.class);
        target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.device_wifi_ssid_edt, "field 'mSSIDEdt'", EditText.class);
        target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.device_wifi_pass_edt, "field 'mPasswordEdt'", EditText.class);
        target.mEyeIv = Utils.findRequiredViewAsType(source, R.id.device_wifi_eye_iv, "field 'mEyeIv'", ImageView.class);
        // The list is bound as JARecyclerView, so the layout must declare that class or a subclass
        // of it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_wifi_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        // The eye ImageView is looked up twice: once for the mEyeIv field and once for its click.
        view = Utils.findRequiredView(source, R.id.device_wifi_eye_iv, "method 'onEyeClicked'");
        view_device_wifi_eye_iv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEyeClicked();
            }
        });
        // The next click is attached to the right frame layout, not to mCommonTitleRightTv, the
        // text view bound inside it.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "method 'onNextClicked'");
        view_common_title_right_fl = view;
        // Debounced, so a quick second tap does not call onNextClicked() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectWifiSetActivity target = this.target;
        if (target == null) {
            // Calling unbind() twice throws instead of silently running again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mWifiNoticeTv = null;
        target.mWifiListLl = null;
        target.mSSIDEdt = null;
        target.mPasswordEdt = null;
        target.mEyeIv = null;
        target.mRecyclerView = null;
        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;

        // The listeners capture the activity, so detaching them keeps these views from holding on
        // to it after unbind.
        view_device_wifi_eye_iv.setOnClickListener(null);
        view_device_wifi_eye_iv = null;
        view_common_title_right_fl.setOnClickListener(null);
        view_common_title_right_fl = null;
    }
}
