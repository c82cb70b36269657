/*
 * A tip dialog with a login title and text. On confirm, it turns the local API mode off, finishes
 * every open activity through ApplicationHelper, and then routes to the login activity by its
 * class name. Cancel and dismiss add nothing of their own.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.R;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;

/**
 * Asks a user of the local mode (no account) to log in for a cloud feature; confirming leaves the
 * local mode and opens the login screen.
 */
public class LoginAlertDialog extends CommonTipDialog {

    public LoginAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleTv.setText(R.string.main_login_alert_title);
        mContentTv.setText(R.string.main_login_alert_content);
        setClickListener(new ClickListener() {
            @Override
            public void confirm(View v) {
                // The mode is switched off before the activities close and login opens, so the
                // login screen starts with local mode already off.
                OpenAPIManager.getInstance().enableLocalAPI(false);
                ApplicationHelper.getInstance().finishAllActivity();
                // CLEAR_TOP with SINGLE_TOP reuses a login activity already on the stack instead
                // of stacking a new one over it.
                Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .go(getContext());
            }

            @Override
            public void cancel(View v) {
            }

            @Override
            public void dismiss(boolean sureClicked) {
            }
        });
    }
}
