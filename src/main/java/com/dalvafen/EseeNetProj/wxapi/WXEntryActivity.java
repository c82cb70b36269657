/*
 * Handles the WeChat answer to a login authorization request and finishes once the login succeeds
 * or fails. onCreate shows a loading dialog and passes the launching intent to the shared WeChat
 * API, which calls back onResp. On success the authorization code is exchanged with the server for
 * WeChat profile data, which is cached in UserCache. If the cached user is not already bound to
 * WeChat, that data is then used for an OAuth login. Server callbacks post codes to mHandler,
 * which either shows an error toast and finishes, or waits three seconds, notifies any
 * WXLoginListener and finishes.
 */
package com.dalvafen.EseeNetProj.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * Message codes for mHandler; the error codes also appear as the first number in the failure
     * toast.
     */
    private static final int WECHAT_GET_TOKEN_ERROR = 0;
    private static final int WECHAT_GET_TOKEN_SUCCESS = 1;
    private static final int WECHAT_USER_LOGIN_SUCCESS = 2;
    private static final int WECHAT_USER_LOGIN_ERROR = 3;

    private static final String OS_TYPE_ANDROID = "1";
    private static final String IOT_CHANNEL_NUM_LV = "2";

    /**
     * Singleton cache that receives the WeChat profile and the login result, and whose binding
     * flag decides whether the OAuth login runs.
     */
    private UserCache mUserCache;
    /**
     * Set when Back is pressed or the activity is destroyed; async callbacks and delayed runnables
     * check it so they do not touch a finishing activity.
     */
    private boolean isActivityKill;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity; network callbacks hand their results here as messages.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WECHAT_GET_TOKEN_ERROR:
                case WECHAT_USER_LOGIN_ERROR:
                    if (null != mLoadingDialog) {
                        mLoadingDialog.dismiss();
                    }
                    // Appends the message fields to the failure text, so a token error with server
                    // error 5 for code abc shows (0-5-abc), while a login error shows (3-5-)
                    // because its obj is empty.
                    Toast.makeText(WXEntryActivity.this,getSourceString(SrcStringManager.SRC_login_error_wechat_fail) +
                            "(" + msg.what + "-" + msg.arg1 + "-" + msg.obj + ")", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case WECHAT_GET_TOKEN_SUCCESS:
                    //检查账户是否已绑定微信
                    if (mUserCache.isWeChatBinding()){
                        // The runnable checks isActivityKill again because Back may be pressed
                        // during the three-second wait, and onDestroy removes it if the activity
                        // is destroyed first.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isActivityKill)
                                    return;

                                WXLoginEvent.WXLoginListener listener = WXLoginEvent.getInstance().getWXLoginListener();
                                // The listener is optional; without one the activity simply
                                // closes.
                                if (null != listener)
                                    listener.wxLoginSuccessCallback(4);
                                // The dialog is set by this point, because initView creates it in
                                // onCreate before the intent is handled.
                                mLoadingDialog.dismiss();
                                finish();
                            }
                        },3 * 1000);
                    }else {
                        LoginByWeChat();
                    }
                    break;
                case WECHAT_USER_LOGIN_SUCCESS:
                    //登录成功
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityKill)
                                return;

                            WXLoginEvent.WXLoginListener listener = WXLoginEvent.getInstance().getWXLoginListener();
                            if (null != listener)
                                listener.wxLoginSuccessCallback(4);
                            mLoadingDialog.dismiss();
                            finish();
                        }
                    },3 * 1000);

                    break;
            }
        }
    };
    private LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_wxentry);
        ButterKnife.bind(this);

        mUserCache = UserCache.getInstance();

        // initView runs first so that mLoadingDialog exists before any SDK callback triggered by
        // handleIntent dismisses it.
        initView();
        initData();
    }

    private void initView() {
            //初始化Loading对话框
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    private void initData() {
        Log.i(TAG, "initData: ------>");
        // Hands the launching intent to the shared WeChat API with this activity as the event
        // handler, which leads to onReq or onResp.
        ApplicationHelper.getInstance().getWXApi().handleIntent(getIntent(), this);
    }

    /**
     * Requests from WeChat are ignored; only responses drive this activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Type 19 responses finish at once, before the error-code switch, so they never reach the
        // cast to SendAuth.Resp and leave the dialog for onDestroy to dismiss.
        if (baseResp.getType() == 19) {
            finish();
            return;
        }
        //获取授权返回码
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only the ERR_OK path reads an authorization code, which is then exchanged for
                // the WeChat profile.
                getWXAccessToken(((SendAuth.Resp) baseResp).code);
                break;
            // Every listed failure closes without a toast; an errCode that is not listed leaves
            // the activity and dialog open.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_BAN:
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mLoadingDialog.dismiss();
                finish();
                break;
        }
    }

    /**
     * 通过授权码获取微信用户信息
     * @param code 微信授权码
     */
    private void getWXAccessToken(String code){
        Log.i(TAG, "getWXAccessToken: 获取微信Token");
        // target picks the path: 1 caches the profile and posts WECHAT_GET_TOKEN_SUCCESS, -2 posts
        // a token error carrying the server error and the code, and any other value is treated as
        // a network failure.
        OpenAPIManager.getInstance().getUserController()
                .getWeChatInfo(code,
                        LoginUserInfo.class,
                        new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer target, LoginUserInfo value, IOException exception) {
                                // The callback may arrive after Back was pressed or the activity
                                // was destroyed; isActivityKill is the only guard against that.
                                if (isActivityKill)//Activity被杀掉
                                    return;

                                if (target == 1) {
                                    //将微信信息存入缓存中
                                    mUserCache.setWeChatToken(value.getWechat_open_access_token());
                                    mUserCache.setWeChatOpenId(value.getOpenid());
                                    mUserCache.setWeChatUnionId(value.getUnionid());
                                    mUserCache.setWeChatNickname(value.getNickname());
                                    mUserCache.setWeChatHeadUrl(value.getHeadimgurl());
                                    mHandler.sendEmptyMessage(WECHAT_GET_TOKEN_SUCCESS);
                                } else if (target == -2) {

                                    // The error is reported even when its description is null.
                                    if (null != value){
                                        Message msg = Message.obtain();
                                        msg.what = WECHAT_GET_TOKEN_ERROR;
                                        msg.arg1 = value.getError();
                                        msg.obj = code;
                                        mHandler.sendMessage(msg);
                                    }

                                } else {
                                    // runOnUiThread is used because this branch touches the dialog
                                    // and Toast directly instead of going through mHandler.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != mLoadingDialog) {
                                                mLoadingDialog.dismiss();
                                            }
                                            Toast.makeText(WXEntryActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    });
                                }
                            }
                        });
    }

    /**
     * 通过微信登录
     */
    private void LoginByWeChat(){
        // Logs in with the WeChat credentials cached by getWXAccessToken, so it runs only after a
        // successful token exchange; results branch on target as there: 1 is success, -2 a server
        // error, anything else a network failure.
        OpenAPIManager.getInstance().getUserController()
                .loginByOAuth(mUserCache.getWeChatToken(),
                        mUserCache.getWeChatRefreshToken(), mUserCache.getWeChatUnionId(), mUserCache.getWeChatOpenId(),
                        LoginUserInfo.class,
                        new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer target, LoginUserInfo value, IOException exception) {
                                if (isActivityKill) {//Activity被杀掉
                                    return;
                                }

                                if (target == 1) {

                                    // A null user record still counts as success, but the cache
                                    // keeps its earlier login values.
                                    if (null != value) {
                                        //登陆成功，将用户信息存入缓存中
                                        mUserCache.setUserName(value.getEsee_user());
                                        mUserCache.setAccessToken(value.getAccess_token());
                                        // The ad switch is on only when the server sends exactly
                                        // 1.
                                        mUserCache.setAdEnabled(value.getAdswitch() == 1);
                                        mUserCache.setLoginType(1);
                                        // Login time is stored in milliseconds, while the expiry
                                        // below is in epoch seconds.
                                        mUserCache.setLoginTime(System.currentTimeMillis());
                                        // Turns the relative lifetime into an absolute expiry in
                                        // epoch seconds: expires_in 7200 at 1,700,000,000 s gives
                                        // 1,700,007,200.
                                        mUserCache.setExpireIn(value.getExpires_in() + System.currentTimeMillis()/1000);
                                        mHandler.sendEmptyMessage(WECHAT_USER_LOGIN_SUCCESS);
                                    } else {
                                        //未返回用户信息
                                        mHandler.sendEmptyMessage(WECHAT_USER_LOGIN_SUCCESS);
                                    }
                                } else if (target == -2) {
                                    // As in getWXAccessToken, the error is reported even when its
                                    // description is null.
                                    if (null != value){
                                        Message msg = Message.obtain();
                                        msg.what = WECHAT_USER_LOGIN_ERROR;
                                        msg.arg1 = value.getError();
                                        // Unlike the token error, no code is attached, so the
                                        // toast text ends in a dash.
                                        msg.obj = "";
                                        mHandler.sendMessage(msg);
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != mLoadingDialog) {
                                                mLoadingDialog.dismiss();
                                            }
                                            Toast.makeText(WXEntryActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    });
                                }
                            }
                        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back sets the flag and finishes; the event is still passed to the
        // superclass either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            isActivityKill = true;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityKill = true;
        if (mHandler != null) {
            // Drops pending delayed success runnables so they cannot call finish or use the dialog
            // later; mHandler is then null, and isActivityKill keeps late answers from sending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Dismisses a dialog that is still showing, as after a type 19 response or a Back press.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }
}
