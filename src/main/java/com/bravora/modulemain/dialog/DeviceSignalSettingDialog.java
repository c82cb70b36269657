/*
 * Bottom-anchored dialog that shows signal-test prompt text and forwards button taps to a
 * caller-set listener. ButterKnife binds the views in onCreateView before initView sets their
 * text; onStart then stretches the window to full width at the bottom with a transparent
 * background. The back area dismisses and then notifies the listener, while the bottom button only
 * notifies, leaving dismissal to the caller.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Objects;

public class DeviceSignalSettingDialog extends DialogFragment {


    @BindView(R2.id.dialog_content_ll)
    public LinearLayout dialogContentLl;
    @BindView(R2.id.dialog_title_tv)
    public TextView titleTv;
    @BindView(R2.id.dialog_title_line)
    public View dialogTitleLine;
    @BindView(R2.id.dialog_content_first_tv)
    public TextView dialogFirstTv;
    @BindView(R2.id.dialog_middle_tv)
    public TextView dialogMiddleTv;
    @BindView(R2.id.dialog_bottom_tv)
    public TextView dialogBottomBtn;
    @BindView(R2.id.dialog_content_second_tv)
    public TextView dialogSecondTv;
    @BindView(R2.id.dialog_content_third_tv)
    public TextView dialogThirdTv;

    /**
     * Optional; when null, the back area still dismisses but the bottom button does nothing.
     */
    private DialogBtnListener mListener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Sets the window's enter and exit animation style before the content is inflated.
        window.getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        View view = inflater.inflate(R.layout.main_dialog_signal_setting_layout, null);
        // Binding must come before initView, which writes to the bound text views.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(attributes);
        // With a transparent window background only the layout's own background shows at the
        // bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView(){
        dialogMiddleTv.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_click));
        dialogBottomBtn.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_Start_test));
    }

    @OnClick(R2.id.dialog_voice_back_fl)
    void onClickDialogCancelVoid(View v){
        dismiss();
        if (mListener != null){
            // The listener receives the back view itself, so it can tell this tap from the bottom
            // button by the view passed.
            mListener.onClickBtn(v);
        }
    }

    @OnClick(R2.id.dialog_bottom_tv)
    void onClickBtn(View v){
        if (mListener != null){
            mListener.onClickBtn(v);
        }
    }

    public void setOnClickBtnListener(DialogBtnListener listener){
        mListener = listener;
    }

    public interface DialogBtnListener{
        void onClickBtn(View v);
    }
}
