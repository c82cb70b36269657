/*
 * Binds the input activity's edit text, save button, title and preset-name flow layout, and routes
 * clicks on the save button to clickSave. Only the save view is kept in a field, because it is the
 * only one whose listener unbind has to remove. unbind nulls all four fields and throws if called
 * a second time.
 */
package com.dalvafen.device.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

public class X35BaseStationInputActivity_ViewBinding implements Unbinder {
    private X35BaseStationInputActivity target;

    private View view2131428167;

    public X35BaseStationInputActivity_ViewBinding(X35BaseStationInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public X35BaseStationInputActivity_ViewBinding(final X35BaseStationInputActivity target, View source) {
        this.target = target;

        View view;
        target.mInputEdt = Utils.findRequiredViewAsType(source, R.id.input_edt, "field 'mInputEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'clickSave'");
        target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
        view2131428167 = view;
        // Debounced, so a quick double tap on save runs clickSave, and with it setResult and
        // finish, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSave(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // A missing view, or one of the wrong type, makes these lookups throw with the field name
        // in the message.
        target.mNickListFl = Utils.findRequiredViewAsType(source, R.id.nick_list_fl, "field 'mNickListFl'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        X35BaseStationInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputEdt = null;
        target.mSaveTv = null;
        target.mTitleTv = null;
        target.mNickListFl = null;

        view2131428167.setOnClickListener(null);
        view2131428167 = null;
    }
}
