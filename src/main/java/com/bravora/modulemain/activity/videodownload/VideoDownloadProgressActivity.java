/*
 * Shows the shared download queue (`BaseVideoDownloadActivity.selectedList`) with per-item
 * progress and lets the user select and delete entries. Deletions are posted as a
 * `DownloadProcessRemoveEvent`, which the download screen's subscriber applies to the queue.
 * Download progress comes back as a `DownloadResultEvent`. Only row 0 is treated as the active
 * download: it is refreshed on progress and removed when done. The screen closes when the list
 * empties.
 */
package com.bravora.modulemain.activity.videodownload;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.VideoDownloadProgressAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.event.DownloadResultEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.JAEventBus;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadProgressActivity extends BaseActivity implements VideoDownloadProgressAdapter.OnItemClickListener {

    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;
    @BindView(R2.id.recycler_view)
    JARecyclerView recyclerView;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout rightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView cancelTv;
    @BindView(R2.id.delete_ll)
    LinearLayout deleteLayout;
    @BindView(R2.id.delete_tv)
    TextView mDeleteTv;
    private VideoDownloadProgressAdapter adapter;
    /**
     * Rows the user has marked for deletion. It is kept in step with each item's checked flag.
     */
    public List<RecordItemInfoV3> deleteList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_video_download_progress);
        ButterKnife.bind(this);
        // Registered before any data loads. It must be unregistered in `onDestroy`, or the bus
        // keeps posting to a destroyed activity.
        JAEventBus.getInstance().register(this);
        initBase();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAEventBus.getInstance().unregister(this);
    }

    private void initBase() {
    }

    private void initStatusBar() {
        if (!StatusBarUtils.isStatusBarEnable(this)) return;
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);

        StatusBarUtils.setTranslucentStatus(this);

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        // The title count comes from the shared queue size at creation. Later changes go through
        // `updateTitleNum`, which uses the adapter count.
        setBaseTitle(String.format(getString(SrcStringManager.SRC_preview_download_progress_number), "" + BaseVideoDownloadActivity.selectedList.size()));
        initStatusBar();
        mTitleBgFl.setBackgroundColor(Color.WHITE);
        mTitleTv.setTextColor(0xff010101);
        mCommonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        rightFl.setVisibility(View.VISIBLE);
        cancelTv.setText(SrcStringManager.SRC_cancel);
        cancelTv.setTextColor(getResources().getColor(R.color.src_text_c19));
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 16f));
        // Hidden until at least one row is selected. See `updateNumSelected`.
        cancelTv.setVisibility(View.GONE);
        mDeleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
        deleteLayout.setBackgroundColor(getResources().getColor(R.color.common_utils_white));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoDownloadProgressAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = VideoDownloadProgressActivity.this.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding_8);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void initData() {
        // Clears any selection left over on the shared items, so every row starts unselected.
        for (RecordItemInfoV3 recordItemInfoV3 : BaseVideoDownloadActivity.selectedList) {
            recordItemInfoV3.setChecked(false);
        }
        adapter.setData(BaseVideoDownloadActivity.selectedList);
        deleteList = new ArrayList<>();
    }

    @OnClick(R2.id.common_title_right_tv)
    void onClickCancel() {
        // Unchecks every selected row and empties the selection. With an empty selection nothing
        // changes.
        if(deleteList.size() > 0) {
            for (RecordItemInfoV3 deleteItem : deleteList) {
                deleteItem.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            deleteList.clear();
            updateNumSelected();
        }
    }

    private void updateNumSelected() {
        // The cancel button and the delete bar are visible together, and only while the selection
        // is non-empty.
        cancelTv.setVisibility(deleteList.size() == 0 ? View.GONE : View.VISIBLE);
        deleteLayout.setVisibility(deleteList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void updateTitleNum() {
        setBaseTitle(String.format(getString(SrcStringManager.SRC_preview_download_progress_number), adapter.getItemCount() + ""));
    }

    @OnClick(R2.id.delete_ll)
    void onClickDelete() {
        if(deleteList.size() > 0)
        {
            // Rows are removed from the adapter here. The download queue itself is changed by the
            // event subscriber.
            adapter.remove(deleteList);
            DownloadProcessRemoveEvent event = new DownloadProcessRemoveEvent();
            event.removeList = new ArrayList<>();
            // The event carries this same `deleteList` object, not a copy.
            event.removeList = deleteList;
            JAEventBus.getInstance().post(event);
            deleteList.clear();
            JAToast.show(this,SrcStringManager.SRC_delete_success);
        }
        updateTitleNum();
        updateNumSelected();
        // Closes the screen once no rows remain after the delete.
        if(adapter.getResourceList().size() <= 0) this.finish();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        this.finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        RecordItemInfoV3 item = adapter.getResourceList().get(position);
        if (item.isChecked()) {
            deleteList.add(item);
        } else {
            deleteList.remove(item);
        }
        updateNumSelected();
    }

    @Subscribe
    public void onDownloadResult(DownloadResultEvent event) {
        if (event.isNetworkActiveClosed) {
            finish();
            return;
        }
        // A positive progress refreshes only row 0 with the "update_progress" payload, so the
        // adapter can redraw just the progress. Zero means the head item has finished.
        if(event.progress > 0) {
            adapter.notifyItemChanged(0,"update_progress");
        }
        else {
            if(adapter.getResourceList().size() > 0) {
                RecordItemInfoV3 item = adapter.getResourceList().get(0);
                // A finished row that was selected is dropped from the selection so it is not
                // deleted later.
                if (item.isChecked()) {
                    deleteList.remove(item);
                }
                // With more than one row left, the finished head row is removed. If it was the
                // last row, the screen closes.
                if (adapter.getResourceList().size() > 1) {
                    adapter.remove(0);
                    updateTitleNum();
                } else {
                    finish();
                }
            }
        }
    }
}
