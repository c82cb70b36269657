/*
 * Wires the view model to the list screen in initData. The title follows titleName. A header and a
 * footer are built once and added to or taken from the adapter as hasHeader and hasFooter change.
 * One-shot events open the recharge page, an outside link or the login screen. Results of the
 * recharge page go to onUnlockCardResult through mCardLauncher.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.chenenyu.router.Router;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDevSetting4gCardFooterBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSetting4gcardDataBinding;
import com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设置 -> 4G卡管理: the card rows of the view model, a data usage header while a package is
 * active, and a footer with the recharge button and the other card picture.
 */
public class X35DevSetting4gCardManagerActivity extends X35DevSettingCommonListActivity<X35DevSetting4gCardManagerVM> {

    /**
     * Built once in initData and kept, so the same views can be added and removed again.
     */
    private X35MainItemDevSetting4gcardDataBinding mHeaderBinding;
    private X35MainDevSetting4gCardFooterBinding mFooterBinding;

    /**
     * Pages that report a changed card (unlock, recharge) reload the card data on RESULT_OK.
     */
    private ActivityResultLauncher<Intent> mCardLauncher;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_4G_card_management);
    }

    @Override
    protected void initData(X35DevSetting4gCardManagerVM viewModel) {
        mCardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), viewModel::onUnlockCardResult);
        viewModel.titleName.observe(this, title -> binding.setTitleBarName(title));

        // Inflated against rvContent without attaching, so the adapter decides when the header
        // joins the list.
        mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_dev_setting_4gcard_data, binding.rvContent, false);
        mHeaderBinding.setVm(viewModel);
        mHeaderBinding.setLifecycleOwner(this);
        // The header shown again stays where it is: taking it out and back in at once would leave
        // its row both leaving and coming in the list.
        viewModel.hasHeader.observe(this, hasHeader -> {
            if (hasHeader == null || !hasHeader) {
                mAdapter.removeHeaderView(mHeaderBinding.getRoot());
            } else if (mHeaderBinding.getRoot().getParent() == null) {
                mAdapter.addHeaderView(mHeaderBinding.getRoot());
            }
        });

        mFooterBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dev_setting_4g_card_footer, binding.rvContent, false);
        mFooterBinding.setVm(viewModel);
        mFooterBinding.setLifecycleOwner(this);
        mFooterBinding.tvRecharge.setOnClickListener(v -> viewModel.onClickRecharge());
        viewModel.hasFooter.observe(this, hasFooter -> {
            // Removing first means a footer shown twice is never added twice.
            mAdapter.removeFooterView(mFooterBinding.getRoot());
            if (hasFooter != null && hasFooter) {
                mAdapter.addFooterView(mFooterBinding.getRoot());
            }
        });

        // The url opens in whichever app handles ACTION_VIEW for it.
        viewModel.externalRecharge.observe(this, url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        viewModel.goRecharge.observe(this, unused -> {
            Intent intent = new Intent();
            // Looked up by class name and given this screen's extras; resolveActivity returns null
            // when no such activity is in the package, and then nothing opens.
            intent.setClassName(getPackageName(), "com.bravora.modulemain.activity.lte.LteRechargeActivity");
            intent.putExtras(getIntent().getExtras());
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                mCardLauncher.launch(intent);
            }
        });
        // Opens the login screen through the router, found by its class name.
        viewModel.showLoginDialog.observe(this, unused ->
                Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").go(this));
        // Messages from emptyView are shown as errors.
        viewModel.emptyView.observe(this, this::showErrorMsg);
    }
}
