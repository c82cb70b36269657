/*
 * A CommonDialog that declares package-visible view fields (a JARecyclerView, a title, confirm and
 * cancel texts, and two line views) together with confirm and cancel handlers; the constructor
 * only passes the context on to CommonDialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Main module dialog that only its view binding names; the first commit holds none of its content.
 */
public class MultiItemDialog extends CommonDialog {

    public MultiItemDialog(Context context) {
        super(context);
    }

    JARecyclerView mRecyclerView;

    TextView mTitleTv;

    TextView mConfirmTv;

    TextView mCancelTv;

    View mSelectLine;

    View mDividerLine;

    void onConfirmClicked(View view) {
    }

    void onCancelClicked(View view) {
    }

}
