/*
 * Push channel backed by Firebase Cloud Messaging on top of CommonPusher. register starts a pool
 * task that turns on auto-init, waits 30 seconds, reads the token once, and hands a non-empty
 * token to onTokenAvailable. unregister clears the app's notifications, deletes the Firebase
 * instance id in the background, and then runs the base teardown at once. onRestoreExtra rebuilds
 * a RemoteMessage from a Bundle and drops it unless its collapse key is the app's package name. It
 * turns the data map into a target string and broadcasts that string on the main thread 1.5
 * seconds later. enable and disable do nothing, and isPushStopped is always false.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.jagles.helper.voice.ThreadPool;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.dalvafen.bussiness.push.PushCallback;
import com.dalvafen.eseecloud30.po.IOTPushInfo;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.AppVersionUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Set;

/**
 * Description :  FCM推送
 */
public class FCMPusher extends CommonPusher {

    protected FCMPusher(PushConfig config) {
        super(config);
    }

    @Override
    public boolean isPushStopped(Context context) {
        return false;
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public boolean register(PushCallback callback) {
        // If the base class refuses the registration, no token fetch is started.
        if (!super.register(callback)) {
            return false;
        }

        // Runs on the pool because both the sleep and the Firebase token call block.
        ThreadPool.execute(() -> {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            try {
                // The token is read only once after a 30-second pause, so a token still empty at
                // that moment is never reported from here.
                Thread.sleep(30 * 1000);
            } catch (InterruptedException e) {
                // An interrupt only cuts the wait short; the token is still read.
                e.printStackTrace();
            }

            String regId = FirebaseInstanceId.getInstance().getToken();
            // A null or empty token is skipped and onTokenAvailable is not called.
            if (!TextUtils.isEmpty(regId)) {
                onTokenAvailable(regId);
            }
        });

        // Returns success at once, before any token is known.
        return true;
    }

    @Override
    public void unregister() {
        // cancelAll removes every notification this app has posted, not only push ones.
        NotificationManager notificationManager = (NotificationManager) getConfig().getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // deleteInstanceId blocks, so it runs on the pool; an IOException is ignored
                    // and unregistration goes on regardless.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException ignored) {
                }
            }
        });

        // The base teardown runs right away and does not wait for the instance id deletion.
        super.unregister();
    }

    @Override
    public String getRegId() {
        // Null when Firebase has no token yet.
        return FirebaseInstanceId.getInstance().getToken();
    }

    @Override
    protected void onRestoreExtra(Bundle bundle) {
        super.onRestoreExtra(bundle);

        //按照 CollapseKey 过滤
        RemoteMessage message = new RemoteMessage(bundle);
        try {
            String pkgName = AppVersionUtil.getAppPackageName(getConfig().getContext());
            // A null collapse key fails equals and is dropped. A message tagged with another
            // package is ignored.
            if (!pkgName.equals(message.getCollapseKey())) {
                //不是当前app的不处理
                return;
            }

            // Null means the data held nothing routable, and nothing is broadcast.
            String uri = handleRestoreContent(message);
            if (!TextUtils.isEmpty(uri)) {
                //延迟发送
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    //发送广播
                    ApplicationHelper.getInstance().sendPushHandleBroadcast(getConfig().getContext(), uri);
                }, 1500);
            }
        } catch (Exception e) {
            // Any failure in filtering or parsing is logged, and nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * 处理恢复数据
     *
     * @param message
     *
     * @return 完整的需要跳转的地址信息
     */
    private String handleRestoreContent(RemoteMessage message) {
        // Keys are checked in order: link, data, alert_msg, then plain device fields; only the
        // first present key decides the result.
        Map<String, String> params = message.getData();
        if (params.size() > 0) {
            if (params.containsKey("link")) {
                //优先检查link字段，跳到指定界面
                String link = null;
                try {
                    // The link is URL-decoded as UTF-8, so "a%2Fb" becomes "a/b"; if decoding
                    // fails, the method falls through and returns null.
                    link = URLDecoder.decode(params.get("link"), "UTF-8");
                    return TextUtils.isEmpty(link) ? null : link;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else if (params.containsKey("data")) {
                String deviceInfo = params.get("data");
                // A data value is used only if it contains "zd.chat.msg"; otherwise null is
                // returned, with no fallback to other keys.
                if (deviceInfo != null && deviceInfo.contains("zd.chat.msg")) {
                    return deviceInfo;
                }
            } else if (params.containsKey("alert_msg")) {
                String deviceInfo = params.get("alert_msg");
                return TextUtils.isEmpty(deviceInfo) ? null : deviceInfo;
            } else {
                //处理常规设备通知的情况，将设备信息拼接后处理
                IOTPushInfo pushInfo = new IOTPushInfo();
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    switch (key) {
                        case "uid":
                            pushInfo.setUid(params.get(key));
                            break;
                        case "alert":
                            pushInfo.setAlert(params.get(key));
                            break;
                        case "channel":
                            pushInfo.setChannel(params.get(key));
                            break;
                        case "event_time":
                            pushInfo.setEvent_time(params.get(key));
                            break;
                        case "event_type":
                            pushInfo.setEvent_type(params.get(key));
                            break;
                        case "MSG":
                            pushInfo.setMSG(params.get(key));
                            break;
                        default:
                            break;
                    }
                }
                // Without a uid nothing is returned. With uid "A1", alert "3", channel "2" and
                // event_time "100", the result is "A1:3:2:100"; a missing field is written as null.
                if (pushInfo.getUid() != null) {
                    String returnInfo = pushInfo.getUid() + ":"
                            + pushInfo.getAlert() + ":"
                            + pushInfo.getChannel();

                    return returnInfo + ":" + pushInfo.getEvent_time();
                }
            }
        }
        // An empty data map, or a branch that found nothing usable, ends here with null.
        return null;
    }
}
