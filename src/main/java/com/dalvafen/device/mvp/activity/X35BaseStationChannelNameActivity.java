/*
 * Shows the result of pairing cameras to a base station and lets the user rename each paired
 * channel before leaving. On init the presenter receives the intent extras, and then initView
 * reads per-channel match flags and ids from it. It fills one row per channel in the channel list
 * and picks a success or failure layout by the number of matches. Tapping a row's name opens an
 * input screen, and the text it returns replaces that name. Leaving by back, complete or guide on
 * the success layout sends every row name to the presenter; the result callbacks close the loading
 * dialog and either open the PIR guide or return to the main screen.
 */
package com.dalvafen.device.mvp.activity;

import static com.bravora.modulesrc.SrcStringManager.SRC_Addevice_no_camera_paried;
import static com.bravora.modulesrc.SrcStringManager.SRC_Addevice_pairing_fail;
import static com.bravora.modulesrc.SrcStringManager.SRC_addDevice_Camera_installation_guide;
import static com.bravora.modulesrc.SrcStringManager.SRC_addDevice_Camera_naming;
import static com.bravora.modulesrc.SrcStringManager.SRC_addDevice_successfully_paired_cameras;
import static com.bravora.modulesrc.SrcStringManager.SRC_channel;
import static com.bravora.modulesrc.SrcStringManager.SRC_completion;
import static com.bravora.modulesrc.SrcStringManager.SRC_devicesetting_setup_fail;
import static com.bravora.modulesrc.SrcStringManager.SRC_interface_return;
import static com.bravora.modulesrc.SrcStringManager.SRC_text_ID_1;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.mvp.contact.X35BaseStationChannelNameContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationChannelNamePresenter;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.weight.JAToast;

import java.util.HashMap;
import java.util.Map;

public class X35BaseStationChannelNameActivity extends X35BaseMvpActivity implements X35BaseStationChannelNameContact.IView {

    @BindView(R2.id.match_failed_ll)
    LinearLayout mMatchFailedLl;
    @BindView(R2.id.match_success_ll)
    LinearLayout mMatchSuccessLl;
    @BindView(R2.id.result_tv)
    TextView mResultTv;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.chn_list_ll)
    LinearLayout mChnListLl;
    @BindView(R2.id.complete_tv)
    TextView mCompleteTv;
    @BindView(R2.id.guide_tv)
    TextView mGuideTv;
    @BindView(R2.id.failed_iv)
    ImageView mFailedIv;
    @BindView(R2.id.failed_tv)
    TextView mFailedTv;

    private final X35BaseStationChannelNameContact.Presenter mPresenter = new X35BaseStationChannelNamePresenter();

    private X35LoadingDialog mLoadingDialog;

    /**
     * The name view waiting for a result from the input screen; it is set when the input screen is
     * launched and cleared only after an OK result that carries data.
     */
    private TextView mEditTextView;
    /**
     * Set by the guide button before saving so that modifyNameFinish knows to open the guide; it
     * is reset after either save outcome.
     */
    private boolean mShouldGuide;

    /**
     * Results are ignored unless a name view is pending; an OK result writes the input_content
     * extra into that view, while a cancel leaves the view pending.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (null == mEditTextView) {
            return;
        }
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            final String content = result.getData().getStringExtra("input_content");
            mEditTextView.setText(content);
            mEditTextView = null;
        }
    });
    private final View.OnClickListener mClickListener = view -> {
        final TextView textView = (TextView) view;
        // The current text is sent as the hint for the input screen; it starts as the default
        // channel label, or it holds a name entered earlier.
        final String hint = textView.getText().toString();
        Intent intent = new Intent(this, X35BaseStationInputActivity.class);
        intent.putExtra("hint_text", hint);
        mLauncher.launch(intent);
        // The result callback runs only after this screen returns to the foreground, and by then
        // the pending view has been set.
        mEditTextView = textView;
    };

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_x35_base_station_cahnnel_name;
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
    public void onBackPressed() {
        performBack();
    }

    /**
     * The presenter needs its arguments before initView runs, because initView reads the match
     * data from it.
     */
    private void initData() {
        mLoadingDialog = new X35LoadingDialog(this);
        mPresenter.setArguments(getIntent().getExtras());
    }

    private void initView() {
        ButterKnife.bind(this);

        // Holds one flag per channel index; count tallies matches across all flags, including
        // flags that have no matching row.
        final boolean[] status = mPresenter.getChannelMatchStatus();

        int count = 0;
        for (int i = 0; i < status.length; ++i) {
            boolean match = status[i];
            if (match) {
                ++count;
            }
            // Channels beyond the number of rows in the layout still count as matches but have no
            // row to fill.
            if (mChnListLl.getChildCount() <= i) {
                continue;
            }
            LinearLayout childAt = (LinearLayout) mChnListLl.getChildAt(i);
            // An unmatched channel's row is hidden but keeps its name and listener, and its name
            // is still sent when saving.
            childAt.setVisibility(match ? View.VISIBLE : View.GONE);

            TextView textView = (TextView) childAt.getChildAt(0);
            // Builds the row label: for index 0 with id ABC, the label is the channel string, a
            // space, 1, then the ID label and ABC. A null or empty id adds nothing, and an
            // unmatched row gets an empty label.
            String id = mPresenter.getChannelMatchId(i);
            if (null == id) {
                id = "";
            }
            if (!TextUtils.isEmpty(id)) {
                id = getString(SRC_text_ID_1) + id;
            }
            String prefixString = getString(SRC_channel) + " %1$s";
            String content = "";
            if (match) {
                content = String.format(prefixString, i + 1) + id;
            }
            textView.setText(content);

            textView = (TextView) childAt.getChildAt(1);
            // The editable name starts as the default label with the 1-based channel number and no
            // id.
            content = String.format(prefixString, i + 1);
            textView.setText(content);
            textView.setOnClickListener(mClickListener);
            // Masking with 0x80ffffff caps the alpha byte at 0x80, so an opaque colour such as
            // 0xFF333333 becomes 0x80333333, about half transparent, with RGB unchanged.
            textView.setTextColor(getResources().getColor(R.color.src_text_c40) & 0x80ffffff);
        }

        // No matched channel means pairing failed: complete now reads as return and just finishes,
        // guide reads as completion and goes back to main, and no names are saved.
        if (count == 0) {
            setTitle(getString(SRC_Addevice_pairing_fail));
            mMatchFailedLl.setVisibility(View.VISIBLE);
            mMatchSuccessLl.setVisibility(View.GONE);

            mCompleteTv.setText(SRC_interface_return);
            mGuideTv.setText(SRC_completion);
            mFailedTv.setText(SRC_Addevice_no_camera_paried);
        } else {
            setTitle(getString(SRC_addDevice_Camera_naming));
            String str = getString(SRC_addDevice_successfully_paired_cameras);
            // The success string takes the match count, passed as a string, as its single format
            // argument.
            str = String.format(str, count + "");
            mResultTv.setText(str);
            mMatchFailedLl.setVisibility(View.GONE);
            mMatchSuccessLl.setVisibility(View.VISIBLE);

            mCompleteTv.setText(SRC_completion);
            mGuideTv.setText(getString(SRC_addDevice_Camera_installation_guide));
        }

        // The toolbar back goes through the same path as the system back key.
        backClick(view -> performBack());
    }

    @OnClick(R2.id.complete_tv)
    void clickComplete(View view) {
        // On the failure layout there is nothing to save, so the screen just closes.
        if (mMatchFailedLl.getVisibility() == View.VISIBLE) {
            finish();
            return;
        }
        modifyChannelName();
    }

    @OnClick(R2.id.guide_tv)
    void clickGuide(View view) {
        // On the failure layout this button reads as completion and returns to the main screen
        // instead of opening a guide.
        if (mMatchFailedLl.getVisibility() == View.VISIBLE) {
            backToMain(1, true);
            return;
        }

        mShouldGuide = true;
        modifyChannelName();
    }

    private void performBack() {
        if (mMatchFailedLl.getVisibility() == View.VISIBLE) {
            finish();
            return;
        }
        modifyChannelName();
    }

    @Override
    public void modifyNameFinish() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
            mLoadingDialog.setCancelable(true);
        }
        if (mShouldGuide) {
            // Opens the PIR guide with the presenter's extra bundle; otherwise returns to the main
            // screen with the same arguments as the guide button on the failure layout.
            Router.build("com.dalvafen.device.activity.guide.X35GuidePIRInfraredEffective")
                    .with(mPresenter.getExtraBundle())
                    .go(this);
        } else {
            backToMain(1, true);
        }
        mShouldGuide = false;
    }

    @Override
    public void modifyNameFailed(int error) {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
        JAToast.show(this, getString(SRC_devicesetting_setup_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
        mShouldGuide = false;
    }

    /**
     * Sends a name for every row, hidden rows included, keyed by row index; two rows give {0:
     * first name, 1: second name}. The dialog cannot be dismissed while the save is pending.
     */
    private void modifyChannelName() {
        if (null != mLoadingDialog) {
            mLoadingDialog.show();
            mLoadingDialog.setCancelable(false);
        }

        final Map<Integer, String> naming = new HashMap<>(mChnListLl.getChildCount());
        for (int i = 0; i < mChnListLl.getChildCount(); ++i) {
            TextView child = (TextView) ((ViewGroup) mChnListLl.getChildAt(i)).getChildAt(1);
            naming.put(i, child.getText().toString());
        }
        mPresenter.modifyChannelName(naming);
    }
}
