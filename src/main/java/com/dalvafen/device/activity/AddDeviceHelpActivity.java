/*
 * Shows a help page for a failed device add. onCreate inflates the layout and binds the views.
 * initData reads the DeviceSetupInfo extra and, when it carries an id, asks HelpCenterUtils
 * whether that device is supported. initView fills the fixed help texts. A positive answer reveals
 * the divider and the online link's container and moves the more link to the end. The divider's
 * visibility then serves as the stored answer: clickMore reads it to choose between the support
 * center and the help-and-feedback screen. Bindings are released in onDestroy.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.util.HelpCenterUtils;

import java.util.List;

import static com.bravora.modulesrc.SrcStringManager.*;

public class AddDeviceHelpActivity extends BaseActivity {

    private static final String TAG = "AddDeviceHelpActivity";

    /**
     * Handle returned by ButterKnife.bind. onDestroy calls unbind once and then nulls this field,
     * because the binding throws IllegalStateException on a second unbind.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.more_tv)
    TextView mMoreTv;

    @BindView(R.id.divider_v)
    View mDividerV;

    @BindView(R.id.online_tv)
    TextView mOnlineTv;

    /**
     * Bound in this listed order. initView fills these views by position from its 17 strings, so
     * indexes 0 to 16 get text and the last two entries, more_tv and online_tv, keep their layout
     * text. Reordering this list or the strings shifts which view gets which text.
     */
    @BindViews({R.id.consumer_tv, R.id.subtitle_1_tv, R.id.reason_1_tv, R.id.desc_1_tv,
            R.id.reason_2_tv, R.id.desc_2_tv, R.id.desc_3_tv, R.id.desc_4_tv, R.id.subtitle_2_tv,
            R.id.reason_3_tv, R.id.desc_5_tv, R.id.desc_6_tv, R.id.desc_7_tv, R.id.desc_8_tv,
            R.id.desc_9_tv, R.id.reason_4_tv, R.id.reason_5_tv, R.id.more_tv, R.id.online_tv})
    List<TextView> mDescriptionTvs;

    /**
     * Device id taken from the setup info. It stays null when the extra holds no info, which skips
     * the support check; the null is then passed as is to the router by both click handlers.
     */
    private String mEseeId;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_device_help);
        // Binding must happen before initData and initView, because both touch bound fields.
        mUnbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The INTENT_SETUP_INFO entry must hold a serializable DeviceSetupInfo. A missing
            // entry yields null and leaves mEseeId unset.
            DeviceSetupInfo setupInfo = (DeviceSetupInfo) bundle.getSerializable("INTENT_SETUP_INFO");
            if (setupInfo != null) {
                mEseeId = setupInfo.getEseeId();
            }

            if (!TextUtils.isEmpty(mEseeId)) {
                // The check answers through a callback. The UI changes are posted with
                // runOnUiThread so the views are updated on the main thread, whichever thread the
                // callback runs on.
                HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(),
                        mEseeId, isSupportSdk -> {
                            // Checked both before posting and again inside the runnable, because
                            // the activity can start finishing between the two.
                            if (isFinishing()) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // Only a positive answer changes the layout. A negative answer
                                    // leaves the default state, so the divider stays hidden and
                                    // clickMore takes the help-and-feedback route.
                                    if (isSupportSdk) {
                                        mDividerV.setVisibility(View.VISIBLE);
                                        ((View) mOnlineTv.getParent()).setVisibility(View
                                                .VISIBLE);
                                        ((FrameLayout.LayoutParams) mMoreTv.getLayoutParams())
                                                .gravity = Gravity.END;
                                    }
                                }
                            });
                        });
            }
        }
    }

    private void initView() {
        setBaseTitle(getSourceString(SRC_addDevice_ID_addition));
        bindBack();

        mMoreTv.getPaint().setUnderlineText(true);
        mMoreTv.getPaint().setAntiAlias(true);

        mOnlineTv.getPaint().setUnderlineText(true);
        mOnlineTv.getPaint().setAntiAlias(true);

        // The leading spaces indent the first paragraph. There are 17 entries in all, matched by
        // position to mDescriptionTvs.
        String[] descriptions = new String[]{
                "        " + getSourceString(SRC_addDevice_ID_add_failed_help_describe),
                getSourceString(SRC_addDevice_device_maybe_offline_check),
                getSourceString(SRC_addDevice_device_maybe_offline_check_1),
                getSourceString(SRC_addDevice_device_maybe_offline_check_2),
                getSourceString(SRC_addDevice_device_maybe_offline_check_3),
                getSourceString(SRC_addDevice_device_maybe_offline_check_4),
                getSourceString(SRC_addDevice_device_maybe_offline_check_5),
                getSourceString(SRC_addDevice_device_maybe_offline_check_6),
                getSourceString(SRC_addDevice_solution_for_device_offline),
                getSourceString(SRC_addDevice_solution_for_device_offline_1),
                getSourceString(SRC_addDevice_solution_for_device_offline_2),
                getSourceString(SRC_addDevice_solution_for_device_offline_3),
                getSourceString(SRC_addDevice_solution_for_device_offline_4),
                getSourceString(SRC_addDevice_solution_for_device_offline_5),
                getSourceString(SRC_addDevice_solution_for_device_offline_6),
                getSourceString(SRC_addDevice_solution_for_device_offline_7),
                getSourceString(SRC_addDevice_solution_for_device_offline_8)};
        for (int index = 0; index < mDescriptionTvs.size(); index++) {
            // This guard keeps the loop over the 19 bound views from indexing past the 17 strings.
            if (index < descriptions.length) {
                mDescriptionTvs.get(index).setText(descriptions[index]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick(R.id.more_tv)
    public void clickMore(View view) {
        // A visible divider stands for a supported device, since only initData's callback makes it
        // visible. The id is sent both as a direct extra and inside a nested bundle.
        if (mDividerV.getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("esee_id", mEseeId);
            Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                    .with("esee_id", mEseeId)
                    .with("is_on_line_service", true)
                    .with("extra_bundle", bundle)
                    .go(this);
        } else {
            Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity")
                    .with("newhelpandfeedback", false)
                    .go(this);
        }
    }

    @OnClick(R.id.online_tv)
    public void clickOnline(View view) {
        // Goes to the same target as the supported branch of clickMore, but also sets go_uri to
        // HelpCenter_Chat and does not look at the support check.
        Bundle bundle = new Bundle();
        bundle.putString("esee_id", mEseeId);
        Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                .with("go_uri", "HelpCenter_Chat")
                .with("esee_id", mEseeId)
                .with("is_on_line_service", true)
                .with("extra_bundle", bundle)
                .go(this);
    }

}
