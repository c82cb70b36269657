/*
 * Picker for the detection alarm warning tone. The view model supplies the tone list and the
 * checked position, and row taps are passed back to it. Confirm calls saveTone; on success the
 * returned Intent becomes the RESULT_OK result and the screen closes. Recording a new tone starts
 * through an activity-result launcher, and the outcome is returned to the view model. Loading and
 * error messages are shown from their own observers.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.x350.bean.X35DevAlarmWarningTone;
import com.bravora.modulemain.x350.model.X35DevSettingDetectAlarmWarningToneSelectVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingAlarmWarningToneAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DevSettingDetectAlarmWarningToneSelectActivity extends X35CommonActivity {

    private X35MainActivityCommonListBinding binding;
    private X35DevSettingDetectAlarmWarningToneSelectVM viewModel;
    private X35DevSettingAlarmWarningToneAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_activity_common_list);
        // Observers are registered before initView creates the adapter. The list and
        // checked-position observers depend on LiveData delivering values only once the activity
        // is started, which is after initView has run.
        bindViewModel();
        initView();
    }

    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(X35DevSettingDetectAlarmWarningToneSelectVM.class);
        viewModel.initData(getIntent());

        viewModel.getItems().observe(this, (itemEvent)-> {
            // Every event here is read through getContentInfNotHandled, and a null value is
            // ignored.
            List<X35DevAlarmWarningTone> items = itemEvent.getContentInfNotHandled();
            if (items != null) {
                adapter.setList(items);
            }
        });

        viewModel.getSaveSuccess().observe(this, (successEvent)-> {
            Intent intent = successEvent.getContentInfNotHandled();
            if (intent != null) {
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // A recorded tone sets the result without finishing. If the user then leaves with the back
        // arrow, the caller still receives RESULT_OK with tone_name.
        viewModel.getChangedRecord().observe(this, (newRecordEvent)-> {
            String toneName = newRecordEvent.getContentInfNotHandled();
            if (toneName != null) {
                setResult(RESULT_OK, new Intent().putExtra("tone_name", toneName));
            }
        });

        viewModel.getGoRecordVoice().observe(this, (intentEvent)-> {
            Intent intent = intentEvent.getContentInfNotHandled();
            if (intent != null) {
                recordTone.launch(intent);
            }
        });

        viewModel.getCheckedPosition().observe(this, (checkedPositionEvent)-> {
            Integer position = checkedPositionEvent.getContentInfNotHandled();
            if (position != null) {
                adapter.checkedItem(position);
            }
        });

        // isShow true shows the indicator with its message; false hides it.
        viewModel.getLoading().observe(this, (loading)-> {
            if (loading.isShow()) {
                showLoading(loading.getMsg());
            } else {
                dismissLoading();
            }
        });

        viewModel.getErrorMsg().observe(this, (errorMsg)-> {
            showErrorMsg(errorMsg);
        });
    }

    private void initView() {
        binding.setTitleBarName(getString(SrcStringManager.SRC_devicesetting_select_a_tone));
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.ivTitleBack.setOnClickListener((v) -> {
            finish();
        });

        binding.titleBar.tvTitleRight.setText(SrcStringManager.SRC_confirm);
        binding.titleBar.tvTitleRight.setTextColor(0xff4D94FF);
        binding.titleBar.tvTitleRight.setOnClickListener((v)-> {
            viewModel.saveTone();
        });

        adapter = new X35DevSettingAlarmWarningToneAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position)-> {
            viewModel.onItemClick(position);
        });

        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(adapter);
        // Only the top padding changes, to 12 dp. The bottom padding is kept and left and right
        // become 0.
        binding.rvContent.setPadding(0, dp(12), 0, binding.rvContent.getPaddingBottom());
    }

    /**
     * Registered in a field initializer so registration happens before the activity reaches the
     * started state, which the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> recordTone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result)-> {
        viewModel.onRecordResult(result);
    });
}
