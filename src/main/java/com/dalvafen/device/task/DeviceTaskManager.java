/*
 * Holds a fixed, ordered chain of step tags for each setup type and moves a cursor over the chain
 * that is active. A caller picks a chain with setType, advances with nextTask and runs the step
 * under the cursor with doTask. Tasks are created on first use per tag, cached in mTasks and
 * reused. Every task reports through one relay that forwards to whatever callback is set at that
 * moment. stopTask halts every cached task but keeps it; clearTask releases the tasks and drops
 * them. convertErrorInfo is a static parser for a stored failure string.
 */
package com.dalvafen.device.task;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.dev.TaskSetTimezone;
import com.dalvafen.device.task.http.TaskAddToServer;
import com.dalvafen.device.task.http.TaskCheckIdFormat;
import com.dalvafen.device.task.http.TaskCheckNickExist;
import com.dalvafen.device.task.http.TaskGetDeviceInfoOnServerV2;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.http.TaskRequestTempDeviceList;
import com.dalvafen.device.task.http.TaskUploadDeviceInfo;

import java.util.HashMap;
import java.util.Map;

import static com.dalvafen.device.dev.DeviceSetupTag.*;

/**
 * Runs the steps of one kind of add chain ({@link DeviceSetupType}) one after the other. The
 * caller walks the chain with {@link #nextTask()} and starts (or skips) each step with its
 * arguments; the results go to the callback.
 */
public class DeviceTaskManager {

    /**
     * Filled once when the class loads. A type with no entry gives an empty chain in setType, so
     * nextTask returns null at once.
     */
    private static final Map<DeviceSetupType, DeviceSetupTag[]> CHAINS = new HashMap<>();

    static {
        CHAINS.put(DeviceSetupType.ID, new DeviceSetupTag[]{CHECK_ID_FORMAT, GET_DEVICE_LIST,
                CHECK_NICK_EXIST, CONNECT_DEVICE_2, GET_DEVICE_INFO, ADD_TO_SERVER, START_UPLOAD_LOG});
        // MONOPOLY reuses the ID array object itself, and GATEWAY and TABLENVR reuse the QR array
        // below, so editing an entry of one array changes every type that shares it.
        CHAINS.put(DeviceSetupType.MONOPOLY, CHAINS.get(DeviceSetupType.ID));
        CHAINS.put(DeviceSetupType.QR, new DeviceSetupTag[]{GET_DEVICE_LIST, CHECK_NICK_EXIST,
                CONNECT_DEVICE_2, GET_DEVICE_INFO, ADD_TO_SERVER});
        CHAINS.put(DeviceSetupType.GATEWAY, CHAINS.get(DeviceSetupType.QR));
        CHAINS.put(DeviceSetupType.TABLENVR, CHAINS.get(DeviceSetupType.QR));
        CHAINS.put(DeviceSetupType.IP, new DeviceSetupTag[]{GET_DEVICE_LIST, CHECK_NICK_EXIST,
                ADD_TO_SERVER, START_UPLOAD_LOG});
        CHAINS.put(DeviceSetupType.GEN_NICK, new DeviceSetupTag[]{GET_DEVICE_LIST, CHECK_NICK_EXIST});
        CHAINS.put(DeviceSetupType.SYNC_TEMP, new DeviceSetupTag[]{GET_TEMP_DEVICE_LIST, ADD_TO_SERVER});
    }

    private final Context mContext;
    private DeviceSetupTag[] mChain = new DeviceSetupTag[0];
    /**
     * -1 means before the first step, and nextTask moves it to 0. Past the end it is pinned at
     * mChain.length, so getCurrentTag returns null in both cases.
     */
    private int mIndex = -1;
    private OnTaskChangedListener mCallback;
    private final Map<DeviceSetupTag, BaseTask> mTasks = new HashMap<>();
    private BaseTask mCurrent;

    /**
     * Cached tasks get this relay instead of mCallback, so setCallback can change the listener
     * later without touching tasks already created.
     */
    private final OnTaskChangedListener mRelay = new OnTaskChangedListener() {
        @Override
        public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long usedTime) {
            // With no callback a timeout counts as handled (true), so BaseTask does not restart
            // the task.
            return mCallback == null || mCallback.onTaskTimeout(tag, data, usedTime);
        }

        @Override
        public void onTaskChanged(DeviceSetupTag tag, Object data, boolean lastDo) {
            if (mCallback != null) {
                mCallback.onTaskChanged(tag, data, lastDo);
            }
        }

        @Override
        public void onTaskError(DeviceSetupTag tag, Object data) {
            if (mCallback != null) {
                mCallback.onTaskError(tag, data);
            }
        }
    };

    public DeviceTaskManager(Context context) {
        mContext = context;
    }

    public void setType(DeviceSetupType type) {
        // Resets only the cursor: cached tasks keep running and stay cached.
        DeviceSetupTag[] chain = CHAINS.get(type);
        mChain = chain != null ? chain : new DeviceSetupTag[0];
        mIndex = -1;
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public void moveToFirst() {
        // Stops every cached task first, so no task of the previous pass reports into the
        // restarted chain.
        stopTask();
        mIndex = -1;
    }

    /**
     * Moves to the next step.
     *
     * @return its tag, or null when the chain is done
     */
    public DeviceSetupTag nextTask() {
        // Example: a chain of 5 with mIndex 4 gives 5 >= 5, so mIndex becomes 5 and null is
        // returned. Every later call returns null again.
        if (mIndex + 1 >= mChain.length) {
            mIndex = mChain.length;
            return null;
        }
        mIndex++;
        return mChain[mIndex];
    }

    public DeviceSetupTag getCurrentTag() {
        return mIndex >= 0 && mIndex < mChain.length ? mChain[mIndex] : null;
    }

    /**
     * The current step does not run.
     */
    public void skipTask() {
        // Only forgets the current task so that isRunning reports false. The cursor does not move,
        // and the task is not stopped.
        mCurrent = null;
    }

    public boolean doTask(long delay, Object... objects) {
        // Returns false when the cursor is before the start or past the end.
        DeviceSetupTag tag = getCurrentTag();
        return tag != null && doTask(tag, delay, objects);
    }

    /**
     * Starts the step with the given arguments.
     *
     * @return false when no task does this step or it refused its arguments
     */
    public boolean doTask(DeviceSetupTag tag, long delay, Object... objects) {
        BaseTask task = mTasks.get(tag);
        if (task == null) {
            task = createTask(tag);
            // A tag that createTask does not handle returns false, and nothing is cached for it.
            if (task == null) {
                return false;
            }
            task.setCallback(mRelay);
            mTasks.put(tag, task);
        }
        // A task that is running, or still waiting on its delay, is stopped first, because exec
        // returns false while the task is running.
        if (task.isRunning()) {
            task.requestStop();
        }
        // Set even when exec then refuses the arguments; isRunning then follows that task's own
        // flags.
        mCurrent = task;
        return task.exec(delay, objects);
    }

    private BaseTask createTask(DeviceSetupTag tag) {
        // Timeouts in ms are fixed here: 10000 for connecting, 15000 for GET_DEVICE_INFO, and 0
        // (no timer at all) for the rest. The two connect tags share one class but get separate
        // cached instances.
        switch (tag) {
            case CHECK_ID_FORMAT:
                return new TaskCheckIdFormat(mContext, tag, 0);
            case GET_DEVICE_LIST:
                return new TaskRequestDeviceList(mContext, tag, 0);
            case GET_TEMP_DEVICE_LIST:
                return new TaskRequestTempDeviceList(mContext, tag, 0);
            case CHECK_NICK_EXIST:
                return new TaskCheckNickExist(mContext, tag, 0);
            case CONNECT_DEVICE_1:
            case CONNECT_DEVICE_2:
                return new TaskConnectDevice(mContext, tag, 10000);
            case GET_DEVICE_INFO:
                return new TaskSetTimezone(mContext, tag, 15000);
            case GET_DEVICE_INFO_V2:
            case THIRD_DEVICE_PARAMS_V2:
                return new TaskGetDeviceInfoOnServerV2(mContext, tag, 0);
            case ADD_TO_SERVER:
                return new TaskAddToServer(mContext, tag, 0);
            case START_UPLOAD_LOG:
                return new TaskUploadDeviceInfo(mContext, tag, 0);
            default:
                return null;
        }
    }

    public boolean isRunning() {
        return mCurrent != null && mCurrent.isRunning();
    }

    public void stopTask() {
        // Stops every cached task, not only the current one. The tasks stay cached and doTask can
        // run them again.
        for (BaseTask task : mTasks.values()) {
            task.requestStop();
        }
        mCurrent = null;
    }

    public void clearTask() {
        for (BaseTask task : mTasks.values()) {
            // release also drops each task's callback and context. The map is emptied, so doTask
            // builds new tasks.
            task.release();
        }
        mTasks.clear();
        mCurrent = null;
    }

    /**
     * Reads the failure code a setup carries ("TAG,state,timeout": the step that failed, the
     * state it was in (TaskStateHelper), 1 when it timed out).
     */
    public static TaskErrorInfo convertErrorInfo(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // Example: "CONNECT_DEVICE_2,12,1" gives tag CONNECT_DEVICE_2, state 12
        // (CONNECT.AUTH_FAILED) and timeout true. "ADD_TO_SERVER" alone gives state DEFAULT and
        // timeout false.
        String[] parts = code.split(",");
        try {
            DeviceSetupTag tag = DeviceSetupTag.valueOf(parts[0]);
            int state = parts.length > 1 ? Integer.parseInt(parts[1]) : TaskStateHelper.COMMON.DEFAULT;
            boolean timeout = parts.length > 2 && "1".equals(parts[2]);
            return new TaskErrorInfo(tag, state, timeout);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
