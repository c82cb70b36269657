/*
 * Instruction screen for resetting or pairing a base station, opened from the preview screen's
 * question link. It takes the title, image URL and step texts from the presenter and builds the
 * body at runtime inside dynamic_ll. The image comes first, followed by one text line per
 * non-empty step. The completion button only closes this screen.
 */
package com.dalvafen.device.mvp.activity;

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
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.mvp.contact.X35BaseStationPairContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationPairPresenter;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35BaseStationPairActivity extends X35BaseMvpActivity implements X35BaseStationPairContact.IView{

    private static final String TAG = "X35BaseStationPairActivity";

    @BindView(R2.id.complete_tv)
    TextView mCompleteTv;

    @BindView(R2.id.dynamic_ll)
    LinearLayout mDynamicLl;

    private final X35BaseStationPairContact.Presenter mPresenter = new X35BaseStationPairPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_x35_base_station_pair;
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

    private void initView() {
        ButterKnife.bind(this);
        String title = mPresenter.getConfigTitle();
        // A null or empty title keeps whatever title the activity already shows.
        if (!TextUtils.isEmpty(title)){
            setTitle(title);
        }

        backClick(null);

        mCompleteTv.setText(SrcStringManager.SRC_completion);

        // Must run after bind, since it fills mDynamicLl.
        createContent();
    }

    @OnClick(R2.id.complete_tv)
    void clickComplete(View v){
        finish();
    }

    private void createContent(){
        // Cleared first so a repeated call rebuilds the list instead of appending a second copy.
        mDynamicLl.removeAllViews();

        // One params object is shared by every step TextView, so changing it later changes all of
        // them at once.
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The cast to int drops the fractional pixels of the converted margin.
        int topMargin = (int)DisplayUtil.dip2px(this,16.73f);
        textLp.topMargin = topMargin;

        // The image wraps its width, has a fixed height of 294 dp and is centered horizontally.
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int)DisplayUtil.dip2px(this,294)
        );
        imageLp.topMargin = topMargin;
        imageLp.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView imageView = new ImageView(this);
        // Added before loading starts, so the image slot sits above the steps even while Glide is
        // still fetching.
        mDynamicLl.addView(imageView,imageLp);

        String imageUrl = mPresenter.getConfigImgUrl();
        if (!TextUtils.isEmpty(imageUrl)){
            Glide.with(this).load(imageUrl)
                    .apply(new RequestOptions()
                            .error(R.mipmap.base_station_reset_default))
                    .into(imageView);
        } else {
            Glide.with(this).load(R.mipmap.base_station_reset_default)
                    .into(imageView);
        }

        String[] stepArray = mPresenter.getConfigStepDescription();
        // A null or empty array leaves only the image; empty entries are skipped, so ["A", "",
        // "B"] adds two lines.
        if (null != stepArray && stepArray.length > 0){
            for (String desc : stepArray){
                if (TextUtils.isEmpty(desc)){
                    continue;
                }

                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.src_text_c40));
                textView.setTextSize(14.63F);
                textView.setText(desc);
                mDynamicLl.addView(textView, textLp);
            }
        }
    }

    private void initData() {

    }
}
