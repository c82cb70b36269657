/*
 * Runs one request and answer exchange with a device channel for an option session, and tells its
 * listeners how it ended. commitInternal builds the request through the subclass, sends it with
 * the device connector as setting or getting data, and starts a timeout on a shared timer thread.
 * Whichever comes first (the answer, a build or send error, or the timeout) calls finish, and an
 * atomic flag lets only that first one reach the listeners. A held session may be committed again
 * once finished, and a commit counter keeps an older timer from ending a newer commit.
 */
package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A request sent once to a device channel over its connector (a held session again after each
 * answer), answered with {"Result": 0, "Options": {...}}. Listeners hear (device, result, error,
 * channel); result 0 is success.
 */
public abstract class BaseSession {

    /**
     * The result listeners hear when the device does not answer within the timeout.
     */
    public static final int RESULT_TIMEOUT = -5010;

    /**
     * One daemon thread serves the timeouts of every session, so pending timers do not keep the
     * JVM from exiting; listeners hearing a timeout are called on this thread.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "option-session-timer");
        thread.setDaemon(true);
        return thread;
    });

    protected CommonOption mOption;
    protected final List<OptionSessionCallback> mListeners = new ArrayList<>();
    protected boolean mUsePassword;
    protected boolean mCloseAfterFinish;
    protected int mTimeout = 15 * 1000;
    protected boolean mCommitted;
    protected boolean mClosed;
    protected boolean mHold;
    /**
     * Set by the first finish of a commit and cleared at the next commit; when a reply and a
     * timeout race, both call finish and only one gets through.
     */
    private final AtomicBoolean mFinished = new AtomicBoolean();
    /**
     * Counts commits so each timer can tell whether its commit is still the latest; it is volatile
     * because the timer thread reads it.
     */
    private volatile int mCommits;

    protected BaseSession(CommonOption option) {
        mOption = option;
    }

    protected abstract JSONObject buildRequest() throws JSONException;

    protected abstract boolean isSetting();

    /**
     * The device answered with result 0.
     */
    protected void onSucceeded(JSONObject reply) {
    }

    protected void addListenerInternal(OptionSessionCallback callback) {
        if (callback != null) {
            mListeners.add(callback);
        }
    }

    protected int commitInternal() {
        if (mClosed) {
            return -5007;
        }
        // A repeat commit is refused unless the session is held and its last commit has finished,
        // so a held session still waiting for its answer also gets -5006.
        if (mCommitted && !(mHold && mFinished.get())) {
            return -5006;
        }
        mCommitted = true;
        mFinished.set(false);
        final int commit = ++mCommits;
        final MonitorDevice device = mOption.getDevice();
        final int channel = mOption.getChannel();
        String request;
        try {
            JSONObject obj = buildRequest();
            obj.put("Channel", channel);
            if (mUsePassword && device.getProperty() != null) {
                JSONObject auth = new JSONObject();
                auth.put("Username", device.getProperty().user);
                auth.put("Password", device.getProperty().password);
                obj.put("Authorization", auth);
            }
            request = obj.toString();
        } catch (JSONException e) {
            // Listeners hear -1 as both result and error, and nothing is sent.
            finish(-1, -1);
            return -1;
        }
        BusCallback reply = new BusCallback() {
            @Override
            public void onDataAvailable(int status, String data, IOException error) {
                // A non-zero connector status is passed on as the result with error 0; a status of
                // 0 with no data ends as result 0 without onSucceeded.
                int result = status;
                int errCode = 0;
                if (status == 0 && data != null) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        // A reply without Result counts as -1, and Error defaults to 0. For
                        // {"Result":0,"Options":{...}} the subclass's onSucceeded runs before
                        // listeners hear result 0.
                        result = obj.optInt("Result", -1);
                        errCode = obj.optInt("Error", 0);
                        if (result == 0) {
                            onSucceeded(obj);
                        }
                    } catch (JSONException e) {
                        result = -1;
                    }
                }
                // An answer that arrives after the timeout still runs onSucceeded, but finish then
                // returns early and listeners are not told a second time.
                finish(result, errCode);
            }
        };
        // Set before sending, so the flag is already true if the answer comes back at once on
        // another thread; finish clears it.
        if (!isSetting()) {
            mOption.setGetting(true);
        }
        int ret = isSetting()
                ? device.getConnector().sendSettingData(device.getConnectKey(), request, channel, reply, null)
                : device.getConnector().sendGettingData(device.getConnectKey(), request, channel, reply, null);
        // A send that fails at once finishes with the connector's code as both result and error,
        // and no timer is started.
        if (ret != 0) {
            finish(ret, ret);
        } else {
            // An earlier commit's timer does not end a later commit of a held session.
            TIMER.schedule(() -> {
                // Example: a held session answered at 2 s is committed again at 3 s, making
                // mCommits 2. When the first timer fires at 15 s it sees commit 1 and does
                // nothing. The second timer ends commit 2 only if no answer has finished it by
                // then.
                if (commit == mCommits) {
                    finish(RESULT_TIMEOUT, RESULT_TIMEOUT);
                }
            }, mTimeout, TimeUnit.MILLISECONDS);
        }
        return ret;
    }

    private void finish(int result, int errCode) {
        if (mFinished.getAndSet(true)) {
            return;
        }
        if (!isSetting()) {
            mOption.setGetting(false);
        }
        if (mCloseAfterFinish) {
            mClosed = true;
        }
        // Iterates a copy so a listener may add listeners while it is being called. With
        // closeAfterFinish the session is already closed at this point, so a further commit
        // returns -5007.
        for (OptionSessionCallback listener : new ArrayList<>(mListeners)) {
            listener.onSessionListener(mOption.getDevice(), result, errCode, mOption.getChannel());
        }
    }

    protected void closeInternal() {
        mClosed = true;
        mListeners.clear();
    }
}
