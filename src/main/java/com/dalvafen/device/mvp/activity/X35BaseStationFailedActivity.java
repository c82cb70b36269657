/*
 * Shows a base-station pairing failure with its reasons, the device image and id, and offers retry
 * or contact with support. Reasons come from the reason_list intent extra: the first one fills the
 * result text, and each further reason gets its own text view below it. The presenter receives the
 * intent extras in afterPresenterInited and supplies the device id, product image URL and extra
 * bundle. The support link stays invisible until supportOnlineService is called, and retry reopens
 * the add guide and closes this screen.
 */
package com.dalvafen.device.mvp.activity;

import static com.bravora.modulesrc.SrcStringManager.SRC_Addevice_pairing_fail;
import static com.bravora.modulesrc.SrcStringManager.SRC_Addevice_repairing;
import static com.bravora.modulesrc.SrcStringManager.SRC_devicelist_Contact_Customer_Service;
import static com.bravora.modulesrc.SrcStringManager.SRC_text_ID_1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.mvp.contact.X35BaseStationFailedContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationFailedPresenter;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.List;

public class X35BaseStationFailedActivity extends X35BaseMvpActivity implements X35BaseStationFailedContact.IView {


    /**
     * Intent key for an ArrayList of reason strings; if the extra is missing, only the layout's
     * default result text shows.
     */
    public static final String BUNDLE_REASON_LIST = "reason_list";

    @BindView(R2.id.device_icon_iv)
    ImageView mDevIconIv;
    @BindView(R2.id.id_tv)
    TextView mIdTv;
    @BindView(R2.id.more_season_ll)
    LinearLayout mMoreSeasonLl;
    @BindView(R2.id.repeat_tv)
    TextView mRepeatTv;
    @BindView(R2.id.result_tv)
    TextView mResultTv;
    @BindView(R2.id.service_tv)
    TextView mServiceTv;

    private List<String> mReasons;

    private final X35BaseStationFailedContact.Presenter mPresenter = new X35BaseStationFailedPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_x35_base_station_failed;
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

    @Override
    protected void afterPresenterInited() {
        super.afterPresenterInited();
        mPresenter.setArguments(getIntent().getExtras());
        String devId = mPresenter.getDevId();
        if (!TextUtils.isEmpty(devId)) {
            // For device id X and ID label L this shows (LX); an empty id leaves the text view as
            // laid out.
            mIdTv.setText(String.format("(%1$s%2$s)", getString(SRC_text_ID_1), devId));
        }
    }

    private void initData() {
        mReasons = getIntent().getStringArrayListExtra(BUNDLE_REASON_LIST);
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle(getString(SRC_Addevice_pairing_fail));
        backClick(null);
        mServiceTv.setText(SRC_devicelist_Contact_Customer_Service);
        // The anti-aliased underline makes the text read as a link.
        mServiceTv.getPaint().setAntiAlias(true);
        mServiceTv.getPaint().setUnderlineText(true);
        mRepeatTv.setText(SRC_Addevice_repairing);
        // INVISIBLE rather than GONE keeps the link's space in the layout, so showing it later
        // does not shift the other views.
        mServiceTv.setVisibility(View.INVISIBLE);

        if (null != mReasons && !mReasons.isEmpty()) {
            mResultTv.setText(mReasons.get(0));
            if (mReasons.size() > 1) {
                // Every extra reason view shares one params object with a 5dp top margin and 10dp
                // side margins; three reasons add two views.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int) DisplayUtil.dip2px(this, 5);
                layoutParams.leftMargin = (int) DisplayUtil.dip2px(this, 10);
                layoutParams.rightMargin = (int) DisplayUtil.dip2px(this, 10);

                for (int i = 1; i < mReasons.size(); i++) {
                    TextView textView = new TextView(this);
                    textView.setTextSize(14.63f);
                    textView.setTextColor(this.getResources().getColor(R.color.src_c103));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(mReasons.get(i));
                    mMoreSeasonLl.addView(textView, layoutParams);
                }
            }
        }

        final String productPngURL = mPresenter.getProductPngUrl();
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.base_station_default);
        // If the URL fails to load, Glide falls back to the default base station image; with no
        // URL, the default image loads directly.
        if (!TextUtils.isEmpty(productPngURL)) {
            Glide.with(this)
                    .load(productPngURL)
                    .apply(options)
                    .into(mDevIconIv);
        } else {
            Glide.with(this)
                    .load(R.mipmap.base_station_default)
                    .into(mDevIconIv);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReasons != null) {
            mReasons.clear();
            mReasons = null;
        }
    }

    @OnClick(R2.id.service_tv)
    void clickService(View view) {
        // Builds a message from the uid_key entry of the presenter's bundle and the first reason,
        // so it needs at least one reason; the id is also passed as esee_id to the support chat
        // screen.
        Bundle bundle = mPresenter.getExtraBundle();

        Bundle rtnBundle = new Bundle();
        String msg = "设备ID " + bundle.getString("uid_key");
        msg += "\n配网失败 " + mReasons.get(0);
        rtnBundle.putString("extra_msg", msg);
        //传递当前ID信息
        rtnBundle.putBoolean("is_send_device_info", true);

        Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                .with("go_uri", "HelpCenter_Chat")
                .with("esee_id", bundle.getString("uid_key"))
                .with("is_on_line_service", true)
                .with("extra_bundle", rtnBundle)
                .go(this);
    }

    @OnClick(R2.id.repeat_tv)
    void clickRepeat(View view) {
        Router.build("com.dalvafen.device.activity.guide.X35GuideAddBaseStationActivity")
                .with(mPresenter.getExtraBundle())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .go(this);
        finish();
    }

    @Override
    public void supportOnlineService() {
        mServiceTv.setVisibility(View.VISIBLE);
    }
}
