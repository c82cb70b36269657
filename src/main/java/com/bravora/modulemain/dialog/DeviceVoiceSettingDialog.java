/*
 * Bottom-anchored dialog for setting a custom tone: the user types text, and touches on the play,
 * completion and record views are forwarded with that text to a caller-set listener. onCreateView
 * binds views with ButterKnife, then sets labels and touch listeners; onStart places the window
 * full width at the bottom. Dismissal is passed on to an optional listener, and show removes this
 * fragment from the manager before showing it.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Objects;

public class DeviceVoiceSettingDialog extends DialogFragment {

    public interface OnTouchVoiceDialogListener {

        /**
         * 底部按钮触摸监听事件
         *
         * @param viewId    被触摸的id
         * @param event     触摸事件event
         * @param voiceDesc 声音描述
         */
        void onTouchVoiceButton(View viewId, MotionEvent event, String voiceDesc);
    }

    /**
     * Receives every touch on the three views with the current edit text; when null, touches still
     * recolor the two labels but reach no one.
     */
    private OnTouchVoiceDialogListener mListener;

    /**
     * Set to the host activity in onCreateView and used for inflation, strings and colors; it is
     * null until then.
     */
    private Context mContext;

    private DialogInterface.OnDismissListener mOnDismissListener;

    @BindView(R2.id.dialog_voice_edit)
    EditText dialogEdt;
    @BindView(R2.id.dialog_voice_title_tv)
    public TextView dialogTitleTv;
    @BindView(R2.id.dialog_chronometer_tv)
    public Chronometer dialogCountTimeTv;
    @BindView(R2.id.dialog_voice_left_tv)
    TextView dialogLeftTv;
    @BindView(R2.id.dialog_voice_record_fl)
    FrameLayout dialogVoiceRecordFl;
    @BindView(R2.id.dialog_voice_right_tv)
    TextView dialogRightTv;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mContext = getActivity();
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_dialog_voice_setting_layout, null);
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView(){
        dialogTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
        dialogLeftTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play));
        dialogRightTv.setText(mContext.getResources().getString(SrcStringManager.SRC_completion));
        dialogLeftTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN and ACTION_UP change the color, pressed to src_c1 and back to
                // src_text_c3; every action, moves included, is then forwarded.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dialogLeftTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case MotionEvent.ACTION_UP:
                        dialogLeftTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c3));
                        break;
                }
                if (mListener != null){
                    mListener.onTouchVoiceButton(v,event,dialogEdt.getText().toString());
                }
                // Returning true consumes the gesture, so the listener gets the whole DOWN-to-UP
                // sequence and no click fires on this view.
                return true;
            }
        });
        dialogRightTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case MotionEvent.ACTION_UP:
                        dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c3));
                        break;
                }
                if (mListener != null){
                    mListener.onTouchVoiceButton(v,event,dialogEdt.getText().toString());
                }
                return true;
            }
        });

        // The record area has no pressed color; it only forwards each touch with the current text
        // and consumes it.
        dialogVoiceRecordFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mListener != null){
                    mListener.onTouchVoiceButton(v,event,dialogEdt.getText().toString());
                }
                return true;
            }
        });
    }

    @OnClick(R2.id.dialog_voice_back_fl)
    void onClickBackFl(View v){
        dismiss();
    }

    @OnClick(R2.id.dialog_voice_delete_content_fl)
    void onClickDeleteContent(View v){
        // Clears the typed text, so later touches forward an empty description.
        dialogEdt.setText("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The caller's listener runs after the fragment's own dismiss handling.
        if (null != mOnDismissListener){
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * 设置dialog消失监听
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        mOnDismissListener = listener;
    }

    /**
     * Removes this fragment from the manager before showing it again; any failure is only printed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // If beginning, removing or committing throws, super.show is skipped and nothing is shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置底部按钮触摸监听
     */
    public void setOnTouchVoiceDialogListener(OnTouchVoiceDialogListener listener){
        mListener = listener;
    }
}
