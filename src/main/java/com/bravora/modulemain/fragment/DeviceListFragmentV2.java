/*
 * Keeps a main-thread handler, a device list helper and a loading dialog for a device list
 * fragment.
 */
package com.bravora.modulemain.fragment;

import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.helper.DeviceListHelper;

/**
 * The older device list fragment, named only by its connection watcher (DeviceListFragmentV2$49):
 * its handler, its list helper and its loading dialog.
 */
public class DeviceListFragmentV2 extends BaseFragment {

    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    DeviceListHelper mListHelper;

    private LoadingDialog mLoadingDialog;

    void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
