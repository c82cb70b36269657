/*
 * Lists all 4G data packages for a device. Instead of the base adapter it uses
 * X35LtePackageAdapter, wired up in bindListAdapter. View-model events are applied to the adapter:
 * whole-list replacement, single-item change, insertions and range removals. An emptyList event
 * installs the empty-state layout. initData has nothing to set up.
 */
package com.bravora.modulemain.x350.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35LtePackageVM;
import com.bravora.modulemain.x350.view.adapter.X35LtePackageAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 *
 *@Description: 4G流量全部套餐
 *
 */
public class X35LtePackageActivity extends X35DevSettingCommonListActivity<X35LtePackageVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package);
    }

    @Override
    protected void bindViewModelEvent(X35LtePackageVM viewModel) {
        super.bindViewModelEvent(viewModel);
        // Any emission sets the empty layout; the value itself is not read.
        viewModel.emptyList.observe(this, s -> {
            if (mAdapter != null) {
                mAdapter.setEmptyView(R.layout.x35_mian_dev_setting_list_empty_layout);
            }
        });
    }

    @Override
    protected void initData(X35LtePackageVM viewModel) {

    }

    @Override
    protected void bindListAdapter() {
        mAdapter = new X35LtePackageAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(mAdapter);
        if (viewModel != null) {
            viewModel.getSettingItems().observe(this, listEvent -> {
                // A null list is skipped, so the adapter keeps its current items.
                List<X35SettingItem> contentInfNotHandled = listEvent.getContentInfNotHandled();
                if (contentInfNotHandled != null) {
                    mAdapter.setList(contentInfNotHandled);
                }
            });
            viewModel.getItemChanged().observe(this, (position) -> {
                // first is the position and second is the new item at that position.
                mAdapter.setData(position.first, position.second);
            });
            viewModel.getAddItems().observe(this, (pair) -> {
                mAdapter.addData(pair.first, pair.second);
            });
            viewModel.getRemoveItemsCount().observe(this, (pair) -> {
                // Items are removed by value, and the notified range starts at pair.first with the
                // removed count. For example, first 3 and two items refresh positions 3 and 4,
                // which assumes the removed items sit together from that position.
                mAdapter.getData().removeAll(pair.second);
                mAdapter.notifyItemRangeRemoved(pair.first, pair.second.size());
            });
        }
    }
}
