/*
 * Lets the user pick a night-vision mode from a grid. The view model is built from the launching
 * intent and publishes the list, the checked position, loading state and errors; the activity
 * applies them to the adapter and title bar. Item clicks are sent back to the view model as
 * positions. The back arrow, the title confirm button and the system back key all end in
 * handleBack, which reports RESULT_OK only when the view model says the selection was modified.
 */
package com.bravora.modulemain.x350.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityNightModeBinding;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulemain.x350.model.X35DevSettingNightModeVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingNightModeAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 夜间模式设置
 */
public class X35DevSettingNightModeActivity extends X35CommonActivity {

    private X35DevSettingNightModeVM viewModel;

    private X35MainActivityNightModeBinding binding;

    private X35DevSettingNightModeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_activity_night_mode);
        // The observers are registered before initView creates the adapter. This works because
        // LiveData delivers values only once the activity is started, which is after onCreate has
        // finished.
        bindViewModel();
        initView();
    }

    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(X35DevSettingNightModeVM.class);
        viewModel.initData(getIntent());
        viewModel.getItems().observe(this, x35DevNightModeListEvent -> {
            // A null content is skipped, so the adapter keeps the list it already shows.
            List<X35DevNightMode> nightModeList = x35DevNightModeListEvent.getContentInfNotHandled();
            if (nightModeList != null) {
                adapter.setList(nightModeList);
            }
        });
        viewModel.getCheckedPosition().observe(this, integerEvent -> {
            Integer checkedPosition = integerEvent.getContentInfNotHandled();
            if (checkedPosition != null) {
                adapter.checkedItem(checkedPosition);
            }
        });
        viewModel.getLoading().observe(this, loading -> {
            if (loading.isShow()) {
                showLoading(loading.getMsg());
            } else {
                dismissLoading();
            }
        });
        viewModel.getErrorMsg().observe(this, this::showErrorMsg);
    }

    private void initView() {
        binding.setTitleBarName(getString(SrcStringManager.SRC_devicesetting_Night_vision_fill_light));
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.ivTitleBack.setOnClickListener(v -> {
            handleBack();
        });
        //替换确认按钮的样式
        binding.titleBar.tvTitleRight.setText(SrcStringManager.SRC_confirm);
        // The right-hand text is set again and coloured directly on the view, which overrides the
        // styling that came from the bound title text.
        binding.titleBar.tvTitleRight.setTextColor(0xFF4D94FF);
        binding.titleBar.tvTitleRight.setOnClickListener(v -> {
            handleBack();

        });

        adapter = new X35DevSettingNightModeAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> viewModel.onItemClick(position));
        binding.rvContent.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The grid has two spans. With more than three items, the last two items take one
                // span each and share the final row, while every other item fills a whole row. For
                // example, with 5 items, positions 0 to 2 are full rows and positions 3 and 4 sit
                // side by side. With three or fewer items, every item spans the full width.
                if (adapter.getItemCount() > 3 && (position == adapter.getItemCount() - 1 || position == adapter.getItemCount() - 2)) {
                    //最后一个或倒数第二哥占一个
                    return 1;
                }
                //其余占两个
                return 2;
            }
        });
        binding.rvContent.setLayoutManager(gridLayoutManager);
        binding.rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the last, gets the same bottom gap, read from a dimension
                // resource.
                outRect.bottom = (int) getResources().getDimension(R.dimen.common_utils_divider_radius);
            }
        });
    }

    /**
     * 处理点击返回/手机返回键操作
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        // Without a modification the result stays at its default. The NVR settings screen then
        // skips refreshing its night-mode text, because it refreshes only on RESULT_OK.
        if (viewModel.isModify()) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
