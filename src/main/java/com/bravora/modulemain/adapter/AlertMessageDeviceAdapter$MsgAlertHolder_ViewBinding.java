/*
 * Binds the device row holder's name, event count, "more events" container, nested event list and
 * date title to the row's views. Taps on the container are debounced and passed to
 * onClickMoreEvents. unbind clears those fields and the listener, and it throws if called a second
 * time.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class AlertMessageDeviceAdapter$MsgAlertHolder_ViewBinding implements Unbinder {
    private AlertMessageDeviceAdapter.MsgAlertHolder target;
    private View moreEventsView;

    public AlertMessageDeviceAdapter$MsgAlertHolder_ViewBinding(
            final AlertMessageDeviceAdapter.MsgAlertHolder target, View source) {
        this.target = target;

        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mNumEventsTv = Utils.findRequiredViewAsType(source, R.id.num_events_tv, "field 'mNumEventsTv'", TextView.class);
        View view;
        // One lookup serves both the container field and the click handler, so the error text
        // names both. castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.more_events_ll, "field 'mMoreEventsLl' and method 'onClickMoreEvents'");
        target.mMoreEventsLl = Utils.castView(view, R.id.more_events_ll, "field 'mMoreEventsLl'", LinearLayout.class);
        // Kept apart from the holder's field so that unbind can still reach the view after
        // clearing the fields and remove the listener.
        moreEventsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMoreEvents();
            }
        });
        // Like the earlier lookups, this throws if the id is missing from the row.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mDateTitleTv = Utils.findRequiredViewAsType(source, R.id.date_title_tv, "field 'mDateTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AlertMessageDeviceAdapter.MsgAlertHolder target = this.target;
        // target is set to null before the fields are cleared, so this check catches a repeated
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeviceNameTv = null;
        target.mNumEventsTv = null;
        target.mMoreEventsLl = null;
        target.mRecyclerView = null;
        target.mDateTitleTv = null;

        moreEventsView.setOnClickListener(null);
        moreEventsView = null;
    }
}
