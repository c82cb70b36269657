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

    private final MutableLiveData<Loading> mLoading = new MutableLiveData<>();
    private final MutableLiveData<String> mErrorMsg = new MutableLiveData<>();
    private final MutableLiveData<String> mTipsMsg = new MutableLiveData<>();
    private final MutableLiveData<String> mSuccessMsg = new MutableLiveData<>();
    private final MutableLiveData<IViewAction> mAction = new MutableLiveData<>();

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    protected String getString(@StringRes int resId) {
        return getApplication().getString(resId);
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        return getApplication().getString(resId, formatArgs);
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
        mAction.setValue(action);
    }

    /**
     * Posts the action from any thread.
     */
    protected void postAction(IViewAction action) {
        mAction.postValue(action);
    }

    protected void showLoading() {
        showLoading(null);
    }

    protected void showLoading(String msg) {
        set(mLoading, new Loading(true, msg));
    }

    protected void dismissLoading() {
        set(mLoading, new Loading(false, null));
    }

    protected void showErrorMsg(String msg) {
        set(mErrorMsg, msg);
    }

    protected void showTipsMsg(String msg) {
        set(mTipsMsg, msg);
    }

    protected void showSuccessMsg(String msg) {
        set(mSuccessMsg, msg);
    }

    private static <T> void set(MutableLiveData<T> liveData, T value) {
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
        private final boolean show;
        private final String msg;

        public Loading(boolean show, String msg) {
            this.show = show;
            this.msg = msg;
        }

        public boolean isShow() {
            return show;
        }

        public String getMsg() {
            return msg;
        }
    }
}
