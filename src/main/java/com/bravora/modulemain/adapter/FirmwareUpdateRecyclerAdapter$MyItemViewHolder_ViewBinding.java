/*
 * Binds a FirmwareUpdateRecyclerAdapter.MyItemViewHolder to its row layout. The constructor finds
 * the title, description, content, choose icon, loading icon and progress bar by id and stores
 * them in the holder. It then wires two click handlers: the choose icon calls onClickItemChoose
 * and the row root calls onClickItemRoot. unbind clears those fields and both listeners, and a
 * second call throws.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;

public class FirmwareUpdateRecyclerAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
    private FirmwareUpdateRecyclerAdapter.MyItemViewHolder target;

    private View chooseIvView;
    private View rootView;

    public FirmwareUpdateRecyclerAdapter$MyItemViewHolder_ViewBinding(FirmwareUpdateRecyclerAdapter.MyItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
        target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'descriptionTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'contentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_choose_iv, "field 'chooseIv' and method 'onClickItemChoose'");
        target.chooseIv = Utils.castView(view, R.id.item_choose_iv, "field 'chooseIv'", ImageView.class);
        chooseIvView = view;
        // Both listeners are ButterKnife debouncing listeners, so a double tap on the icon or on
        // the root reaches the holder only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItemChoose(p0);
            }
        });
        target.loadingIv = Utils.findRequiredViewAsType(source, R.id.item_loading_iv, "field 'loadingIv'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_update_progressBar, "field 'progressBar'", HorizontalProgressBar.class);
        // The root container gets a click handler but no holder field. Only its View is kept here,
        // so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.root_fl, "method 'onClickItemRoot'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItemRoot(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FirmwareUpdateRecyclerAdapter.MyItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.descriptionTv = null;
        target.contentTv = null;
        target.chooseIv = null;
        target.loadingIv = null;
        target.progressBar = null;

        chooseIvView.setOnClickListener(null);
        chooseIvView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
