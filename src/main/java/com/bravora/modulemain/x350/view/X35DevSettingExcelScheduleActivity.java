/*
 * Shows a weekly schedule editor: a grid of 168 checkable cells (seven day columns by 24 hour
 * rows), with a column of hour labels beside it and a row of weekday headers above it. The view
 * model reads the launch intent and supplies the saved week data to the grid adapter. On confirm,
 * the adapter's checked cells go to the view model, which emits the saved schedule; that schedule
 * is returned to the caller under the "data" extra. The grid cannot scroll vertically on its own
 * and only moves by mirroring the hour column's scroll, which keeps rows level with their labels.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingExcelScheduleBinding;
import com.bravora.modulemain.x350.model.X35DevSettingScheduleVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingScheduleAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingExcelScheduleActivity extends X35CommonActivity {

    private X35MainActivityDevSettingExcelScheduleBinding binding;
    private X35DevSettingScheduleVM viewModel;
    private X35DevSettingScheduleAdapter mSchAdapter;
    /**
     * The schedule grid's layout manager reads this flag. It is true only while the hour list is
     * scrolling, so the grid scrolls only by following that list.
     */
    private boolean canScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_activity_dev_setting_excel_schedule);

        // Runs before initAdapter, so mSchAdapter is still null here. The schList observer only
        // uses it inside a delayed runnable, and LiveData delivers values only once the activity
        // is started.
        bindViewModel();

        binding.includeTitle.setTitle(getString(SrcStringManager.SRC_devicesetting_Custom_detection_period));
        binding.includeTitle.ivTitleBack.setOnClickListener(v -> finish());
        binding.includeTitle.setRightText(getString(SrcStringManager.SRC_confirm));
        // Confirm hands the currently checked cells to the view model, and the outcome arrives
        // through getSaveSchedule.
        binding.includeTitle.tvTitleRight.setOnClickListener(v -> viewModel.onClickConfirm(mSchAdapter.getCheckedList()));

        initAdapter();

        binding.tvSelectAll.setOnClickListener(v -> {
            // Marks every cell checked. The adapter is refreshed inside the loop, once per cell.
            int size = mSchAdapter.getItemCount();
            for (int i = 0; i < size; i++) {
                mSchAdapter.changedItem(i, true);
                mSchAdapter.notifyDataSetChanged();
            }
        });
        binding.tvClear.setOnClickListener(v -> {
            // Unchecks every cell in the same way as select-all.
            int size = mSchAdapter.getItemCount();
            for (int i = 0; i < size; i++) {
                mSchAdapter.changedItem(i, false);
                mSchAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        List<String> hourList = new ArrayList<>();
        List<String> weekList = new ArrayList<>();
        List<String> scheduleList = new ArrayList<>();
        //初始化小时数据
        for (int i = 0; i <= 24; i++) {
            // Labels run from 00:00 to 24:00 inclusive, which gives 25 entries against 24 schedule
            // rows.
            hourList.add(String.format("%02d:00", i));
        }
        //初始化星期数据
        weekList.add(getString(SrcStringManager.SRC_Sunday));
        weekList.add(getString(SrcStringManager.SRC_Monday));
        weekList.add(getString(SrcStringManager.SRC_Tuesday));
        weekList.add(getString(SrcStringManager.SRC_Wednesday));
        weekList.add(getString(SrcStringManager.SRC_Thursday));
        weekList.add(getString(SrcStringManager.SRC_Friday));
        weekList.add(getString(SrcStringManager.SRC_Saturday));
        //初始化日程数据
        for (int i = 0; i < 168; i++) {
            // The 168 cells are 7 days × 24 hours filled row by row, and each cell's text is its
            // row number. For example, index 15 is row 15 / 7 = 2 and column 15 % 7 = 1, the
            // Monday column, because weekList starts at Sunday.
            scheduleList.add(String.valueOf(i / 7));
        }
        //将数据设置到对应recyclerView中
        //纵轴小时adapter
        binding.rvHour.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHour.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.x35_main_item_dev_setting_sch_hour, hourList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ((TextView) helper.itemView).setText(item);
            }
        });
        //横轴星期adapter
        binding.rvWeek.setLayoutManager(new GridLayoutManager(this, 7));
        binding.rvWeek.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.x35_main_item_dev_setting_sch_week, weekList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ((TextView) helper.itemView).setText(item);
            }
        });
        //日程adapter
        binding.rvSchedule.setLayoutManager(new GridLayoutManager(this, 7) {
            // Vertical scrolling is allowed only while the hour list's listener has set canScroll,
            // so a drag on the grid itself does not move it vertically.
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        });
        mSchAdapter = new X35DevSettingScheduleAdapter(scheduleList);
        binding.rvSchedule.setAdapter(mSchAdapter);
        binding.rvSchedule.setMatrixMode(false);
        binding.rvSchedule.setIsToggle(false);
        // Checked-state changes reported by the grid view are written into the adapter by
        // position.
        binding.rvSchedule.setOnItemCheckedChangedListener((bindingAdapterPosition, checked) -> mSchAdapter.changedItem(bindingAdapterPosition, checked));
        binding.rvSchedule.addItemDecoration(new SchGridItemDecoration());
        //日程列表默认不能上下滚动，小时列表滚动时才允许日程列表滚动，并同步滚动距离
        binding.rvHour.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Once the hour list settles, the grid is locked again.
                    canScroll = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flag is set before scrollBy because RecyclerView ignores the vertical delta
                // when its layout manager reports it cannot scroll vertically. Passing the same dy
                // keeps the rows aligned with the hour labels.
                canScroll = true;
                binding.rvSchedule.scrollBy(dx, dy);
            }
        });
    }

    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(X35DevSettingScheduleVM.class);
        viewModel.initData(getIntent());
        viewModel.getLoading().observe(this, loading -> {
            if (loading.isShow()) {
                showLoading(loading.getMsg());
            } else {
                dismissLoading();
            }
        });
        viewModel.getErrorMsg().observe(this, this::showErrorMsg);
        viewModel.getSaveSchedule().observe(this, schedule -> {
            if (schedule != null) {
                // A non-null schedule ends the screen and is returned under the "data" key.
                setResult(RESULT_OK, new Intent().putExtra("data", schedule));
                finish();
            }
        });
        // Applying the week data is deferred 100 ms through the grid view's message queue instead
        // of being done directly in the observer.
        viewModel.getSchList().observe(this, list -> binding.rvSchedule.postDelayed(() -> mSchAdapter.setWeekData(list), 100));
    }

    /**
     * Draws the grid lines. The item offsets reserve lineWidth pixels below every cell and above
     * first-row cells, and onDrawOver paints lines into those gaps on top of the cells.
     */
    private class SchGridItemDecoration extends RecyclerView.ItemDecoration {

        private final Paint paint;
        private final int lineWidth;
        private final int horMargin;

        private SchGridItemDecoration() {
            paint = new Paint();
            // Opaque light grey, written as ARGB.
            paint.setColor(0xffeaeaea);
            lineWidth = dp(1f);
            horMargin = dp(1f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Adapter positions 0–6 form the first row, which also needs room for the top border.
            if (position < 7) {
                outRect.set(0, lineWidth, 0, lineWidth);
            } else {
                outRect.set(0, 0, 0, lineWidth);
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            Rect rect = new Rect();
            // Indices here count laid-out child views, not adapter positions.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childAt = parent.getChildAt(i);
                //第一行view顶部一条横线
                if (i < 7) {
                    // Horizontal lines reach from lineWidth + horMargin left of the cell to
                    // horMargin past its right edge. With both at 3 px and a cell whose left is
                    // 100, a line spans x 94 to right + 3 and covers the 94–97 band used by the
                    // vertical line at the cell's left.
                    rect.set(childAt.getLeft() - lineWidth - horMargin, childAt.getTop() - lineWidth, childAt.getRight() + horMargin, childAt.getTop());
                    c.drawRect(rect, paint);
                }
                //非第一列view左侧一条竖线
                if (i % 7 != 0) {
                    rect.set(childAt.getLeft() - lineWidth - horMargin, childAt.getTop(), childAt.getLeft() - horMargin, childAt.getBottom() + lineWidth);
                    c.drawRect(rect, paint);
                }
                //每个view底部一条横线
                rect.set(childAt.getLeft() - lineWidth - horMargin, childAt.getBottom(), childAt.getRight() + horMargin, childAt.getBottom() + lineWidth);
                c.drawRect(rect, paint);
            }
        }
    }

}
