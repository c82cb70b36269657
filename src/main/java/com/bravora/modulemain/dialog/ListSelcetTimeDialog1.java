/*
 * Shows a bottom-anchored, full-width dialog with a single text picker offering the values 1 to
 * 20, each followed by a localized suffix string, plus cancel and confirm buttons. The picker
 * reports each change through OnPickerChanged, which stores it in workYearStr. Confirm passes that
 * string to the caller's OnListSelectedListener, whose boolean result decides whether the dialog
 * closes. onCreate binds the views first, then fills the picker, styles the buttons and registers
 * for picker changes.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class ListSelcetTimeDialog1 extends CommonDialog implements TextPickerView.OnPickerChangedListener {

    @BindView(R2.id.dialog_cancel_btn)
    Button mCancelBtn;
    @BindView(R2.id.dialog_confirm_btn)
    Button mConfirmBtn;

    @BindView(R2.id.work_year_tpv)
    TextPickerView workYearTpv;

    private OnListSelectedListener mOnListSelectedListener;

    /**
     * Starts as the first entry set in initData, so confirming without moving the picker yields
     * the value 1 with its suffix.
     */
    private String workYearStr;


    public ListSelcetTimeDialog1(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_list_select1);
        ButterKnife.bind(this);
        initData();
        initView();
        addListener();

    }

    private void addListener() {
        workYearTpv.setOnPickerChangedListener(this);
    }

    private void initData() {
        // The loop fills all 20 slots: index 0 holds 1 plus the suffix, and index 19 holds 20 plus
        // the suffix.
        String[] yearArray = new String[20];
        int i = 1;
        while (i <= 20) {
            yearArray[i - 1] = i + mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY);
            i++;
        }
        /** 初始化数据，及数据的选中 */
        workYearTpv.setTextItems(yearArray);
        workYearStr = yearArray[0];

    }

    private void initView() {
        mCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mCancelBtn.setTextColor(mContext.getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
        mConfirmBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mConfirmBtn.setTextColor(mContext.getResources().getColor(com.dalvafen.device.R.color.src_c11));

    }

    @Override
    public void onStart() {
        super.onStart();
        /** dialog显示在底部并横向铺满 */
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;//位置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R2.id.dialog_cancel_btn)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R2.id.dialog_confirm_btn)
    public void onConfirmClicked() {
        // If the picker is still moving, the scroll is stopped and onPicker is called before the
        // listener runs, so any selection it reports through OnPickerChanged is already in
        // workYearStr.
        if (workYearTpv.isFling()) {
            workYearTpv.stopScroll();
            workYearTpv.onPicker();
        }
        // With no listener set, confirm leaves the dialog open; a true return dismisses it and
        // false keeps it showing.
        if (mOnListSelectedListener != null) {
            boolean isFinish = mOnListSelectedListener.onListSelected(workYearStr);
            if (isFinish) {
                dismiss();
            }
        }
    }

    public void setOnListSelectedListener(OnListSelectedListener listener) {
        mOnListSelectedListener = listener;
    }



    public interface OnListSelectedListener {

        boolean onListSelected(String str);
    }


    @Override
    public void OnPickerChanged(View view, String string) {
        // The id check keeps only the work_year_tpv picker's changes; events from any other view
        // passed here are ignored.
        if (view.getId() == R.id.work_year_tpv) {
            workYearStr = string;
        }
    }


}
