/*
 * Sets up an MVVM screen in onCreate. It inflates the layout from getLayoutId through data
 * binding, takes the view model from bindViewModel and subscribes to the view model's loading and
 * message channels. Loading values open or close the inherited dialog, and a tap on the dialog's
 * operation goes back to the view model by its code.
 */
package com.bravora.commonutils.mvvmbase;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.base.X35CommonActivity;

/**
 * Screen base of the MVVM screens: binds the data-binding layout, gets the view model and
 * observes what the view model asks of the screen (loading dialog, messages).
 */
public abstract class BaseMVVMActivity<VM extends BaseAndroidViewModel, B extends ViewDataBinding> extends X35CommonActivity {

    protected VM viewModel;
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both inflates the layout and installs it as this screen's
        // content view.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the views.
        binding.setLifecycleOwner(this);
        viewModel = bindViewModel();
        // bindViewModel may return null. Then no channel is observed and dialog operations are
        // dropped.
        if (viewModel != null) {
            bindViewModelEvent(viewModel);
        }
    }

    protected abstract int getLayoutId();

    protected abstract VM bindViewModel();

    /**
     * Observes the view model's loading and message channels; subclasses add their own.
     */
    protected void bindViewModelEvent(VM viewModel) {
        // The observers are tied to this screen's lifecycle: values arrive only while it is
        // started, and the subscriptions end on destroy. An override must call super to keep these
        // observers.
        viewModel.getLoading().observe(this, loading -> {
            if (loading.isShow()) {
                showLoading(loading.getMsg(), loading.isDim(), loading.isCancelable(), loading.getOperation(),
                        loading.getOperationCode());
            } else {
                dismissLoading();
            }
        });
        viewModel.getErrorMsg().observe(this, this::showErrorMsg);
        viewModel.getTipsMsg().observe(this, this::showTipsMsg);
        viewModel.getSuccessMsg().observe(this, this::showSuccessMsg);
    }

    /**
     * The loading dialog's operation goes to the view model.
     */
    @Override
    protected void onBaseLoadingDialogOperation(int operationCode) {
        if (viewModel != null) {
            viewModel.performLoadingOperation(operationCode);
        }
    }
}
