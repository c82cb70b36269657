/*
 * Wires a MsgAlertHolder's view fields to the views of its inflated row, and sends taps on the row
 * background to the holder's onClickItemBg. The constructor must run before the holder's fields
 * are read. unbind reverses every assignment and detaches the click listener, and it may be called
 * only once.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class AlertMessageAdapter$MsgAlertHolder_ViewBinding implements Unbinder {
    private AlertMessageAdapter.MsgAlertHolder target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View itemBgView;

    public AlertMessageAdapter$MsgAlertHolder_ViewBinding(final AlertMessageAdapter.MsgAlertHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type; the
        // quoted text names the field in that error.
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'mTimeTv'", TextView.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.item_type_tv, "field 'mTypeTv'", TextView.class);
        target.mPushTypeIv = Utils.findRequiredViewAsType(source, R.id.item_push_type_iv, "field 'mPushTypeIv'", ImageView.class);
        target.mVideoDurationTv = Utils.findRequiredViewAsType(source, R.id.item_video_time_tv, "field 'mVideoDurationTv'", TextView.class);
        target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.item_channel_tv, "field 'mChannelTv'", TextView.class);
        target.mHeadListRv = Utils.findRequiredViewAsType(source, R.id.head_list_rv, "field 'mHeadListRv'", RecyclerView.class);
        target.mImageIv = Utils.findRequiredViewAsType(source, R.id.item_image_iv, "field 'mImageIv'", ImageView.class);
        itemBgView = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
        // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
        // gives one onClickItemBg call.
        itemBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItemBg();
            }
        });
    }

    @Override
    public void unbind() {
        AlertMessageAdapter.MsgAlertHolder target = this.target;
        // target is set to null before the fields are cleared, so a second unbind finds it null
        // and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeTv = null;
        target.mTypeTv = null;
        target.mPushTypeIv = null;
        target.mVideoDurationTv = null;
        target.mChannelTv = null;
        target.mHeadListRv = null;
        target.mImageIv = null;

        // Detaching the listener drops the anonymous listener's reference to the holder.
        itemBgView.setOnClickListener(null);
        itemBgView = null;
    }
}
