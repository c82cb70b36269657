/*
 * Shows a bottom-anchored dialog that changes a device's password through three fields: original,
 * new and confirm. On confirm it validates them, sends the change to the device and, only if the
 * device accepts it, updates the server. Results are posted through mHandler to the thread that
 * created the view, where modifyPwdResult hides the spinner, shows a toast and, on success,
 * returns to the main activity. While a change is in flight, a connectivity broadcast schedules a
 * check two seconds later that reports failure if the network is gone. The receiver and pending
 * handler work live from view creation to view destruction.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chenenyu.router.Router;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.adapter.X35DeviceEditItemAdapter;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class X35DevSettingModifyPwdDialog extends DialogFragment implements DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {

    public static final String TAG = "X35DevSettingModifyPwdDialog";



    /**
     * Tags that identify each field's item; handleModifyPwd reads the typed text back by these
     * keys, not by position.
     */
    private static final String TAG_ORIGIN_PWD = "pwd_origin";
    private static final String TAG_NEW_PWD = "pwd_new";
    private static final String TAG_CONFIRM_PWD = "pwd_confirm";

    private JARecyclerView mListRv;
    private DeviceAddItemRecyclerAdapter mAdapter;
    private ProgressBar mLoadingPb;

    private int mCurrentChannel;
    private DeviceWrapper mDeviceWrapper;
    private Handler mHandler;

    /**
     * True from sending the change to the device until modifyPwdResult runs. A network loss is
     * reported only while it is true.
     */
    private boolean mModifying;
    private String mOriginPwd;
    private String mNewPwd;
    private String mConfirmPwd;
    private NetworkChangeReceiver mNetworkReceiver;
    private NetworkRunnable mNetworkRunnable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog_fragment_x35_bottom_default);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_x35_edit, container, false);
        // initData must run first, because initView hands mAdapter to the list.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        mAdapter = new X35DeviceEditItemAdapter(getContext());
        mAdapter.setListener(this);

        // The handler is created on the thread running onCreateView, so posted results and network
        // checks run there and may touch views.
        mHandler = new Handler();
        //监听网络连接
        if (null != getContext()) {
            mNetworkReceiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(mNetworkReceiver, intentFilter);
        }
    }

    private void initView(View rootView) {
        mListRv = rootView.findViewById(R.id.list_rv);

        TextView cancelTv = rootView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(v -> {
            hideInputMethod();
            dismiss();
        });

        TextView confirmTv = rootView.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(v -> {
            handleModifyPwd();
        });

        mLoadingPb = rootView.findViewById(R.id.loading_pb);

        if (null != getContext()) {
            mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mListRv.setAdapter(mAdapter);
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.dialog_edit_x35_divider_shape, null);
            if (null != drawable) {
                divider.setDrawable(drawable);
            }
            mListRv.addItemDecoration(divider);
        }

        // Without arguments there is no device to edit, so the dialog closes before anything is
        // bound.
        Bundle arguments = getArguments();
        if (null == arguments) {
            dismiss();
            return;
        }
        bindInfo(arguments);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            // Anchors the dialog to the bottom of the screen at full width and content height.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered first, because onReceive uses mHandler, which is cleared
        // just below. Removing callbacks then stops pending results and network checks from
        // running against a destroyed view.
        if (null != getContext() && null != mNetworkReceiver) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        super.onDestroyView();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes any earlier instance of this fragment before showing it again. Failures, for
            // example committing after state was saved, are printed, and the dialog simply does
            // not appear.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindInfo(Bundle arguments) {
        if (null == DeviceListManager.getDefault()) {
            dismiss();
            return;
        }
        // The device is looked up by the "uid_key" argument. If no device matches, the dialog
        // closes and the list stays empty.
        String uid = arguments.getString("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (null == mDeviceWrapper) {
            dismiss();
            return;
        }
        mCurrentChannel = arguments.getInt("channel", 0);

        initList();
    }

    private void initList() {
        if (null == mAdapter) {
            return;
        }

        mAdapter.setData(null);

        // The three items are added in display order; later code finds them by tag.
        DeviceAddItemInfo originItem = new DeviceAddItemInfo(TAG_ORIGIN_PWD, SrcStringManager.SRC_userInfo_password_original, "",
                SrcStringManager.SRC_deviceSetting_Enter_original_password, true, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
        originItem.setForceFocusable(true);
        mAdapter.addData(originItem);

        DeviceAddItemInfo newItem = new DeviceAddItemInfo(TAG_NEW_PWD, SrcStringManager.SRC_userInfo_password_new, "",
                SrcStringManager.SRC_deviceSetting_Enter_new_password, true, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
        newItem.setForceFocusable(true);
        mAdapter.addData(newItem);

        DeviceAddItemInfo confirmItem = new DeviceAddItemInfo(TAG_CONFIRM_PWD, SrcStringManager.SRC_enter_password_confirm, "",
                SrcStringManager.SRC_deviceSetting_Enter_new_password_again, true, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
        confirmItem.setForceFocusable(true);
        mAdapter.addData(confirmItem);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(DeviceAddItemInfo deviceAddItemInfo) {

    }

    @Override
    public void onCheckChanged(DeviceAddItemInfo deviceAddItemInfo) {

    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo deviceAddItemInfo) {
        // Flips whether the tapped field's text is masked.
        deviceAddItemInfo.setContentHided(!deviceAddItemInfo.isContentHided());
        return true;
    }

    @Override
    public void onTextChanged(DeviceAddItemInfo deviceAddItemInfo) {

    }

    private void hideInputMethod() {
        try {
            if (null != getDialog() && null != getContext()) {
                // The keyboard is hidden only when some view in the dialog has focus and a window
                // token. Any exception is printed and ignored.
                View focusView = getDialog().getWindow().getCurrentFocus();
                if (null != focusView && null != focusView.getWindowToken()) {
                    InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != inputManager) {
                        inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleModifyPwd() {
        // Takes the current text of each field. mConfirmPwd is the value later sent to both the
        // device and the server.
        mOriginPwd = mAdapter.getData(TAG_ORIGIN_PWD).getContent();
        mNewPwd = mAdapter.getData(TAG_NEW_PWD).getContent();
        mConfirmPwd = mAdapter.getData(TAG_CONFIRM_PWD).getContent();

        // The keyboard is hidden and the spinner shown only after validation passes; on failure a
        // toast has already explained why.
        if (checkPwdValidity()) {
            hideInputMethod();
            showLoading();
            modifyPwdToDevice();
        }
    }

    /**
     * 检测密码的合理性
     */
    private boolean checkPwdValidity() {
        // Checks run in a fixed order and stop at the first failure, so only one toast appears.
        // For example, with a correct original and the new password "abc<", the angle-bracket
        // toast shows and the mismatch check never runs. The original must equal the password
        // cached in the device info.
        if (!mOriginPwd.equals(mDeviceWrapper.getInfo().getDevice_password())) {
            JAToast.show(getContext(), SrcStringManager.SRC_password_old_error_tips);
            return false;
        }
        // Only an upper bound of 20 is enforced, so an empty new password passes this check.
        if (!(mOriginPwd.length() <= 20
                && mNewPwd.length() <= 20
                && mConfirmPwd.length() <= 20)) {
            JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
            return false;
        }
        // "原密码、新密码、确认密码"不能含有汉字
        if (RegularUtil.isContainChinese(mOriginPwd)
                || RegularUtil.isContainChinese(mNewPwd)
                || RegularUtil.isContainChinese(mConfirmPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
            return false;
        }
        //    "原密码、新密码、确认密码"不能含有<>
        if (RegularUtil.isContainAngle(mOriginPwd)
                || RegularUtil.isContainAngle(mNewPwd)
                || RegularUtil.isContainAngle(mConfirmPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }
        // "原密码、新密码、确认密码"中不能含有不支持的特殊字符
        if (RegularUtil.isContainUnsupportedSpecialChar(mOriginPwd)
                || RegularUtil.isContainUnsupportedSpecialChar(mNewPwd)
                || RegularUtil.isContainUnsupportedSpecialChar(mConfirmPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_without_special_charcters);
            return false;
        }
        //原密码、新密码、确认密码都是支持的匹配符
        if (!(RegularUtil.isDevPwdMatchCorrect(mOriginPwd)
                && RegularUtil.isDevPwdMatchCorrect(mNewPwd)
                && RegularUtil.isDevPwdMatchCorrect(mConfirmPwd))) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        //原密码、新密码、确认密码是URL编码支持的
        if (!(RegularUtil.isURLEncodeSupport(mOriginPwd)
                && RegularUtil.isURLEncodeSupport(mNewPwd)
                && RegularUtil.isURLEncodeSupport(mConfirmPwd))) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        // This comes after the character checks, so a new password "abc" with the confirmation
        // "abd" passes everything above and fails here.
        if (!mNewPwd.equals(mConfirmPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_password_not_agree);
            return false;
        }

        //新密码和原密码不能完全一致
        if (mOriginPwd.equals(mNewPwd)) {
            // 确认和旧密码不能相同提示
            JAToast.show(getContext(), SrcStringManager.SRC_person_password_not_same);
            return false;
        }

        // Reached only when the original matches, all three values pass every character rule, new
        // equals confirm, and new differs from the original.
        return true;
    }

    private void modifyPwdToDevice() {
        // Set before the session is committed, so a network drop right after sending is still
        // reported.
        mModifying = true;
        // Sends the device's stored user name with the confirmed password; the session closes when
        // it finishes.
        mDeviceWrapper.getDevice().getOptions().newSetSession()
                .closeAfterFinish()
                .usePassword()
                .modifyPassword(mDeviceWrapper.getInfo().getDevice_user(), mConfirmPwd)
                .addListener((device, code, req, result) -> {
                    // Code 0 means the device accepted the change. The server update is called
                    // directly from this listener, not through mHandler.
                    if (code == 0) {
                        modifyPwdToServer();
                    } else {
                        if (null != mHandler) {
                            mHandler.post(() -> {
                                // UI work is skipped if the fragment is being removed or is
                                // detached. After onDestroyView, mHandler is null and nothing is
                                // posted at all.
                                if (isRemoving() || isDetached()) {
                                    return;
                                }
                                modifyPwdResult(false, SrcStringManager.SRC_password_change_failure);
                            });
                        }
                    }
                }).commit();
    }

    private void modifyPwdToServer() {
        // Sends only the new password, the device id and the temp flag; the other fields are
        // passed as null, -1 or 0.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mDeviceWrapper.getInfo().getDevice_id(), null, null, mConfirmPwd, null, -1,
                0, null, mDeviceWrapper.getInfo().isTemp(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException error) {
                        if (null != mHandler) {
                            mHandler.post(() -> {
                                if (isRemoving() || isDetached()) {
                                    return;
                                }
                                // Code 1 is success, -2 is a failed change, and any other code,
                                // including an I/O error, shows the network-anomaly toast.
                                if (code == 1) {
                                    modifyPwdResult(true, SrcStringManager.SRC_password_reset_success);
                                } else if (code == -2) {
                                    modifyPwdResult(false, SrcStringManager.SRC_password_change_failure);
                                } else {
                                    modifyPwdResult(false, SrcStringManager.SRC_network_anomalies);
                                }
                            });
                        }
                    }
                });
    }

    private void modifyPwdResult(boolean success, int messageResId) {
        // Clearing mModifying stops a later connectivity check from reporting a second result.
        mModifying = false;
        hideLoading();
        JAToast.show(getContext(), messageResId);
        if (success) {
            // On success, opens the main activity with the "from" and "action" extras.
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above it in the task.
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                    .with("from", 2)
                    .with("action", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(getContext());
        }
    }

    private void showLoading() {
        if (null != mLoadingPb) {
            mLoadingPb.setVisibility(View.VISIBLE);
        }
        if (null != getDialog()) {
            // Blocks back presses and outside taps while the change is in flight; hideLoading
            // restores both.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void hideLoading() {
        if (null != mLoadingPb) {
            mLoadingPb.setVisibility(View.GONE);
        }
        if (null != getDialog()) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Runs 2000 ms after a connectivity broadcast. It reports failure only if a change is still in
     * flight and no connection exists at that moment.
     */
    private class NetworkRunnable implements Runnable {

        @Override
        public void run() {
            if (null == getContext()) {
                return;
            }
            if (mModifying
                    && !NetworkUtil.isNetworkConnected(getContext())) {
                // Runs on the handler's thread and uses the same result path as a device failure.
                modifyPwdResult(false, SrcStringManager.SRC_myDevice_networkAlert);
            }
        }
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent
                    && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // One runnable is reused. Each broadcast posts it again, so several quick
                // broadcasts queue several checks, each reading the state at its own run time.
                if (null == mNetworkRunnable) {
                    mNetworkRunnable = new NetworkRunnable();
                }
                // mHandler is non-null here, because onDestroyView unregisters this receiver
                // before clearing the handler.
                mHandler.postDelayed(mNetworkRunnable, 2000);
            }
        }
    }
}
