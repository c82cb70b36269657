/*
 * Shows a firmware-update dialog that the user cannot cancel, and that moves between two states,
 * updating and done, tracked by mCurrentStatus. setUpdateFwTv puts progress text in and, when the
 * dialog is in the done state, restores the wide updating layout and cancels any pending
 * auto-dismiss. setUpdateDone swaps in a smaller success icon and the completion text, shrinks the
 * window to its content and posts a dismiss on mHandler after the given delay. dismiss clears and
 * nulls that handler and onStart recreates it, so a delayed dismissal can only be pending while
 * the dialog is showing.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class UpdateFWDialog extends CommonDialog {

    private static final String TAG = com.bravora.modulemain.dialog.UpdateFWDialog.class.getSimpleName();

    @BindView(R2.id.fw_ll)
    LinearLayout mFwLl;
    @BindView(R2.id.fw_iv)
    ImageView mFwIv;
    @BindView(R2.id.fw_tv)
    TextView mFwTv;
    private Context mContext;
    private Handler mHandler;

    /**
     * Set to STATUS_UPDATING in onCreate; only setUpdateDone moves it to STATUS_DONE, and only
     * setUpdateFwTv moves it back.
     */
    private int mCurrentStatus;
    private static final int STATUS_DONE = 0;
    private static final int STATUS_UPDATING = 1;

    public UpdateFWDialog(Context context) {
        super(context);
        mContext = context;
    }

    public UpdateFWDialog(Context context, int themeRes) {
        super(context, themeRes);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_update_fw_layout);
        ButterKnife.bind(this);
        // Neither an outside touch nor the back key closes the dialog, so it goes away only
        // through dismiss, called by the owner or posted by setUpdateDone.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mHandler = new Handler();
        mCurrentStatus = STATUS_UPDATING;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog shown again after a dismissal gets the handler back for its auto-dismiss.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Always applies the updating width, whatever mCurrentStatus holds, so each showing starts
        // wide.
        changeWindowsWidth(STATUS_UPDATING);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null) {
            // Drops any pending auto-dismiss runnable so it cannot fire after this dismissal.
            // Nulling the handler also stops later setUpdateDone calls from scheduling one until
            // the dialog is shown again.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * A null or empty text keeps the current text, but the switch back from the done layout below
     * still runs.
     */
    public void setUpdateFwTv(String text) {
        if(!TextUtils.isEmpty(text) && null != mFwTv) {
            mFwTv.setText(text);
        }

        if(mCurrentStatus == STATUS_DONE) {
            mCurrentStatus = STATUS_UPDATING;
            changeWindowsWidth(mCurrentStatus);
            if (mHandler != null) {
                // Cancels an auto-dismiss posted by setUpdateDone, so a new update round is not
                // closed by the earlier completion.
                mHandler.removeCallbacksAndMessages(null);
            }

            if(null != mFwTv && null != mFwIv) {
                // Restores the updating layout that setUpdateDone shrinks: a 38x54dp firmware icon
                // 12dp from the top, 20dp and 25dp text margins, and 15sp text.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mFwIv.getLayoutParams();
                if(null != marginLayoutParams) {
                    marginLayoutParams.topMargin = (int) DisplayUtil.dip2px(mContext, 12);
                    marginLayoutParams.width = (int) DisplayUtil.dip2px(mContext, 38);
                    marginLayoutParams.height = (int) DisplayUtil.dip2px(mContext, 54);
                }
                mFwIv.setImageResource(R.mipmap.icon_update_firmware);
                marginLayoutParams = (ViewGroup.MarginLayoutParams) mFwTv.getLayoutParams();
                if(null != marginLayoutParams) {
                    marginLayoutParams.topMargin = (int) DisplayUtil.dip2px(mContext, 20);
                    marginLayoutParams.bottomMargin = (int) DisplayUtil.dip2px(mContext, 25);
                }
                mFwTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }
    }

    /**
     * The width is taken from the Activity's display, so mContext must be an Activity, or the cast
     * fails.
     */
    private void changeWindowsWidth(int windowsStatus) {
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        if (null != windowParams) {
            windowParams.gravity = Gravity.CENTER;
            if(windowsStatus == STATUS_UPDATING) {
                // The result is truncated to whole pixels, so a 1080 px wide display gives (int)
                // 680.4 = 680 px.
                windowParams.width = (int) (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() * 0.63f); // 设置dialog宽度为屏幕的0.63f
            } else {
                // The done layout is smaller, so the window shrinks to fit its content.
                windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            getWindow().setAttributes(windowParams);
        }
    }

    /**
     * dialogShowTime is the delay in milliseconds handed to postDelayed before the dialog
     * dismisses itself.
     */
    public void setUpdateDone(long dialogShowTime) {
        mCurrentStatus = STATUS_DONE;
        // The width changes even when the views are not bound; the icon, the text and the timer
        // below need both views.
        changeWindowsWidth(mCurrentStatus);
        if(null != mFwTv && null != mFwIv) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mFwIv.getLayoutParams();
            if(null != marginLayoutParams) {
                marginLayoutParams.topMargin = (int) DisplayUtil.dip2px(mContext, 16);
                marginLayoutParams.width = marginLayoutParams.height = (int) DisplayUtil.dip2px(mContext, 38);
            }
            mFwIv.setImageResource(R.mipmap.icon_add_succeed_white);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) mFwTv.getLayoutParams();
            if(null != marginLayoutParams) {
                marginLayoutParams.topMargin = (int) DisplayUtil.dip2px(mContext, 12);
                marginLayoutParams.bottomMargin = (int) DisplayUtil.dip2px(mContext, 16);
            }
            mFwTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mFwTv.setText(SrcStringManager.SRC_devicelist_update_completed);
            // mHandler stays null after a dismissal until onStart runs again, so on a dismissed
            // dialog this call changes the layout but schedules no auto-dismiss.
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, dialogShowTime);
            }
        }
    }
}
