/*
 * A tip dialog with one button and a PIR hint title, whose text is chosen by setType.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;

/**
 * A hint about PIR sensor pairing; its type says which: 1, the channel cannot pair a sensor while
 * it is online. Set the type after the first show (the views exist from then on).
 */
public class PIRHintDialog extends CommonTipDialog {

    public PIRHintDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideCancelBtn();
        mTitleTv.setText(R.string.main_pir_hint_title);
    }

    public void setType(int type) {
        // Before onCreate the content view is null, and the type is ignored rather than kept for
        // later.
        if (mContentTv == null) {
            return;
        }
        if (type == 1) {
            mContentTv.setText(R.string.main_pir_hint_not_support_online);
        } else {
            mContentTv.setText(R.string.main_pir_hint_pair);
        }
    }
}
