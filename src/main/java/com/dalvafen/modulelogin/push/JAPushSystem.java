/*
 * Binds a device's push registration ID to the signed-in user on the server and tracks push
 * enablement per uid. register and unregister send bind or unbind requests through the user
 * controller, and only a successful response marks the pusher registered and updates UserCache.
 * mapping and unMapping send enable or disable requests per uid, writing the new state into
 * mMappingMap up front and rolling it back on failure. checkMappingStatus refreshes that map from
 * the server, and isMapped reads it.
 */
package com.dalvafen.modulelogin.push;

import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;
import com.dalvafen.bussiness.push.IPusher;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.bussiness.push.PushSystem;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自己封装的推送系统
 */
public class JAPushSystem extends PushSystem {

    private static final int STATE_DISABLED = 0;
    private static final int STATE_ENABLED = 1;

    private static JAPushSystem sInstance;

    /**
     * Last known push state per uid: STATE_ENABLED or STATE_DISABLED, or the raw status from
     * checkMappingStatus. A missing key means the state is unknown.
     */
    private final Map<String, Integer> mMappingMap = new HashMap<>();


    private JAPushSystem() {
    }

    public static JAPushSystem getDefault() {
        if (sInstance == null) {
            sInstance = new JAPushSystem();
        }
        return sInstance;
    }

    @Override
    public Set<IPushFactory.PlatformType> getRequirePlatforms() {
        Set<IPushFactory.PlatformType> set = new HashSet<>();
        set.add(IPushFactory.PlatformType.FCM);
        set.add(IPushFactory.PlatformType.HMS);
        set.add(IPushFactory.PlatformType.JPUSH);
        set.add(IPushFactory.PlatformType.MEIZU);
        set.add(IPushFactory.PlatformType.MI);
        set.add(IPushFactory.PlatformType.OPPO);
        set.add(IPushFactory.PlatformType.VIVO);
        return set;
    }

    @Override
    public void register(IPusher pusher) {
        // Nothing happens once a pusher is registered; the inherited mIsRegistered flag is set
        // only by a successful bind response.
        if (mIsRegistered || pusher == null) {
            return;
        }

        // A pusher without a registration ID cannot be bound yet, so only its platform is
        // remembered in mBindingPushPlatform and no request is sent.
        if (TextUtils.isEmpty(pusher.getRegId())) {
            mBindingPushPlatform = pusher.getPlatformType();
            return;
        }

        operatePush(true, pusher);
    }

    @Override
    public void unregister() {
        if (!mIsRegistered) {
            return;
        }
        if (mRegisteredPusher == null) {
            return;
        }
        // The flag is cleared before the unbind request is sent, and the listener never sets it
        // back, so a later register call can bind again whatever the response.
        mIsRegistered = false;
        operatePush(false, mRegisteredPusher);
    }

    private void operatePush(final boolean bind, final IPusher pusher) {
        final int serviceType;

        // Shared by every request path below. It acts only on resultCode 1 with a body and a
        // change value other than -1, and on any other result it leaves all state untouched.
        JAResultListener<Integer, BaseInfo> listener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo resultObj, IOException e) {
                if (resultCode == 1 && resultObj != null) {
                    if (resultObj.getChange() == -1) {
                        //result code=1，但是change值为-1，绑定操作失败
                        return;
                    }
                    // Only a bind stores the pusher; after a successful unbind mRegisteredPusher
                    // still holds the old pusher while UserCache is cleared.
                    if (bind) {
                        mIsRegistered = true;
                        mRegisteredPusher = pusher;
                    }
                    UserCache cache = UserCache.getInstance();
                    if (cache != null) {
                        if (bind) {
                            cache.setBindPush(true);
                            cache.setPushPlatform(pusher.getPlatform());
                        } else {
                            cache.setBindPush(false);
                            cache.setPushPlatform("");
                        }
                    }
                }
            }
        };

        // service type ids used by the server-side bind API
        switch (pusher.getPlatformType()) {
            case VIVO:
                serviceType = 7;
                break;
            case OPPO:
                serviceType = 6;
                break;
            // Any platform other than VIVO and OPPO gets -1, which routes to the generic
            // pushOperation call carrying the platform name and registration ID.
            default:
                serviceType = -1;
        }

        if (serviceType == -1) {
            OpenAPIManager.getInstance().getUserController()
                    .pushOperation(UserCache.getInstance().getAccessToken(), bind,
                            pusher.getPlatform(), pusher.getRegId(), BaseInfo.class, listener);
        } else {
            if (bind) {
                OpenAPIManager.getInstance().getUserController()
                        .bindPushToService(UserCache.getInstance().getAccessToken(), serviceType, pusher.getRegId(), BaseInfo.class, listener);
            } else {
                OpenAPIManager.getInstance().getUserController()
                        .unBindPushFromService(UserCache.getInstance().getAccessToken(), serviceType, BaseInfo.class, listener);
            }
        }
    }

    private void enablePush(String uid, boolean enable, final PushHttpCallback callback) {
        // The previous state is captured so the optimistic write below can be undone if the server
        // rejects the change.
        final Integer preState = mMappingMap.get(uid);
        if (preState != null) {
            // Reads as (preState == STATE_ENABLED) == enable. For example, stored 1 with enable
            // true returns early with no request and no callback, while stored 0 with enable true
            // goes on.
            if (preState == STATE_ENABLED == enable) {
                return;
            }
        }

        // Written before the request, so repeated calls for the same state while it is pending are
        // skipped by the check above.
        mMappingMap.put(uid, enable ? STATE_ENABLED : STATE_DISABLED);
        OpenAPIManager.getInstance().getDeviceController()
                .enablePush(UserCache.getInstance().getAccessToken(), uid, enable, BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer resultCode, BaseInfo resultObj, IOException e) {
                                if (resultCode != 1 || resultObj == null) {
                                    // On failure the map is restored: the earlier state if there
                                    // was one, otherwise the uid is removed so isMapped returns
                                    // null again.
                                    if (preState != null) {
                                        mMappingMap.put(uid, preState);
                                    } else {
                                        mMappingMap.remove(uid);
                                    }
                                    if (callback != null) {
                                        callback.onComplete(false);
                                    }
                                    return;
                                }
                                if (callback != null) {
                                    callback.onComplete(true);
                                }
                            }
                        });
    }

    @Override
    public void mapping(String uid) {
        enablePush(uid, true, null);
    }

    @Override
    public void mapping(String uid, PushHttpCallback callback) {
        enablePush(uid, true, callback);
    }

    @Override
    public void unMapping(String uid) {
        enablePush(uid, false, null);
    }

    @Override
    public void unMapping(String uid, PushHttpCallback callback) {
        enablePush(uid, false, callback);
    }

    @Override
    public Boolean isMapped(String uid) {
        // Returns null when the state is unknown, true only for a stored 1, and false for any
        // other stored value.
        Integer enabled = mMappingMap.get(uid);
        if (enabled != null) {
            return enabled == STATE_ENABLED;
        }
        return null;
    }

    @Override
    public void checkMappingStatus(final String uid, final PushHttpCallback callback) {
        // Wraps the single uid as a JSON array string; for example, uid abc becomes ["abc"].
        String uidArray = "[\"" + uid + "\"]";
        OpenAPIManager.getInstance().getDeviceController()
                .getPushStatus(UserCache.getInstance().getAccessToken(), uidArray, BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer resultCode, BaseInfo resultObj, IOException e) {
                                if (resultCode != 1 || resultObj == null) {
                                    if (callback != null) {
                                        callback.onComplete(false);
                                    }
                                    return;
                                }
                                try {
                                    // The response body is read as JSON with a data array. Only
                                    // its first item is examined, and its status is stored only
                                    // when its eseeid equals the requested uid.
                                    String result = resultObj.toString();
                                    JSONObject obj = new JSONObject(result);
                                    JSONArray data = obj.getJSONArray("data");
                                    JSONObject item = data.getJSONObject(0);
                                    String eseeid = item.getString("eseeid");
                                    int status = item.getInt("status");
                                    if (TextUtils.equals(eseeid, uid)) {
                                        mMappingMap.put(uid, status);
                                    }
                                } catch (JSONException e1) {

                                }
                                // The callback reports true after any successful HTTP result, even
                                // when parsing failed or the eseeid did not match and the map was
                                // left unchanged.
                                if (callback != null) {
                                    callback.onComplete(true);
                                }
                            }

                        });
    }

    @Override
    public Boolean getEnabledState(PushHttpCallback callback) {
        return null;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }
}
