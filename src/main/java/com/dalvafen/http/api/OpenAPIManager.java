/*
 * Holds one process-wide instance with one controller object per API area, a local-mode flag
 * stored in SharedPreferences, and the handler that BaseAPI is given. APIResultHandler turns
 * result codes into recovery steps. Codes 302 and 3003 try a silent re-login with the cached
 * username and password, storing and locally broadcasting the new token on success. Codes 305 and
 * 3002 show a non-cancelable token-invalid dialog that, on confirm, closes all activities and
 * routes to the login screen. getInstance returns null until initialize has run.
 */
package com.dalvafen.http.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chenenyu.router.Router;
import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.api.base.BaseIOTController;
import com.dalvafen.http.api.base.BaseNetworkMapController;
import com.dalvafen.http.api.base.BaseOAuthController;
import com.dalvafen.http.api.base.BasePushController;
import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.api.base.BaseUserController;
import com.dalvafen.http.api.cloud.EseeCloudController;
import com.dalvafen.http.api.device.LocalDeviceController;
import com.dalvafen.http.api.iot.EseeIOTController;
import com.dalvafen.http.api.networkmap.EseeNetworkMapController;
import com.dalvafen.http.api.oauth.WeChatController;
import com.dalvafen.http.api.push.TutkPushController;
import com.dalvafen.http.api.share.EseeShareController;
import com.dalvafen.http.api.user.EseeUserController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.juanhttp.R;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * <p>
 * Description: API 管理器
 * </p>
 */

public class OpenAPIManager {

    private static final String TAG = "OpenAPIManager";

    /**
     * Local broadcast action sent after a successful silent re-login; KEY_EXTRA_TOKEN carries the
     * new access token string.
     */
    public static final String ACTION_UPDATE_TOKEN = "action_update_token";
    public static final String KEY_EXTRA_TOKEN = "key_extra_token";

    /**
     * API单例管理器
     */
    private static volatile OpenAPIManager mAPIManager;

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 用户管理器
     */
    private BaseUserController mUserController;
    /**
     * 设备管理器
     */
    private BaseDeviceController mDeviceController;
    /**
     * 共享管理器
     */
    private BaseShareController mShareController;
    /**
     * 第三方登录管理
     */
    private BaseOAuthController mOAuthController;
    /**
     * 云存服务管理
     */
    private BaseCloudController mCloudController;
    /**
     * 推送管理
     */
    private BasePushController mPushController;
    /**
     * 智能家居管理
     */
    private BaseIOTController mIOTController;
    /**
     * 网络传感器管理
     */
    private BaseNetworkMapController mNetworkMapController;

    /**
     * API 同步初始化
     *
     * @param context 上下文对象
     * @return API管理器实例
     */
    public static OpenAPIManager initialize(Context context) {
        // Double-checked locking on the volatile field; later calls return the first instance and
        // ignore their context.
        if (mAPIManager == null) {
            synchronized (OpenAPIManager.class) {
                if (mAPIManager == null) {
                    mAPIManager = new OpenAPIManager(context);
                }
            }
        }

        return mAPIManager;
    }

    /**
     * 获取 API 数据管理器实例
     *
     * @return API 管理器对象
     */
    public static OpenAPIManager getInstance() {
        return mAPIManager;
    }

    /**
     * 构造创建 API 实例
     *
     * @param context 上下文对象
     */
    public OpenAPIManager(Context context) {
        // mContext must be set first, because isPrivateLocalMode reads the preferences through it.
        mContext = context;

        // BaseAPI starts with the persisted local-mode flag, false if never set.
        BaseAPI.updateLocalAPI(isPrivateLocalMode());
        // The handler's constructor is private, so it is created here; Handler's no-arg
        // constructor binds it to the looper of the thread running this constructor, where
        // handleMessage then runs.
        BaseAPI.updateHandler(new APIResultHandler(context));

        // The controller implementations are fixed here, and each getter returns the same object
        // for the life of the instance.
        mUserController = new EseeUserController();
        mShareController = new EseeShareController();
        mOAuthController = new WeChatController();
        mCloudController = new EseeCloudController();
        mPushController = new TutkPushController();
        mIOTController = new EseeIOTController();
        mDeviceController = new LocalDeviceController();
        mNetworkMapController = new EseeNetworkMapController();
    }

    /**
     * 修改本地API的启动状态
     *
     * @param enabled 是否启动
     */
    public void enableLocalAPI(boolean enabled) {
        // Updates BaseAPI and persists the value, so isLocalMode and the next construction see the
        // same flag.
        BaseAPI.updateLocalAPI(enabled);
        enableLocalMode(enabled);
    }

    /**
     * 查询是否启动本地API
     *
     * @return 是否启动本地API
     */
    public boolean isLocalMode() {
        return isPrivateLocalMode();
    }

    /**
     * 获取用户API管理器
     *
     * @return 用户API管理管理器
     */
    public BaseUserController getUserController() {
        return mUserController;
    }

    /**
     * 获取本地设备管理器
     *
     * @return 设备管理管理器
     */
    public BaseDeviceController getDeviceController() {
        return mDeviceController;
    }

    /**
     * 共享API管理器
     *
     * @return 共享管理器
     */
    public BaseShareController getShareController() {
        return mShareController;
    }

    /**
     * 第三方登录管理
     *
     * @return 第三方登录管理
     */
    public BaseOAuthController getOAuthController() {
        return mOAuthController;
    }

    /**
     * 云存服务管理
     *
     * @return 云存服务管理
     */
    public BaseCloudController getCloudController() {
        return mCloudController;
    }

    /**
     * 推送管理
     *
     * @return 推送管理器
     */
    public BasePushController getPushController() {
        return mPushController;
    }

    /**
     * 智能家居管理
     *
     * @return 智能家居管理
     */
    public BaseIOTController getIOTController() {
        return mIOTController;
    }

    /**
     * 网络传感器管理
     *
     * @return 网络传感器管理
     */
    public BaseNetworkMapController getNetworkMapController() {
        return mNetworkMapController;
    }

    private static final String API_INFO = "api_info";
    private static final String KEY_LOCAL_MODE = "local_mode";

    /**
     * isLocalMode reads the stored preference, not BaseAPI's current state.
     */
    private boolean isPrivateLocalMode() {
        SharedPreferences preferences = mContext.getSharedPreferences(API_INFO, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_LOCAL_MODE, false);
    }

    private void enableLocalMode(boolean enabled) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(API_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_LOCAL_MODE, enabled);
        // apply writes in the background, so the value is visible to later reads at once but may
        // not be on disk yet.
        editor.apply();
    }

    /**
     * <p>
     * Description: 转换下Handler
     * </p>
     */
    public static class APIResultHandler extends Handler {

        /**
         * Set while a re-login request is in flight so repeated 302/3003 messages do not start
         * another.
         */
        private volatile boolean isLoggingIn = false;

        private Context context;

        public static final String INTENT_INVALID_TOKEN = "intent_invalid_token";

        /**
         * Set while the token-invalid dialog is showing so only one dialog is shown; cleared in
         * the dialog's dismiss callback.
         */
        private volatile boolean isHandlingToken = false;

        /**
         * Used both to detect that the login screen is already on top and as the route target.
         */
        private static final String LOGIN_CLASS_NAME = "com.dalvafen.modulelogin.activity.UserLoginActivity";

        private APIResultHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other code is ignored.
            switch (msg.what) {
                case 302:
                case 3003:
                    reLogin();
                    break;
                case 305:
                case 3002:
                    handleInvalidToken();
                    break;
            }
        }

        private void reLogin() {
            // A re-login already in progress makes this call return without doing anything.
            if (isLoggingIn) {
                return;
            } else {
                isLoggingIn = true;
            }

            UserCache cache = UserCache.getInstance();
            int loginType = cache.getLoginType();
            // 第三方登录无法用账号密码重登
            if (loginType == 1 || loginType == 2 || loginType == 3) {
                // Third-party logins have no password to resend, so the flag is cleared here and
                // the invalid-token dialog is shown instead.
                isLoggingIn = false;
                handleInvalidToken();
                return;
            }

            String username = cache.getUserName();
            String password = cache.getUserPassword();
            // With an empty username or password no request is made and the flag is simply
            // cleared.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                OpenAPIManager.getInstance().getUserController().login(username, password, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer operationType, LoginUserInfo data, IOException exception) {
                        if (data != null) {
                            // Type 1 means success: the token is cached, then broadcast. Type -2
                            // with error 3208 posts 3002 to this handler, so the invalid-token
                            // dialog follows on a later message.
                            if (operationType == 1) {
                                UserCache.getInstance().setAccessToken(data.getAccess_token());
                                // emit 一下
                                Intent intent = new Intent(ACTION_UPDATE_TOKEN);
                                intent.putExtra(KEY_EXTRA_TOKEN, data.getAccess_token());
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            } else if (operationType == -2) {
                                if (data.getError() == 3208) {
                                    sendEmptyMessage(3002);
                                }
                            }
                        }

                        // 不管是重登成功还是失败都需要更新状态
                        isLoggingIn = false;
                    }
                });
            } else {
                isLoggingIn = false;
            }
        }

        /**
         * 处理 Token 过期
         */
        private void handleInvalidToken() {
            // Returns while a dialog is already showing.
            if (isHandlingToken) {
                return ;
            }

            Context topActivityContext = getTopActivityContext();
            // No dialog when there is no current activity or the login screen is on top; the flag
            // stays false, so a later message can try again.
            if (topActivityContext != null && !topActivityContext.getClass().getName().equals(LOGIN_CLASS_NAME)) {
                isHandlingToken = true;
                showPromptDialog(topActivityContext, new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View mPopupView) {
                        // 处理完毕，到登录界面登录
                        String activity = getTopActivityName();
                        // The top activity is checked again at confirm time; a null name from a
                        // failed lookup counts as not the login screen.
                        if (TextUtils.isEmpty(activity) || !LOGIN_CLASS_NAME.equals(activity)) {
                            // All activities are finished first, then the login screen is opened
                            // with SINGLE_TOP and CLEAR_TOP and INTENT_INVALID_TOKEN set to true.
                            ApplicationHelper.getInstance().finishAllActivity();
                            Router.build(LOGIN_CLASS_NAME)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .with(INTENT_INVALID_TOKEN, true)
                                    .go(topActivityContext);
                        }
                    }

                    @Override
                    public void cancel(View mPopupView) {

                    }

                    @Override
                    public void dismiss(boolean isConfirm) {
                        // Clears the guard whether the dialog was confirmed or not, allowing the
                        // next invalid-token message to show it again.
                        isHandlingToken = false;
                    }
                });
            }
        }

        /**
         * 返回最上层的（当前）Activity的名字
         *
         * @return 最上层的（当前）Activity的名字
         */
        private String getTopActivityName() {
            try {
                ActivityManager manage = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Any failure here, such as an empty task list, is caught, and null is returned.
                ActivityManager.RunningTaskInfo runningTaskInfo = manage.getRunningTasks(1).get(0);
                ComponentName componentName = runningTaskInfo.topActivity;
                return componentName.getClassName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 返回最上层的（当前）Activity
         *
         * @return 最上层的（当前）Activity
         */
        private Context getTopActivityContext() {
            Activity context = null;
            try {
                // Returns null if ApplicationHelper throws or has no current activity.
                context = ApplicationHelper.getInstance().getCurrentActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return context;
        }

        /**
         * 显示提示
         */
        private void showPromptDialog(Context context, CommonTipDialog.ClickListener listener) {
            CommonTipDialog dialog = new CommonTipDialog(context);
            // Neither the back key nor an outside touch closes the dialog, and the cancel button
            // is hidden, leaving confirm as the visible control.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.mContentTv.setText(SrcStringManager.SRC_myDevice_error_alert_userTonkenInvalid);
            dialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            dialog.mConfirmBtn.setTextColor(context.getResources().getColor(R.color.src_c11));
            dialog.hideCancelBtn();
            dialog.setClickListener(listener);
        }
    }
}
