/*
 * Camera start-up step of base-station setup: the screen plays the live preview into a GL surface,
 * marks each of four channels with a status overlay and lists the instruction steps with an image.
 * The surface's loading-mask callbacks and a connectivity receiver toggle those overlays. Video
 * first starts in surfacePrepare; after that it is stopped in onPause and restarted in onResume,
 * gated by mSurfaceReady. Tapping complete shows a loading dialog and calls configEnd, and
 * configFinish then opens the channel-name screen with the presenter's bundle. The receiver
 * registered in initData is unregistered in onDestroy.
 */
package com.dalvafen.device.mvp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.view.ILoadingMask;
import com.app.jagles.view.JAGLSurfaceView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.mvp.contact.X35BaseStationPreviewContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationPreviewPresenter;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35BaseStationPreviewActivity extends X35BaseMvpActivity implements X35BaseStationPreviewContact.IView{

    private static final String TAG = "X35BSPreviewActivity";

    @BindView(R2.id.content_tv)
    TextView mContentTv;

    @BindView(R2.id.dynamic_ll)
    LinearLayout mDynamicLl;

    @BindView(R2.id.loading_ll)
    LinearLayout mLoadingLl;

    /**
     * Four channel labels and four status overlays, where list index equals channel number 0 to 3;
     * each status view sits in a FrameLayout whose background is tinted with it.
     */
    @BindViews({R2.id.ch1_tv,R2.id.ch2_tv,R2.id.ch3_tv,R2.id.ch4_tv})
    List<TextView> mChTvs;

    @BindViews({R2.id.status_1_tv,R2.id.status_2_tv,R2.id.status_3_tv,R2.id.status_4_tv})
    List<TextView> mStatusTvs;

    @BindView(R2.id.question_tv)
    TextView mQuestionTv;

    @BindView(R2.id.complete_tv)
    TextView mCompleteTv;

    @BindView(R2.id.render_view)
    JAGLSurfaceView mSurfaceView;

    private X35LoadingDialog mLoadingDialog;

    private final X35BaseStationPreviewContact.Presenter mPresenter = new X35BaseStationPreviewPresenter();

    /**
     * Stays false until surfacePrepare runs; before that, onResume and onPause leave the video
     * alone.
     */
    private boolean mSurfaceReady;

    private NetworkBroadcastReceiver mNetworkReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_x35_base_station_preview;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        mLoadingDialog = new X35LoadingDialog(this);
        mPresenter.setArguments(getIntent().getExtras());

        // Registered here and released only in onDestroy, so the overlays react to connectivity
        // changes even while the screen is paused.
        mNetworkReceiver = new NetworkBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver,filter);
    }

    private void initView() {
        ButterKnife.bind(this);
        String title = mPresenter.getConfigTitle();
        // Only null is filtered here, so an empty title still replaces the current one.
        if (null != title){
            setTitle(title);
        }

        backClick(null);

        // keep the preview at a 16:9 aspect ratio
        mSurfaceView.post(() -> {
            // Posted so the width is already measured; e.g. a width of 1080 gives 1080 / 1.777… =
            // 607.5, truncated to 607.
            int height = (int)(mSurfaceView.getWidth() * 1f / (16f / 9f));
            ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
            lp.height = height;
            mSurfaceView.setLayoutParams(lp);
        });
        mSurfaceView.setILoadingMask(new ILoadingMask() {
            @Override
            public void showLoading(int channel) {
                // Posting runs the update on the UI thread whichever thread calls in; the
                // isFinishing check skips updates on a closing screen.
                mLoadingLl.post(() -> {
                    if (isFinishing()){
                        return;
                    }

                    // Channels outside 0 to 3, such as -1 or 4, are ignored.
                    if (channel >= 0 && channel < mStatusTvs.size()){
                        TextView textView = mStatusTvs.get(channel);
                        // The background is tinted only when the overlay actually changes state.
                        if (textView.getVisibility() != View.VISIBLE){
                            textView.setVisibility(View.VISIBLE);
                            FrameLayout frameLayout = (FrameLayout)textView.getParent();
                            int color = getResources().getColor(R.color.src_text_c17);
                            frameLayout.setBackgroundColor(color);
                        }
                    }
                });
            }

            @Override
            public void hideLoading(int channel) {
                mLoadingLl.post(() -> {
                    if (isFinishing()){
                        return;
                    }

                    // The overlay hides only while the presenter reports that channel as playing,
                    // so a hide request for a stopped channel keeps it visible.
                    if (channel >= 0 && channel < mStatusTvs.size() && mPresenter.isPlayingWithChannel(channel)){
                        TextView textView = mStatusTvs.get(channel);
                        if (textView.getVisibility() != View.GONE){
                            textView.setVisibility(View.GONE);
                            FrameLayout frameLayout = (FrameLayout) textView.getParent();
                            int color = Color.TRANSPARENT;
                            frameLayout.setBackgroundColor(color);
                        }
                    }
                });
            }

            @Override
            public void setSplit(int mode) {

            }

            @Override
            public void setPage(int page) {

            }

            @Override
            public boolean isLoadingShow(int channel) {
                // Reads visibility directly instead of posting, so it reflects only show or hide
                // updates that have already run.
                if (channel >= 0 && channel < mStatusTvs.size()){
                    TextView textView = mStatusTvs.get(channel);
                    return textView.getVisibility() == View.VISIBLE;
                }
                return false;
            }
        });

        for (int i = 0; i < mChTvs.size(); i++) {
            TextView textView = mChTvs.get(i);
            // Index 0 is labelled CH1, up to CH4.
            textView.setText("CH" + (i + 1));
        }

        mContentTv.setText(SrcStringManager.SRC_Addevice_turn_on_camera_as_follows);

        mQuestionTv.setText(SrcStringManager.SRC_addDevice_camera_cannot_connected_normally);
        mQuestionTv.getPaint().setAntiAlias(true);
        // The underline marks the question text as a link; tapping it opens the pair instruction
        // screen.
        mQuestionTv.getPaint().setUnderlineText(true);

        mCompleteTv.setText(SrcStringManager.SRC_addDevice_Camera_startup_completed);

        createContent();

        // Called after bind; surfacePrepare is the callback that later sets mSurfaceReady and
        // starts video.
        mPresenter.configSurface(mSurfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first start happens in surfacePrepare, so this only restarts video on later resumes.
        if (mSurfaceReady){
            mPresenter.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSurfaceReady){
            mPresenter.stopVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mNetworkReceiver){
            // Nulled after unregistering so the guard blocks a second unregister.
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
    }

    @Override
    public void surfacePrepare(RenderPipe renderPipe) {
        mSurfaceReady = true;
        mPresenter.startVideo();
    }

    @Override
    public void configFinish() {
        if (null != mLoadingDialog){
            mLoadingDialog.dismiss();
        }
        // This screen is not finished, so going back from the channel-name screen returns here.
        startActivity(new Intent(this, X35BaseStationChannelNameActivity.class)
                .putExtras(mPresenter.getExtraBundle()));
    }

    @OnClick(R2.id.question_tv)
    void clickQuestion(View v){
        // Opens the instruction screen without passing any extras.
        startActivity(new Intent(this,X35BaseStationPairActivity.class));
    }

    @OnClick(R2.id.complete_tv)
    void clickComplete(View v){
        if (null != mLoadingDialog){
            mLoadingDialog.show();
        }

        // The dialog shown above is dismissed in configFinish.
        mPresenter.configEnd();
    }

    /**
     * Unlike the pair screen, the steps come first and the image is appended after them; the
     * layout is cleared before each rebuild.
     */
    private void createContent(){
        mDynamicLl.removeAllViews();

        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int topMargin = (int)DisplayUtil.dip2px(this,16.73f);
        textLp.topMargin = topMargin;

        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int)DisplayUtil.dip2px(this,294)
        );
        imageLp.topMargin = topMargin;
        imageLp.gravity = Gravity.CENTER_HORIZONTAL;

        String[] stepArray = mPresenter.getConfigStepDescription();
        if (null != stepArray && stepArray.length > 0){
            for (String desc : stepArray){
                if (TextUtils.isEmpty(desc)){
                    continue;
                }

                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.src_text_c40));
                textView.setTextSize(14.63F);
                textView.setText(desc);
                mDynamicLl.addView(textView,textLp);
            }
        }

        ImageView imageView = new ImageView(this);
        mDynamicLl.addView(imageView,imageLp);

        // A null or empty URL loads the default camera image directly, and a URL that fails to
        // load falls back to it.
        String imageUrl = mPresenter.getConfigImgUrl();
        if (!TextUtils.isEmpty(imageUrl)){
            Glide.with(this).load(imageUrl)
                    .apply(new RequestOptions()
                            .error(R.mipmap.base_station_camera_default))
                    .into(imageView);
        } else {
            Glide.with(this).load(R.mipmap.base_station_camera_default)
                    .into(imageView);
        }
    }

    private class NetworkBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (null == action){
                return;
            }

            switch (action){
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // On loss of connectivity every overlay is shown; nothing is hidden here on
                    // reconnection, so overlays clear only through hideLoading.
                    if (!NetworkUtil.isNetworkConnected(context)){
                        for (TextView textView : mStatusTvs) {
                            if (textView.getVisibility() != View.VISIBLE){
                                textView.setVisibility(View.VISIBLE);
                                FrameLayout frameLayout = (FrameLayout) textView.getParent();
                                int color = getResources().getColor(R.color.src_text_c17);
                                frameLayout.setBackgroundColor(color);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
