/*
 * Asks the server for a device's static info by its eseeId and copies the serial number, channel
 * count, device type and any third-party channel data into the DeviceSetupInfo passed as the first
 * init argument. The constructor's tag picks one of two modes. Plain mode completes on a
 * successful reply. Third-params mode (tag THIRD_DEVICE_PARAMS_V2) completes with the setup info
 * only when the reply carries a third-party channel matching the requested type mask, and
 * otherwise retries through requestRestart up to the retry limit. onTaskStop cancels an in-flight
 * call through the stored HTTP tag.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;

import java.io.IOException;

/**
 * 获取设备基本信息V2（序列号、通道数、三方设备参数）
 */
public class TaskGetDeviceInfoOnServerV2 extends BaseTask {

    private static final String TAG = "MyTaskGetDeviceInfoV2";
    /**
     * 获取三方设备参数失败时的重试间隔与次数
     */
    private static long RETRY_DELAY = 5000;
    /**
     * The retry delay and limit are static, so values passed to onTaskInit in third-params mode
     * also apply to every later instance of this class in the process.
     */
    private static int RETRY_MAX_COUNT = 3;
    private final boolean mFocusThirdParams;
    /**
     * These are bit flags for mRequestType, combined with | and tested with &, so ALL is 2|1|4 =
     * 7. They are not the channel values the server reports; those are TYPE_LINKVISUAL and
     * TYPE_ONENET below.
     */
    public static final int LINKVISUAL = 2;
    public static final int JUAN = 1;
    public static final int ONENET = 4;
    public static final int ALL = LINKVISUAL | JUAN | ONENET;
    private int mRequestType = ALL;

    /**
     * Counts restarts in third-params mode. It is reset to zero in onTaskInit and incremented
     * before being compared with RETRY_MAX_COUNT.
     */
    private int mRetryCount;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Handle of the pending HTTP call, or 0 when none is pending; both the callback and onTaskStop
     * clear it.
     */
    private long mHttpTag;
    /**
     * These are values of the server's thirdChannel field. TYPE_LINKVISUAL equals the LINKVISUAL
     * flag, but TYPE_ONENET (3) differs from the ONENET flag (4).
     */
    private static final int TYPE_LINKVISUAL = 2;
    private static final int TYPE_ONENET = 3;

    public TaskGetDeviceInfoOnServerV2(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
        // Third-params mode is fixed per instance by the tag. It decides retry handling, extra
        // logging and what counts as completion.
        mFocusThirdParams = DeviceSetupTag.THIRD_DEVICE_PARAMS_V2 == tag;
        LogcatUtil.d(TAG, "exec " + tag + " with focus third params [ " + mFocusThirdParams + " ]");
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            // Arguments are positional: setup info first, then, in third-params mode only, an
            // optional retry limit, retry delay and request type mask. A wrong type throws
            // ClassCastException, which is caught below and leaves the later fields at their
            // previous values.
            if (args != null) {
                mSetupInfo = (DeviceSetupInfo) args[0];

                if (mFocusThirdParams) {
                    if (args.length > 1) {
                        RETRY_MAX_COUNT = (Integer) args[1];
                        if (args.length > 2) {
                            RETRY_DELAY = (Long) args[2];
                            if (args.length > 3) {
                                mRequestType = (Integer) args[3];
                            }
                        }
                    }

                    mRetryCount = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Init succeeds only with setup info carrying a non-empty eseeId, because the request is
        // keyed by it.
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId());
    }

    @Override
    protected void onTaskStart() {
        getDeviceInfo();
    }

    @Override
    protected void onTaskStop() {
        // Cancels the pending request by its tag. The callback also checks mIsRunning, so a reply
        // arriving after stop is ignored.
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    @Override
    protected boolean cancelDelay() {
        return mFocusThirdParams;
    }

    private void getDeviceInfo() {

        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceInfo(
                mSetupInfo.getEseeId(),
                DeviceStaticInfo.class,
                new JAResultListener<Integer, DeviceStaticInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, DeviceStaticInfo info, IOException e) {
                        // Cleared first so that onTaskStop does not try to remove a call that has
                        // already returned.
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }
                        if (mFocusThirdParams) {
                            LogcatUtil.d(TAG, "getDeviceThirdParamV2[" + errorCode + "] -- " + info);
                        }
                        // Error code 1 with a body means success. Code -1 is handled as a timeout
                        // or transport failure, and any other code as a server error.
                        if (errorCode == 1 && info != null) {
                            String serialId = info.getSn();
                            mSetupInfo.setChannelCount(info.getChannel_count());
                            mSetupInfo.setDeviceType(0);
                            // A serial with the JA prefix gives the device id after it: sn
                            // "JAF1234" gives device id "F1234". With one channel, that id's
                            // leading F then sets device type 46. Other serials leave the device
                            // id as it was.
                            if (serialId.startsWith("JA")) {
                                //提取出deviceId
                                mSetupInfo.setDeviceId(serialId.substring(2));
                            }
                            mSetupInfo.setSerialId(serialId);
                            if (info.getChannel_count() == 1 && !TextUtils.isEmpty(mSetupInfo.getDeviceId()) && mSetupInfo.getDeviceId().startsWith("F")) {
                                //单通道且F开头的设备，设备类型设为46
                                mSetupInfo.setDeviceType(46);
                            }

                            // Copies the third-party info into the HTTP pojo ThirdDeviceInfo,
                            // turning the numeric channel into a string when it is present.
                            if (info.getThirdDeviceInfo() != null) {
                                DeviceStaticInfo.ThirdDeviceInfo stdInfo = info.getThirdDeviceInfo();
                                ThirdDeviceInfo thirdDeviceInfo = new ThirdDeviceInfo();
                                if (info.getThirdDeviceInfo().getThirdChannel() != null) {
                                    thirdDeviceInfo.setThirdChannel(stdInfo.getThirdChannel().toString());
                                }
                                thirdDeviceInfo.setThirdDeviceId(stdInfo.getThirdDeviceId());
                                thirdDeviceInfo.setThirdParam(stdInfo.getThirdParam());
                                mSetupInfo.setThirdDeviceInfo(thirdDeviceInfo);
                            }
                            if (mFocusThirdParams) {
                                // In third-params mode a reply is accepted only when its channel
                                // matches the request mask. For example, mask 6
                                // (LINKVISUAL|ONENET) accepts channel 2 because 6&2=2, and channel
                                // 3 because 6&4=4. A channel matching neither branch leads to no
                                // call from this block.
                                if (info.getThirdDeviceInfo() != null && info.getThirdDeviceInfo().getThirdChannel() != null) {
                                    //只有 linkvisual 或 onenet 类型设备且符合请求类型时才完成
                                    if (info.getThirdDeviceInfo().getThirdChannel() == TYPE_LINKVISUAL) {
                                        if (mRequestType == ALL || (mRequestType & LINKVISUAL) > 0) {
                                            requestComplete(mSetupInfo, true);
                                        }
                                    } else if (info.getThirdDeviceInfo().getThirdChannel() == TYPE_ONENET) {
                                        if (mRequestType == ALL || (mRequestType & ONENET) > 0) {
                                            requestComplete(mSetupInfo, true);
                                        }
                                    }
                                } else {
                                    // With no third-party data yet, a LINKVISUAL-only request
                                    // keeps polling through reTry, and any other mask finishes at
                                    // once with code -37.
                                    updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_SUCCESS_EMPTY);
                                    if (mRequestType == LINKVISUAL) {
                                        reTry();
                                    } else {
                                        requestComplete(-37, true);
                                    }
                                }
                            } else {
                                requestComplete(mSetupInfo, true);
                            }
                        } else {
                            // In plain mode, a -1 reply goes to requestTimeout with the exception
                            // if there is one, otherwise with the parsed body.
                            if (errorCode == -1) {
                                if (mFocusThirdParams) {
                                    requestThirdParamsFail(errorCode, info);
                                } else {
                                    if (e != null) {
                                        requestTimeout(e, true);
                                    } else {
                                        requestTimeout(info, true);
                                    }
                                }
                            } else {
                                if (mFocusThirdParams) {
                                    requestThirdParamsFail(errorCode, info);
                                } else {
                                    requestError(info);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Handles failed replies in third-params mode. It writes the server's error description to the
     * add-device log, reusing a restored collector when one exists, then either retries or
     * finishes with -32.
     */
    private void requestThirdParamsFail(int errorCode, BaseInfo baseInfo) {
        if (!mFocusThirdParams) {
            return;
        }
        if (baseInfo != null) {
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            AddDeviceLogCollector log = collector == null ? new AddDeviceLog() : collector;
            log.msg(baseInfo.getError_description());
        }
        updateState(TaskStateHelper.THIRD_DEVICE.REQUEST_THIRDPARAM_FAILED);
        // A request type of exactly 2 (LINKVISUAL only) retries on every error code. Other masks
        // retry only on -1 and give up on any other code.
        if (mRequestType == TYPE_LINKVISUAL) {
            reTry();
        } else if (errorCode == -1 && ++mRetryCount <= RETRY_MAX_COUNT) {
            LogcatUtil.d(TAG, "getDeviceThirdParamV2 failed: retry [" + mRetryCount + "]");
            requestRestart(RETRY_DELAY);
        } else {
            requestComplete(-32, true);
        }
    }


    /**
     * Shared retry path for third-params mode. It restarts the task after RETRY_DELAY ms until
     * mRetryCount exceeds RETRY_MAX_COUNT, then finishes with code -32.
     */
    private void reTry() {
        if (!mFocusThirdParams) {
            return;
        }
        if (++mRetryCount <= RETRY_MAX_COUNT) {
            LogcatUtil.d(TAG, "getDeviceThirdParamV2 retry [" + mRetryCount + "]");
            requestRestart(RETRY_DELAY);
        } else {
            requestComplete(-32, true);
        }
    }
}
