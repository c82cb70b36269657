/*
 * Final step of pairing a base station: the screen shows a success message, the device ID, an
 * editable name prefilled from the presenter and the product image. Tapping next shows a loading
 * dialog and passes the entered text to the presenter's modifyDevNick. The presenter answers
 * through modifyDevNickResult or devNotHasTfCard; each dismisses the dialog, and both success and
 * the no-card case route to a guide screen with the presenter's extra bundle. Back, from both the
 * toolbar button and the system key, leaves through backToMain(1, true).
 */
package com.dalvafen.device.mvp.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.mvp.contact.X35BaseStationNameContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationNamePresenter;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

public class X35BaseStationNameActivity extends X35BaseMvpActivity implements X35BaseStationNameContact.IView{

    private static final String TAG = "X35BaseStationNameActivity";

    @BindView(R2.id.dev_icon_iv)
    ImageView mDevIconIv;
    @BindView(R2.id.result_tv)
    TextView mResultTv;
    @BindView(R2.id.id_tv)
    TextView mIdTv;
    @BindView(R2.id.name_edt)
    EditText mNameEdt;
    @BindView(R2.id.next_tv)
    TextView mNextTv;

    private X35LoadingDialog mLoadingDialog;

    /**
     * Created with the activity; addPresenters hands this same instance to the base class.
     */
    private final X35BaseStationNameContact.Presenter mPresenter = new X35BaseStationNamePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_x35_base_station_name;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // Data comes first because initView reads the UID, nickname and image URL from the
        // presenter, which needs the intent extras set beforehand.
        initData();
        initView();
    }

    private void initData() {
        mLoadingDialog = new X35LoadingDialog(this);
        mPresenter.setArguments(getIntent().getExtras());
    }

    private void initView() {
        // Fields annotated with BindView stay null until this bind call, so nothing earlier in
        // init touches a view.
        ButterKnife.bind(this);
        setTitle(getString(SrcStringManager.SRC_addDevice_Paired_successfully));

        backClick(v -> performBack());

        mResultTv.setText(SrcStringManager.SRC_addDevice_Base_station_paired_successfully);
        // Wraps the localized ID label into a format string; e.g. a label of "ID:" and UID "A1B2"
        // gives "(ID:A1B2)".
        String text = "(" + getString(SrcStringManager.SRC_text_ID_1) + "%1$s)";
        mIdTv.setText(String.format(text,mPresenter.getDevUID()));

        mNameEdt.setText(mPresenter.getDevNick());
        // The mask keeps the RGB of the color and caps its alpha at 0x80, so an opaque color
        // becomes about half transparent; the result is used as the name field's text color.
        int cursorColor = getResources().getColor(R.color.src_text_c40) & 0x80ffffff;
        mNameEdt.setTextColor(cursorColor);

        String imageUrl = mPresenter.getProductPngUrl();
        // A null or empty URL loads the bundled default directly, and a URL that fails to load
        // falls back to the same default through error().
        if (!TextUtils.isEmpty(imageUrl)){
            Glide.with(this).load(imageUrl)
                    .apply(new RequestOptions()
                            .error(R.mipmap.base_station_default))
                    .into(mDevIconIv);
        } else {
            Glide.with(this).load(R.mipmap.base_station_default)
                    .into(mDevIconIv);
        }
    }

    @Override
    public void onBackPressed() {
        performBack();
    }

    @OnClick(R2.id.next_tv)
    void clickNext(View v){
        // The dialog is dismissed again in modifyDevNickResult and devNotHasTfCard.
        if (null != mLoadingDialog){
            mLoadingDialog.show();
        }

        // The text is passed exactly as typed, including an empty string; no trimming or emptiness
        // check happens here.
        mPresenter.modifyDevNick(mNameEdt.getText().toString());
    }

    private void performBack(){
        backToMain(1, true);
    }

    @Override
    public void devNotHasTfCard() {
        if (null != mLoadingDialog){
            mLoadingDialog.dismiss();
        }

        // Routes by string path, so the target must be registered with the router under exactly
        // this name.
        Router.build("com.dalvafen.device.activity.guide.X35GuideStoreInstallCheckActivity")
                .with(mPresenter.getExtraBundle())
                .go(this);
    }

    @Override
    public void modifyDevNickResult(boolean success, String msg) {
        if (null != mLoadingDialog){
            mLoadingDialog.dismiss();
        }

        // A failure with a null or empty message stays silent: the dialog closes and the user
        // remains on this screen.
        if (success){
            Router.build("com.dalvafen.device.activity.guide.X35GuidePlacementActivity")
                    .with(mPresenter.getExtraBundle())
                    .go(this);
        } else if (!TextUtils.isEmpty(msg)){
            JAToast.show(this,msg, Gravity.CENTER, Toast.LENGTH_SHORT);
        }
    }
}
