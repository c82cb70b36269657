/*
 * Lists the channels available for download. Tapping a row parses its tag as a channel number,
 * asks the view model to open the download page and closes this screen. When the view model emits
 * on emptyView, the list is cleared and a placeholder with an icon and the message is shown
 * instead.
 */
package com.bravora.modulemain.x350.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingDownloadChannelVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 下级通道下载
 */
public class X35DevSettingDownloadChanelActivity extends X35DevSettingCommonListActivity<X35DevSettingDownloadChannelVM> {
    /**
     * Built on the first empty emission and reused afterwards; its text is set only at creation,
     * so later emissions keep the first message.
     */
    private View mErrorView;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Channel_selection);
    }

    @Override
    protected void initData(X35DevSettingDownloadChannelVM vModel) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item= (X35SettingItem) adapter.getItem(position);
            // 标签为空时不处理
            if (item.getItemTag() == null) return;

            // The tag must be a decimal integer string, e.g. "3" gives channel 3; anything else
            // makes parseInt throw NumberFormatException. The screen finishes right after the
            // hand-off.
            vModel.gotoDownloadPage(Integer.parseInt(item.getItemTag()));
            finish();
        });
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingDownloadChannelVM vModel) {
        super.bindViewModelEvent(vModel);
        vModel.emptyView.observe(this,string->{
            showEmptyView(string);
        });
    }

    private void showEmptyView(String msg){
        // 视图数据
        if (mErrorView==null){
            LinearLayout mErrorRoot = new LinearLayout(this);
            mErrorRoot.setOrientation(LinearLayout.VERTICAL);
            mErrorRoot.setGravity(Gravity.CENTER_HORIZONTAL);
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The placeholder sits 140 dp below the top and is centred horizontally, with an 87 ×
            // 100 dp icon above the message.
            rootParams.topMargin = dp(140);
            rootParams.gravity = Gravity.CENTER_HORIZONTAL;
            mErrorRoot.setLayoutParams(rootParams);

            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(dp(87), dp(100));
            contentParams.gravity = Gravity.CENTER_HORIZONTAL;

            // 图标
            ImageView contentIcon = new ImageView(this);
            contentIcon.setLayoutParams(contentParams);
            Glide.with(this).load(R.mipmap.storage_ic_channel_none).into(contentIcon);

            // 文本
            LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView errorLabel = new TextView(this);
            errorParams.gravity = Gravity.CENTER_HORIZONTAL;
            errorLabel.setLayoutParams(errorParams);
            errorLabel.setText(msg);
            errorLabel.setTextSize(15f);
            errorLabel.setTextColor(getResources().getColor(R.color.src_text_c40));
            // Half alpha dims the message text on top of its colour resource.
            errorLabel.setAlpha(0.5f);

            // 添加视图
            mErrorRoot.addView(contentIcon);
            mErrorRoot.addView(errorLabel);
            mErrorView=mErrorRoot;
        }
        // The list is cleared in place, which the adapter does not see on its own, so a full
        // refresh is needed for the empty view to appear.
        mAdapter.setEmptyView(mErrorView);
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }
}
