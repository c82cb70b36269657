/*
 * Binds the views of a PTZ preset layout onto the fields of a PTZPresetFragment and routes clicks
 * on four of them to the fragment's handler methods. The constructor runs once at bind time: it
 * looks up each required view by id, stores it on the target, and keeps the four clickable views
 * in its own fields. unbind is the counterpart: it clears the target's fields and detaches those
 * listeners. A second unbind throws, because the first one has already dropped the target
 * reference.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class PTZPresetFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private PTZPresetFragment target;

    /**
     * The four click targets are held here only so unbind can remove their listeners. The mode
     * frame has no field on the fragment, so viewMode is the only reference to it.
     */
    private View viewDelete;
    private View viewSetting;
    private View viewCall;
    private View viewMode;

    public PTZPresetFragment_ViewBinding(final PTZPresetFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType fails with an exception if the id is absent from
        // source or the view has another type. The quoted description names the field in that
        // error.
        target.mDisplayPtzPresetRootLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_root_ll, "field 'mDisplayPtzPresetRootLl'", LinearLayout.class);
        target.mDisplayPtzPresetModeTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_mode_tv, "field 'mDisplayPtzPresetModeTv'", TextView.class);
        target.mCurrentModeTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_current_mode_tv, "field 'mCurrentModeTv'", TextView.class);
        target.mDisplayPtzPresetModeIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_mode_iv, "field 'mDisplayPtzPresetModeIv'", ImageView.class);
        target.mDisplayPtzConvenientPresetNumEdt = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_num_edt, "field 'mDisplayPtzConvenientPresetNumEdt'", EditText.class);
        // One lookup serves both the field and the listener: the view is found once, then cast for
        // the field, then reused for setOnClickListener.
        view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_delete_tv, "field 'mDisplayPtzConvenientPresetDeleteTv' and method 'onConvenientDeleteClicked'");
        target.mDisplayPtzConvenientPresetDeleteTv = Utils.castView(view, R.id.display_ptz_convenient_preset_delete_tv, "field 'mDisplayPtzConvenientPresetDeleteTv'", TextView.class);
        viewDelete = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // posted through, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConvenientDeleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_setting_tv, "field 'mDisplayPtzConvenientPresetSettingTv' and method 'onConvenientSettingClicked'");
        target.mDisplayPtzConvenientPresetSettingTv = Utils.castView(view, R.id.display_ptz_convenient_preset_setting_tv, "field 'mDisplayPtzConvenientPresetSettingTv'", TextView.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConvenientSettingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_call_tv, "field 'mDisplayPtzConvenientPresetCallTv' and method 'onConvenientCallClicked'");
        target.mDisplayPtzConvenientPresetCallTv = Utils.castView(view, R.id.display_ptz_convenient_preset_call_tv, "field 'mDisplayPtzConvenientPresetCallTv'", TextView.class);
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConvenientCallClicked();
            }
        });
        target.mDisplayPtzConvenientPresetSv = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_sv, "field 'mDisplayPtzConvenientPresetSv'", ScrollView.class);
        target.mDisplayPtzNormalPresetRv = Utils.findRequiredViewAsType(source, R.id.display_ptz_normal_preset_rv, "field 'mDisplayPtzNormalPresetRv'", JARecyclerView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.display_ptz_divider, "field 'mDivider'");
        // This frame is bound only for its click handler; no field on the fragment receives it.
        view = Utils.findRequiredView(source, R.id.display_ptz_preset_mode_fl, "method 'onModeClicked'");
        viewMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onModeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PTZPresetFragment target = this.target;
        // A second unbind fails here instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDisplayPtzPresetRootLl = null;
        target.mDisplayPtzPresetModeTv = null;
        target.mCurrentModeTv = null;
        target.mDisplayPtzPresetModeIv = null;
        target.mDisplayPtzConvenientPresetNumEdt = null;
        target.mDisplayPtzConvenientPresetDeleteTv = null;
        target.mDisplayPtzConvenientPresetSettingTv = null;
        target.mDisplayPtzConvenientPresetCallTv = null;
        target.mDisplayPtzConvenientPresetSv = null;
        target.mDisplayPtzNormalPresetRv = null;
        target.mDivider = null;

        // Each anonymous listener captures the final target, so leaving it on the view would keep
        // the fragment reachable after unbind.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewMode.setOnClickListener(null);
        viewMode = null;
    }
}
