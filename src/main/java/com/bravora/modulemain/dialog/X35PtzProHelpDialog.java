/*
 * Bottom sheet that shows the zoom and focus explanation from a string resource and closes when
 * its confirm view is clicked; the text view and click are bound in createDialogView.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 变焦与聚焦 说明
 */

public class X35PtzProHelpDialog extends X35BottomSheetDialog {

    @BindView(R2.id.ptz_pro_help_dec)
    TextView infoTv;

    public X35PtzProHelpDialog(Context context) {
        super(context);
        init();
    }

    @Override
    protected View createDialogView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.ptz_pro_help_pop, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    private void init() {

        // If infoTv is not yet bound when the constructor calls init, no text is set here and the
        // layout's own text remains.
        if (infoTv !=null){
            infoTv.setText(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_illustrate);
        }

    }



    /**
     * 确定
     */
    @OnClick(R2.id.ptz_pro_help_confirm)
    public final void onConfirmClicked() {
        dismiss();
    }

}
