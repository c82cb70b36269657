/*
 * Lets the user pick a device time zone from a searchable list. A header with a search field is
 * added to the adapter. Each text change passes the query to viewModel.searchTimeZone and shows or
 * hides a clear icon. The confirm button, back arrow and back key all go through saveWhenFinish.
 * That method either waits for the view model's save result or finishes at once.
 */
package com.bravora.modulemain.x350.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemDeviceTimezoneHeadBinding;
import com.bravora.modulemain.x350.model.X35DevSettingTimeZoneVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * @Description : 设备时区设置
 */
public class X35DevSettingTimeZoneActivity extends X35DevSettingCommonListActivity<X35DevSettingTimeZoneVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Time_zone_setting);
    }

    @Override
    protected void initData(X35DevSettingTimeZoneVM viewModel) {
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.tvTitleRight.setOnClickListener(v -> saveWhenFinish());
        binding.titleBar.ivTitleBack.setOnClickListener(v -> saveWhenFinish());

        // The screen finishes whether the save succeeded or failed. Only success sets RESULT_OK,
        // so to the caller a failed save looks like no change.
        viewModel.getSaveData().observe(this, s -> {
            dismissLoading();
            if (s) {
                setResult(RESULT_OK);
            }
            finish();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.itemClick(position, (com.bravora.modulemain.pojo.X35SettingItem) adapter.getItem(position));
        });

        // Inflated against rvContent without attaching, so it gets list layout params; it is added
        // as the adapter header at the end of initData.
        X35MainItemDeviceTimezoneHeadBinding headBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_timezone_head, binding.rvContent, false);
        headBinding.searchEdt.setHint(getString(SrcStringManager.SRC_deviceSetting_Search_area_time_zone));
        headBinding.searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text. An empty query is still passed to
                // the view model.
                headBinding.cancelIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                viewModel.searchTimeZone(s.toString());
            }
        });
        headBinding.cancelIv.setOnClickListener(v -> {
            // Setting empty text also fires afterTextChanged, which hides the icon and searches
            // with the empty query.
            headBinding.searchEdt.setText("");
            headBinding.cancelIv.setVisibility(View.GONE);
        });

        // Losing focus closes the soft keyboard so it does not stay over the list.
        headBinding.searchEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                hideInputMethod();
            }
        });
        mAdapter.addHeaderView(headBinding.getRoot());
    }

    @Override
    public void onBackPressed() {
        saveWhenFinish();
    }

    private void saveWhenFinish() {
        // A true result means a save has started and the getSaveData observer will finish the
        // screen. On false, the screen finishes right away.
        if (viewModel.checkModifyAndSave()) {
            showLoading();
        } else {
            finish();
        }
        // Runs in both branches, so the keyboard is closed whether the screen waits for a save or
        // finishes.
        hideInputMethod();
    }

    private void hideInputMethod() {
        View view = getWindow().getCurrentFocus();
        // getCurrentFocus is null when nothing has focus; a view without a window token cannot be
        // used to hide the keyboard.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
