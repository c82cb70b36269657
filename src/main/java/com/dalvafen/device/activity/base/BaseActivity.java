/*
 * Shared base of the add-device screens, built on CommonActivity. It wires the title bar's back
 * button and title and keeps one reusable loading dialog and one reusable permission prompt. It
 * allows one toast and one voice prompt at a time and routes back to the main screen. Loading and
 * toast work is moved onto the UI thread, so subclasses may call these helpers from callbacks on
 * any thread. onDestroy releases the media player and closes open dialogs, so subclasses that
 * override it must call super.
 */
package com.dalvafen.device.activity.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Base of the add-device screens: the title bar (back, title), a loading dialog, toasts, voice
 * prompts, permission prompts and the way back to the main screen.
 */
public abstract class BaseActivity extends CommonActivity {

    /** the running HTTP request of the page, 0 when none */
    protected long mHttpTag;

    /**
     * Made on the first showLoading and reused afterwards; only its cancelable flag changes from
     * call to call.
     */
    private X35LoadingDialog mLoadingDialog;
    /**
     * The last toast shown; a new one cancels it, so messages replace each other instead of
     * queueing.
     */
    private Toast mToast;
    /**
     * The voice prompt now playing, or null when none is; at most one exists at a time.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Built on the first request and reused; later requests only swap its text.
     */
    private CommonTipDialog mPermissionDialog;

    /**
     * The back button of the title bar goes back unless {@link #onBackClicked()} takes the click.
     */
    protected void bindBack() {
        // The back frame is tried first, and the icon only when a layout lacks the frame; with
        // neither, nothing is wired.
        View back = findViewById(R.id.common_title_back_fl);
        if (back == null) {
            back = findViewById(R.id.common_title_back_iv);
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onBackClicked()) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * @return true when the page handled the back click itself
     */
    protected boolean onBackClicked() {
        return false;
    }

    protected void setBaseTitle(String title) {
        // Does nothing on a layout without common_title_tv, so pages without the shared title bar
        // may still call it.
        TextView titleTv = findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void showLoading() {
        // With no argument the dialog is cancelable, and since touches outside are ignored, the
        // user can only close it with the back key.
        showLoading(true);
    }

    /**
     * @param cancelable whether the user may dismiss it; a dismissal by the user calls
     *                   {@link #onLoadingDismiss()}
     */
    public void showLoading(final boolean cancelable) {
        // Posted to the UI thread so worker-thread callbacks may call it; runOnUiThread runs the
        // work at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity gets no new dialog, since showing a window for a closing
                // activity can fail.
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new X35LoadingDialog(BaseActivity.this);
                    // This listener fires only on a cancel. dismissLoading uses dismiss(), so
                    // closing the dialog from code does not call onLoadingDismiss().
                    mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onLoadingDismiss();
                        }
                    });
                }
                mLoadingDialog.setCancelable(cancelable);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                // Repeated calls while the dialog is up only update its cancelable flag.
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    public boolean isShowLoading() {
        // Reads the state directly, so a showLoading still waiting in the UI thread queue is
        // reported as not showing.
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /**
     * The user closed the loading dialog.
     */
    protected void onLoadingDismiss() {
    }

    public void showToast(int resId) {
        showToast(getSourceString(resId));
    }

    public void showToast(int resId, int duration) {
        // Gravity 0 keeps the system's default position.
        showToast(getSourceString(resId), 0, duration);
    }

    public void showToast(String text) {
        showToast(text, 0, Toast.LENGTH_SHORT);
    }

    /**
     * @param gravity 0 for the default place
     */
    public void showToast(final String text, final int gravity, final int duration) {
        // Off the main thread, the call re-posts itself with the same arguments and returns, so
        // the toast itself is always built on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(text, gravity, duration);
                }
            });
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context is used so the toast does not hold a reference to this activity.
        mToast = Toast.makeText(getApplicationContext(), text, duration);
        // With gravity 0, setGravity is skipped. With Gravity.TOP, for example, the toast appears
        // at the top with no offset.
        if (gravity != 0) {
            mToast.setGravity(gravity, 0, 0);
        }
        mToast.show();
    }

    public void showImageToast(int imageRes, int textRes) {
        showImageToast(imageRes, getSourceString(textRes));
    }

    /**
     * A toast with a picture above the text, in the middle of the screen.
     */
    public void showImageToast(final int imageRes, final String text) {
        // Unlike showToast, this always goes through runOnUiThread, which runs the work at once on
        // the UI thread and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(BaseActivity.this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                ImageView iv = new ImageView(BaseActivity.this);
                iv.setImageResource(imageRes);
                layout.addView(iv);
                TextView tv = new TextView(BaseActivity.this);
                tv.setText(text);
                layout.addView(tv);
                // Shares mToast with showToast, so a picture toast and a text toast also replace
                // each other.
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = new Toast(getApplicationContext());
                mToast.setView(layout);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    /**
     * Plays a voice prompt (res/raw).
     */
    protected void playSound(int rawRes) {
        // Any prompt still playing is released first, so a new prompt cuts off the old one.
        stopSound();
        mMediaPlayer = MediaPlayer.create(this, rawRes);
        // MediaPlayer.create gives null when the resource cannot be prepared; then no sound plays
        // and no error is raised.
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released as soon as it ends, so mMediaPlayer goes back to null
                    // without waiting for onDestroy.
                    stopSound();
                }
            });
            mMediaPlayer.start();
        }
    }

    private void stopSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    protected void hideInputMethod() {
        // The keyboard is hidden through the focused view's window token; when no view has focus,
        // nothing is done.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Back to the main screen, closing the add pages above it.
     *
     * @param type    what happened (1 added, 9 edited, ...)
     * @param refresh the device list must be fetched again
     * @param textRes a text to show, 0 for none
     */
    protected void backToMain(int type, boolean refresh, int textRes) {
        if (textRes != 0) {
            showToast(textRes);
        }
        // The main screen is reached by its route name, with "from" carrying type and "result"
        // carrying refresh. For example, backToMain(1, true, 0) sends from=1 and result=true and
        // shows no toast. CLEAR_TOP closes the pages above the main screen when it is already in
        // the task.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                .with("from", type)
                .with("result", refresh)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
        // This page is finished explicitly, in addition to whatever CLEAR_TOP closes.
        finish();
    }

    /**
     * Leaves the add flow for the screen it started from.
     */
    protected void backToFirstActivity(boolean refresh) {
        // Always goes to the main screen through backToMain, with type 0 and no text. For example,
        // backToFirstActivity(false) routes with from=0 and result=false and shows no toast.
        backToMain(0, refresh, 0);
    }

    protected void showNoCameraPermissionDialog() {
        showPermissionDialog(SrcStringManager.SRC_permissions_camera_QR_code);
    }

    protected void showNoSDWriteDialog() {
        showPermissionDialog(SrcStringManager.SRC_permission_storage);
    }

    /**
     * @param gps true: location is off; false: the location permission is missing
     */
    protected void showNoGpsPermissionDialog(boolean gps) {
        showPermissionDialog(gps ? SrcStringManager.SRC_adddevice_turn_on_location : SrcStringManager.SRC_permission_location);
    }

    private void showPermissionDialog(int textRes) {
        if (mPermissionDialog == null) {
            mPermissionDialog = new CommonTipDialog(this);
            // On the first call the dialog is shown before its buttons and listener are set, so
            // the isShowing check below skips a second show.
            mPermissionDialog.show();
            mPermissionDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mPermissionDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mPermissionDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirm opens the app's permission page; the cancel and dismiss callbacks
                    // add nothing of their own.
                    PermissionUtil.gotoPermissionPage(BaseActivity.this);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean fromUser) {
                }
            });
        }
        // Every call, first or later, replaces the content text, so the most recently requested
        // permission message is the one shown.
        mPermissionDialog.mContentTv.setText(textRes);
        if (!mPermissionDialog.isShowing()) {
            mPermissionDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released here too, in case a prompt is still playing when the page closes.
        stopSound();
        // Open dialogs are closed before super.onDestroy so their windows are not left attached to
        // a destroyed activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
