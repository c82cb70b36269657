/*
 * Device event callback that watches one connection attempt and turns the reported status into a
 * UI outcome on the owning DeviceListFragmentV2. Each handled status posts work to the fragment's
 * mHandler; that work checks that the activity is still alive, dismisses the loading indicator,
 * and shows a toast. For status 6 it first changes the server password through mListHelper and
 * reopens MainActivity on success. After any handled status, or once the fragment has lost its
 * view, the callback unregisters itself from the device in val$tempWrapper.
 */
package com.bravora.modulemain.fragment;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulesrc.SrcStringManager;

import java.util.concurrent.atomic.AtomicBoolean;

class DeviceListFragmentV2$49 extends DeviceEventCallback {
    /**
     * Ensures the password change for status 6 is sent at most once, even if that status is
     * reported again.
     */
    private final AtomicBoolean mConnected;
    final DeviceListFragmentV2 this$0;
    final DeviceWrapper val$tempWrapper;
    /**
     * Device whose server password is changed; val$tempWrapper supplies the device this callback
     * is registered on.
     */
    final DeviceWrapper wrapper;
    final String pwd;

    DeviceListFragmentV2$49(DeviceListFragmentV2 v1, DeviceWrapper tempWrapper, DeviceWrapper wrapper, String pwd) {
        super();
        this.this$0 = v1;
        this.val$tempWrapper = tempWrapper;
        this.wrapper = wrapper;
        this.pwd = pwd;
        mConnected = new AtomicBoolean(false);
    }

    @Override
    public int onRegisterParamGet() {
        return 1;
    }

    @Override
    public void onConnectChanged(final MonitorDevice device, int status, int connectType) {
        super.onConnectChanged(device, status, connectType);
        // With no fragment view there is nothing to update, so the callback stops listening at
        // once.
        if (this.this$0.getView() == null) {
            this.val$tempWrapper.getDevice().unregisterEventCallback(this);
            return;
        }
        boolean needDisconnect = false;
        switch (status) {
            // Statuses 0 and 1, and any status not listed below, leave the callback registered to
            // wait for a later status.
            case 0:
            case 1:
            default: {
                break;
            }
            case 6: {
                // Example: if status 6 arrives twice, the first call sees false, sets true and
                // continues; the second call sees true and returns.
                if (mConnected.getAndSet(true)) {
                    return;
                }
                needDisconnect = true;
                // The password result arrives in the command lambda and is posted to mHandler
                // before the UI is touched.
                this.this$0.mListHelper.modifyServerPassword(wrapper, this.pwd, 1, command -> {
                    this.this$0.mHandler.post(() -> {
                        if (this.this$0.getActivity() == null || this.this$0.getActivity().isFinishing()) {
                            return;
                        }
                        this.this$0.dismissLoading();
                        // A result of 1 reopens MainActivity with from 2 and action 0; any other
                        // value shows the password-setting failure toast.
                        if (command.result == 1) {
                            Router.build("com.bravora.modulemain.activity.MainActivity")
                                    .with("from", Integer.valueOf(2))
                                    .with("action", Integer.valueOf(0))
                                    .addFlags(67108864).go(this.this$0.getActivity());
                        } else {
                            JAToast.show(this.this$0.mContext, SrcStringManager.SRC_devicelist_Password_setting_failed);
                        }
                    });
                });
                break;
            }
            case 17:
            case 2: {
                needDisconnect = true;
                // Statuses 2 and 17 share the authentication-failure toast.
                this.this$0.mHandler.post(() -> {
                    if (this.this$0.getActivity() == null || this.this$0.getActivity().isFinishing()) {
                        return;
                    }
                    this.this$0.dismissLoading();
                    JAToast.show(this.this$0.mContext, SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                });
                break;
            }
            case 11: {
                needDisconnect = true;
                this.this$0.mHandler.post(() -> {
                    if (this.this$0.getActivity() == null || this.this$0.getActivity().isFinishing()) {
                        return;
                    }
                    this.this$0.dismissLoading();
                    JAToast.show(this.this$0.mContext, SrcStringManager.SRC_connection_timeout);
                });
                break;
            }
            case 10: {
                needDisconnect = true;
                this.this$0.mHandler.post(() -> {
                    if (this.this$0.getActivity() == null || this.this$0.getActivity().isFinishing()) {
                        return;
                    }
                    this.this$0.dismissLoading();
                    JAToast.show(this.this$0.mContext, SrcStringManager.SRC_play_error_tips_2);
                });
                break;
            }
        }

        // Unregistering here ends listening for every handled status, including status 6 before
        // its password reply has arrived.
        if (needDisconnect) {
            this.val$tempWrapper.getDevice().unregisterEventCallback(this);
        }
    }
}
