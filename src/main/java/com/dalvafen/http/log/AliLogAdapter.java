/*
 * Sends log records to a remote log store through AliLogClientHelper, with a local store as
 * fallback. commit only queues a message; a single HandlerThread runs each upload in turn, off the
 * caller's thread. An upload that fails, or finds no client ready, saves the record through the
 * device controller and clears mHasCheckDB. The next successful upload, or the helper reporting
 * ready, then reads the saved records back, reposts those under seven days old and removes the
 * older ones. A resent record is removed from the local store only after its post succeeds.
 */
package com.dalvafen.http.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.dalvafen.bussiness.log.IStsLog;
import com.dalvafen.bussiness.log.IStsLogAdapter;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.message.OSSLogInfo;
import com.dalvafen.http.pojo.message.OSSLogListInfo;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliLogAdapter implements IStsLogAdapter {

    private static final String TAG = "AliLogAdapter";

    private final AliLogClientHelper mLogHelper = new AliLogClientHelper();

    private static AliLogAdapter sAdapter;

    /**
     * Double-checked creation: the check outside the lock skips synchronizing once the instance
     * exists.
     */
    public static AliLogAdapter getDefault() {
        if (sAdapter == null) {
            synchronized (AliLogAdapter.class) {
                if (sAdapter == null) {
                    sAdapter = new AliLogAdapter();
                }
            }
        }

        return sAdapter;
    }

    /**
     * True once a pass over saved records has been scheduled; a failed post clears it, so the next
     * success schedules another pass.
     */
    private boolean mHasCheckDB = false;

    public void resetHasCheckDB(boolean hasCheck) {
        mHasCheckDB = hasCheck;
    }

    private static final int MSG_CHECK_LOG_FROM_DB = 333;
    private static final int MSG_POST_LOG = 444;
    private static final int MSG_POST_CONTENT = 555;

    private final HandlerThread mHandlerThread = new HandlerThread("log-adapter");
    private final Handler mHandler;

    private AliLogAdapter() {
        mHandlerThread.start();
        // Messages are handled one at a time, in the order queued, on the log-adapter thread.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CHECK_LOG_FROM_DB) {
                    OpenAPIManager.getInstance().getDeviceController()
                            .readLog(OSSLogListInfo.class, new JAResultListener<Integer, OSSLogListInfo>() {
                                @Override
                                public void onResultBack(Integer state, OSSLogListInfo logListInfo, IOException e) {
                                    // Goes on only when the state is 1 and at least one record
                                    // exists; any other result leaves the stored records in place.
                                    if (state == 1 && logListInfo.getCount() > 0) {
                                        List<OSSLogInfo> logList = logListInfo.getList();
                                        int currentSeconds = (int) (System.currentTimeMillis() / 1000);
                                        for (OSSLogInfo info : logList) {
                                            // 7 * 24 * 60 * 60 is 604800 seconds, or seven days: a
                                            // record saved 8 days ago (691200 s) is removed
                                            // without being sent.
                                            if (currentSeconds - info.getTimestamp() <= 7 * 24 * 60 * 60) {
                                                // Queues the record instead of posting it here, so
                                                // the post runs on the handler thread.
                                                commit(info);
                                            } else {
                                                OpenAPIManager.getInstance().getDeviceController().removeLog(info.getTag(), null, null);
                                            }
                                        }
                                    }
                                }
                            });

                } else if (msg.what == MSG_POST_LOG) {
                    performCommit((IStsLog) msg.obj);
                } else if (msg.what == MSG_POST_CONTENT) {
                    performCommit((OSSLogInfo) msg.obj);
                }
            }
        };

        mLogHelper.setListener(new AliLogClientHelper.OnStateChangedListener() {
            @Override
            public void onReady() {
                // A fresh token starts a pass over the saved records.
                mHasCheckDB = true;
                mHandler.sendEmptyMessage(MSG_CHECK_LOG_FROM_DB);
            }
        });
    }

    private void commit(OSSLogInfo info) {
        Message msg = Message.obtain();
        msg.what = MSG_POST_CONTENT;
        msg.obj = info;
        mHandler.sendMessage(msg);
    }

    @Override
    public final void commit(IStsLog log) {
        Message msg = Message.obtain();
        msg.what = MSG_POST_LOG;
        msg.obj = log;
        mHandler.sendMessage(msg);
    }

    private void performCommit(IStsLog log) {
        // isReady may start a token request and return false; in that case the record is saved,
        // not dropped.
        if (mLogHelper.isReady() && postLog(log)) {
            if (!mHasCheckDB) {
                mHasCheckDB = true;
                mHandler.sendEmptyMessage(MSG_CHECK_LOG_FROM_DB);
            }
        } else {
            mHasCheckDB = false;
            String content = log.getJson();
            int tag = log.getTag();
            // The record's JSON is stored with the current time in seconds, which the seven-day
            // check later compares against.
            OpenAPIManager.getInstance().getDeviceController().saveLog(tag, log.getTopic(), log.getSource(),
                    content, (int)(System.currentTimeMillis() / 1000),
                    null, null);
        }
    }

    private void performCommit(OSSLogInfo info) {
        // If the post fails nothing is removed, so the record stays stored and is tried again on
        // the next pass.
        if (mLogHelper.isReady() && postContent(info)) {
            OpenAPIManager.getInstance().getDeviceController().removeLog(info.getTag(), null, null);
        }
    }

    private Log createLog(Map<String, Object> contentMap) {
        Log log = new Log();
        for (String key : contentMap.keySet()) {
            log.PutContent(key, contentMap.get(key) + "");
        }

        return log;
    }

    private Log createLog(String jsonStr) {
        Log log = new Log();
        // Text that is not a JSON object yields a Log with no content.
        try {
            JSONObject contentJson = new JSONObject(jsonStr);
            Iterator<String> iterator = contentJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object obj = contentJson.get(key);
                log.PutContent(key, obj + "");
            }
        } catch (JSONException e) {
        }

        return log;
    }

    private boolean postLog(IStsLog log) {
        LogGroup logGroup = new LogGroup(log.getTopic(), log.getSource());
        logGroup.PutLog(createLog(log.getContent()));
        return postLogGroup(logGroup);
    }

    private boolean postContent(OSSLogInfo info) {
        Log content = createLog(info.getContent());
        LogGroup logGroup = new LogGroup(info.getTopic(), info.getModule());
        logGroup.PutLog(content);
        return postLogGroup(logGroup);
    }

    private boolean postLogGroup(LogGroup logGroup) {
        PostLogResult result = mLogHelper.postLog(logGroup);
        // Only HTTP status 200 counts as success; a null result, from no client or from a failed
        // post, counts as failure.
        return result != null && result.getStatusCode() == 200;
    }

}
