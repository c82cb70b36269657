/*
 * Lets the user type or pick a name for a base station and returns it to the calling screen as a
 * RESULT_OK extra under BUNDLE_INPUT_CONTENT. The starting intent may carry BUNDLE_HINT_TEXT,
 * which prefills both the text and the hint. A row of preset room names fills the field when one
 * is tapped. The save button and the keyboard's done action both go through setCallbackResult,
 * which rejects over-long input; the screen finishes only when a result was set.
 */
package com.dalvafen.device.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.mvp.contact.X35BaseStationInputContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationInputPresenter;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.widget.FlowLayout;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

public class X35BaseStationInputActivity extends X35BaseMvpActivity implements X35BaseStationInputContact.IView{
    /**
     * Key for the optional prefill and hint string read from the starting intent.
     */
    public static final String BUNDLE_HINT_TEXT = "hint_text";
    public static final String BUNDLE_INPUT_CONTENT = "input_content";

    private final X35BaseStationInputContact.Presenter mPresenter = new X35BaseStationInputPresenter();

    @BindView(R2.id.input_edt)
    EditText mInputEdt;
    @BindView(R2.id.save_tv)
    TextView mSaveTv;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.nick_list_fl)
    FlowLayout mNickListFl;


    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_x35_base_station_input;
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

    private void initData(){

    }

    private void initView(){
        // Binding must come before any use of the view fields below, which stay null until it
        // runs.
        ButterKnife.bind(this);
        backClick(null);
        String hint = getIntent().getStringExtra(BUNDLE_HINT_TEXT);
        if (hint != null){
            mInputEdt.setText(hint);
            mInputEdt.setHint(hint);
        }

        // The AND keeps the color's RGB and limits its alpha to the mask's top byte. For a fully
        // opaque color (alpha 0xFF), the text gets alpha 0x80, about half opacity, and the hint on
        // the next line gets 0x30, about a fifth.
        int textC40 = getResources().getColor(R.color.src_text_c40) & 0x80FFFFFF;
        int hintTextC40 = getResources().getColor(R.color.src_text_c40) & 0x30FFFFFF;

        mInputEdt.setTextColor(textC40);
        mInputEdt.setHintTextColor(hintTextC40);

        /*软键盘回车监听*/
        mInputEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId){
                /*监听回车按钮*/
                if (setCallbackResult()){
                    finish();
                }
                // Done is consumed even when validation fails, so the screen stays open with the
                // toast; other actions return false and keep their default handling.
                return true;
            }
            return false;
        });
        // Puts the cursor after any prefilled text, so typing appends rather than inserting at the
        // start.
        mInputEdt.setSelection(mInputEdt.getText().length());
        mInputEdt.requestFocus();
        mSaveTv.setText(SrcStringManager.SRC_me_photo_album_save);
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Bedroom));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_nameExample_parlor));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Children_room));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Doorway));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Garage));
        addCommonNick(getString(SrcStringManager.SRC_addDevice_Courtyard));
    }

    @OnClick(R2.id.save_tv)
    void clickSave(View view){
        if (setCallbackResult()){
            finish();
        }
    }

    private void addCommonNick(String text){
        // Builds one tappable preset chip and appends it to the flow layout; tapping the chip
        // copies its text into the input and moves the cursor to the end.
        ViewGroup.MarginLayoutParams nickLlParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nickLlParams.topMargin = (int) DisplayUtil.dip2px(this, 12.54f);
        nickLlParams.leftMargin = (int) DisplayUtil.dip2px(this, 7.84f);
        nickLlParams.rightMargin = (int) DisplayUtil.dip2px(this, 7.84f);

        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.src_text_c40));
        textView.setTextSize(14.63f);
        textView.setMaxLines(1);
        textView.setSingleLine();
        textView.setText(text);

        textView.setBackgroundResource(R.drawable.device_selector_common_nick_bg);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> {
            mInputEdt.setText(text);
            mInputEdt.setSelection(mInputEdt.getText().length());
        });

        int x15 = (int) DisplayUtil.dip2px(this, 11.5f);
        textView.setPaddingRelative(x15, x15, x15, x15);
        textView.setMinHeight((int) DisplayUtil.dip2px(this, 41.81f));
        int x81 = (int) DisplayUtil.dip2px(this, 81.54f);
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(this);
        // The minimum width is a third of the screen width left after subtracting the 81.54 dp
        // value. For example, if that value converts to 244 px on a 1080 px wide screen, each chip
        // is at least (1080 - 244) / 3 = 278 px wide.
        textView.setMinWidth((int) ((displayMetrics.widthPixels - x81)/3f));

        mNickListFl.addView(textView, nickLlParams);
    }

    /**
     * 输入长度未超过限制时,将输入内容(为空则取提示文字)作为结果返回
     * @return 是否有效
     */
    private boolean setCallbackResult(){
        String content = mInputEdt.getText().toString().trim();
        // The trimmed text is checked against a limit of 30 as LimitStringTool counts it; when the
        // tool reports it too long, only a toast is shown and no result is set.
        if (LimitStringTool.isMoreThanLimitCount(content, 30)){  //输入长度是否超过限制
            JAToast.show(this,
                    getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15),
                    Gravity.CENTER,
                    Toast.LENGTH_SHORT);
            return false;
        } else {
            // Empty or whitespace-only input falls back to the hint, so saving a cleared field
            // returns the prefilled name.
            if (TextUtils.isEmpty(content))
                content = mInputEdt.getHint().toString();
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_INPUT_CONTENT, content);
            setResult(RESULT_OK, intent);
            return true;
        }
    }
}
