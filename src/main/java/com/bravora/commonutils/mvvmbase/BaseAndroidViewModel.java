/*
 * Holds the screen-facing state of a view model as five LiveData channels: the loading dialog,
 * error, tip and success messages, and view actions. The show, dismiss and message methods all go
 * through set(), which writes at once on the main thread and posts from any other thread, so
 * worker threads can call them; setAction is the exception and needs the main thread. The screen
 * observes the getters. When the user taps the loading dialog's operation, the screen calls
 * performLoadingOperation, which lands in onLoadingOperation. Strings and dp sizes come from the
 * Application, so no Activity reference is held.
 */
package com.bravora.commonutils.mvvmbase;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * View model base: what it asks of its screen goes through LiveData the screen observes
 * (BaseMVVMActivity does): the loading dialog, error and tip messages, and view actions.
 * Every call may come from any thread.
 */
public class BaseAndroidViewModel extends AndroidViewModel {

    /**
     * Holds the latest Loading. Showing and dismissing are both values here, so whichever was set
     * last decides whether the dialog is up.
     */
    private final MutableLiveData<Loading> mLoading = new MutableLiveData<>();
    private final MutableLiveData<String> mErrorMsg = new MutableLiveData<>();
    private final MutableLiveData<String> mTipsMsg = new MutableLiveData<>();
    private final MutableLiveData<String> mSuccessMsg = new MutableLiveData<>();
    /**
     * LiveData keeps the last action, so an observer that subscribes later, such as the screen
     * after recreation, receives it at once.
     */
    private final MutableLiveData<IViewAction> mAction = new MutableLiveData<>();

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    protected String getString(@StringRes int resId) {
        return getApplication().getString(resId);
    }

    /**
     * A call with only a resource id resolves to the one-argument overload above, so this one runs
     * only when at least one format argument is passed.
     */
    protected String getString(@StringRes int resId, Object... formatArgs) {
        return getApplication().getString(resId, formatArgs);
    }

    /**
     * dp to px on this screen (truncated).
     */
    protected int dp(float dp) {
        // applyDimension multiplies by the display density and the cast drops the fraction: 10dp
        // at density 2.75 gives 27.5, which is returned as 27.
        return (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp,
                getApplication().getResources().getDisplayMetrics());
    }

    public MutableLiveData<Loading> getLoading() {
        return mLoading;
    }

    public MutableLiveData<String> getErrorMsg() {
        return mErrorMsg;
    }

    public MutableLiveData<String> getTipsMsg() {
        return mTipsMsg;
    }

    public MutableLiveData<String> getSuccessMsg() {
        return mSuccessMsg;
    }

    public MutableLiveData<IViewAction> getAction() {
        return mAction;
    }

    /**
     * Sets the action at once (main thread).
     */
    protected void setAction(IViewAction action) {
        // LiveData's setValue throws when called off the main thread, and observers are notified
        // before it returns.
        mAction.setValue(action);
    }

    /**
     * Posts the action from any thread.
     */
    protected void postAction(IViewAction action) {
        // The action is delivered later on the main thread; if several are posted before that
        // runs, only the last one reaches observers.
        mAction.postValue(action);
    }

    protected void showLoading() {
        // Through the overload chain this becomes no text, no dimming and cancelable.
        showLoading(null);
    }

    protected void showLoading(String msg) {
        showLoading(msg, false);
    }

    protected void showLoading(String msg, boolean dim) {
        showLoading(msg, dim, true);
    }

    /**
     * Every other showLoading overload ends here, with no operation, which NO_OPERATION marks.
     */
    protected void showLoading(String msg, boolean dim, boolean cancelable) {
        set(mLoading, new Loading(true, msg, dim, cancelable, null, Loading.NO_OPERATION));
    }

    /**
     * Loading dialog with an operation text (e.g. "Cancel"); a tap on it comes back to
     * onLoadingOperation with the code.
     */
    protected void showLoading(String msg, String operation, int operationCode) {
        set(mLoading, new Loading(true, msg, false, true, operation, operationCode));
    }

    /**
     * BaseMVVMActivity's observer reads only show=false from this value; the other fields are
     * filled just to keep the value complete.
     */
    protected void dismissLoading() {
        set(mLoading, new Loading(false, null, false, true, null, Loading.NO_OPERATION));
    }

    /**
     * The loading dialog's operation text was tapped.
     */
    protected void onLoadingOperation(int operationType) {
    }

    /**
     * Called by the screen when the loading dialog's operation was tapped.
     */
    public void performLoadingOperation(int operationType) {
        // Public entry point for the screen. Subclasses override onLoadingOperation, which does
        // nothing by default.
        onLoadingOperation(operationType);
    }

    public void showErrorMsg(String msg) {
        set(mErrorMsg, msg);
    }

    protected void showTipsMsg(String msg) {
        set(mTipsMsg, msg);
    }

    protected void showSuccessMsg(String msg) {
        set(mSuccessMsg, msg);
    }

    private static <T> void set(MutableLiveData<T> liveData, T value) {
        // On the main thread the value is written and dispatched at once; from any other thread
        // postValue hands it over. A show quickly followed by a dismiss from a worker thread can
        // therefore reach observers as just the dismiss.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /**
     * Whether the loading dialog is to show, and its text.
     */
    public static class Loading {
        /**
         * The code of a loading dialog without an operation (as X35CommonActivity's).
         */
        public static final int NO_OPERATION = com.bravora.commonutils.base.X35CommonActivity.LOADING_NO_OPERATION;

        /**
         * Immutable: a change of dialog state is always a new Loading.
         */
        private final boolean show;
        private final String msg;
        private final boolean dim;
        private final boolean cancelable;
        private final String operation;
        private final int operationCode;

        public Loading(boolean show, String msg, boolean dim, boolean cancelable, String operation, int operationCode) {
            this.show = show;
            this.msg = msg;
            this.dim = dim;
            this.cancelable = cancelable;
            this.operation = operation;
            this.operationCode = operationCode;
        }

        public boolean isShow() {
            return show;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isDim() {
            return dim;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public String getOperation() {
            return operation;
        }

        public int getOperationCode() {
            return operationCode;
        }
    }
}
