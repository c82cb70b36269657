/*
 * Runs a chain of device setup steps through one DeviceTaskManager, which is created by initTask
 * and driven by doNextTask. A synchronous step pauses the walk until the manager reports lastDo
 * through onTaskChanged; an asynchronous one lets the walk go straight on. Errors and timeouts
 * close the loading dialog and end in a toast. onDestroy drops pending timer posts and stops,
 * clears and releases the manager.
 */
package com.dalvafen.device.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

import butterknife.ButterKnife;

/**
 * Base of the add pages that run a chain of tasks: the page sets its layout (getLayoutId), its data
 * (initPriData) and views (init), then walks the chain with {@link #doNextTask()}; for each step it
 * gives the arguments in {@link #getTaskParam}, and hears the results through
 * {@link OnTaskChangedListener}. {@link #onTaskFinish()} runs when every step is done.
 */
public abstract class DeviceTaskActivity extends BaseActivity implements OnTaskChangedListener {

    /**
     * Not set by this class; subclasses must fill it themselves.
     */
    protected DeviceSetupInfo mSetupInfo;
    protected DeviceTaskManager mTaskManager;
    /**
     * Read once in onCreate, before the layout is set, so a later token change is not seen by this
     * page.
     */
    protected String mAccessToken;

    private Handler mTimerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccessToken = UserCache.getInstance().getAccessToken();
        // The layout is set and bound before initPriData and init run, so both may use the bound
        // view fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPriData();
        init();
    }

    protected abstract int getLayoutId();

    /**
     * The page's data, before its views are set up.
     */
    protected void initPriData() {
    }

    protected void init() {
    }

    protected final void initTask(DeviceSetupType type) {
        // The manager is created once and reused; a later call only changes the type on the
        // existing one.
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            mTaskManager.setCallback(this);
        }
        mTaskManager.setType(type);
    }

    /**
     * Starts the next step of the chain, skipping the ones the page skips; at the end
     * {@link #onTaskFinish()} runs.
     */
    protected void doNextTask() {
        // Before initTask has run, this does nothing and onTaskFinish is not called.
        if (mTaskManager == null) {
            return;
        }
        DeviceSetupTag tag = mTaskManager.nextTask();
        if (tag == null) {
            onTaskFinish();
            return;
        }
        TaskExecParam param = new TaskExecParam();
        getTaskParam(tag, param);
        // bbreak stops the chain without calling onTaskFinish; the page must call doNextTask again
        // itself to go on.
        if (param.bbreak) {
            return;
        }
        if (param.skip) {
            // A skipped step is marked as skipped, and the next one is requested at once through
            // recursion.
            mTaskManager.skipTask();
            doNextTask();
            return;
        }
        // A step that cannot start is reported with null data. handleError then finds no code or
        // text, and the generic add failure toast is shown.
        if (!mTaskManager.doTask(param.delayTime, param.objects)) {
            onTaskError(tag, null);
            return;
        }
        // A synchronous step ends the walk here, and onTaskChanged with lastDo true resumes it.
        // Example: with steps A sync, B skip and C async, A starts and waits. When A reports
        // lastDo, B is skipped and C starts; the next nextTask call then gives null, so
        // onTaskFinish runs.
        if (!param.sync) {
            doNextTask();
        }
    }

    /**
     * The arguments of a step, or that it is skipped (param.skip) or the chain stops (param.bbreak).
     */
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
    }

    /**
     * Every step of the chain is done.
     */
    protected void onTaskFinish() {
        dismissLoading();
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long usedTime) {
        dismissLoading();
        handleDefaultTimeout(data, getSourceString(SrcStringManager.SRC_addDevice_add_failure));
        // Always reports the timeout as handled, after closing the loading dialog.
        return true;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean lastDo) {
        // Reports with lastDo false are progress only and do not move the chain on.
        if (lastDo) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        dismissLoading();
        // A handled error has already shown its own toast; otherwise the generic add failure is
        // shown.
        if (!handleError(data)) {
            showToast(SrcStringManager.SRC_addDevice_add_failure);
        }
    }

    /**
     * Works out the error code of a task's error object: a server answer gives its error, an
     * integer is the code.
     */
    protected void genTaskErrorCode(Object param, TaskErrorParam errorParam) {
        // A BaseInfo supplies both its error code and itself, so its description can be shown
        // later. Any other type, null included, leaves errorParam as it was created.
        if (param instanceof BaseInfo) {
            errorParam.setCode(((BaseInfo) param).getError());
            errorParam.setBaseInfo((BaseInfo) param);
        } else if (param instanceof Integer) {
            errorParam.setCode((Integer) param);
        }
    }

    protected boolean handleError(Object param) {
        TaskErrorParam errorParam = new TaskErrorParam();
        genTaskErrorCode(param, errorParam);
        return handleError(errorParam.getCode(), errorParam.getBaseInfo());
    }

    /**
     * @return true when the error was shown to the user
     */
    protected boolean handleError(int code, BaseInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getError_description())) {
            dismissLoading();
            // The code is appended in brackets: a description "busy" with code 7 shows as
            // "busy(7)".
            showToast(info.getError_description() + "(" + code + ")");
            return true;
        }
        return false;
    }

    /**
     * A step that timed out: a network failure is shown as such, anything else with the text
     * given.
     */
    protected void handleDefaultTimeout(Object data, String text) {
        // An IOException takes precedence over the given text; with other data and an empty text,
        // no toast is shown.
        if (data instanceof IOException) {
            showToast(SrcStringManager.SRC_addDevice_network_failure);
        } else if (!TextUtils.isEmpty(text)) {
            showToast(text);
        }
    }

    protected void initTimerHandler() {
        if (mTimerHandler == null) {
            // The handler is bound to the main looper, so posted runnables run on the UI thread
            // whichever thread posts them.
            mTimerHandler = new Handler(Looper.getMainLooper());
        }
    }

    protected void postTimerRunnable(Runnable runnable, long delay) {
        initTimerHandler();
        mTimerHandler.postDelayed(runnable, delay);
    }

    @Override
    protected void onDestroy() {
        if (mTimerHandler != null) {
            // Pending timer posts are dropped so none of them runs after the page is gone.
            mTimerHandler.removeCallbacksAndMessages(null);
        }
        if (mTaskManager != null) {
            // The running step is stopped before the chain is cleared. The field is then nulled,
            // so a late doNextTask call does nothing.
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }
        super.onDestroy();
    }
}
