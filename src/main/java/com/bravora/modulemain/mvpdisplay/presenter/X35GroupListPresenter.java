/*
 * Presents the group list: init initializes GroupListManager, and requestListData refreshes it
 * through a shared callback. The callback posts each result onto a handler and re-checks the view
 * before and after the post. Delete, edit and play act on a single group wrapper, and edit and
 * play return the Bundle the caller needs, or null when the action is refused. handleGroupPlay
 * stores the played group in mHandleWrapper, and onNewIntent later uses it to refresh that item or
 * to show a share result. onDetach drops every pending post.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35GroupListContact;

public class X35GroupListPresenter extends BasePresenter<X35GroupListContact.IView>
        implements X35GroupListContact.Presenter {

    private static final String TAG = "X35GroupListPresenter";

    /**
     * Time of the last accepted play request, used for the 300 ms tap debounce.
     */
    private long mPlayMillisTime;
    /**
     * Set by handleGroupPlay and read by onNewIntent; the share branch clears it.
     */
    private DeviceWrapper mHandleWrapper;

    /**
     * Created with no looper, so it is bound to the looper of the thread that builds the
     * presenter; all list callbacks post their view work here.
     */
    private final Handler mHandler = new Handler();

    private final ListChangedCallback mListChangedCallback = new ListChangedCallback() {

        @Override
        public void onCommandResult(int result) {
            if (getView() == null) { //View已销毁
                return;
            }
            // The view is checked again inside the post because it can be destroyed during the
            // delay.
            mHandler.postDelayed(() -> {
                if (getView() == null) { //View已销毁
                    return;
                }
                // -1 clears the list, and -2 retries the refresh after 1500 ms; any other result
                // posts a 50 ms task that changes nothing.
                if (result == -1) {
                    getView().handleListData(null, false);
                } else if (result == -2) {
                    requestListData();
                }
            }, result == -2 ? 1500 : 50);
        }

        @Override
        public void onRefreshCompleted(int result, boolean localData) {
            if (getView() == null) { //View已销毁
                return;
            }
            mHandler.post(() -> {
                if (getView() == null) { //View已销毁
                    return;
                }
                // Shows the manager's current list together with the localData flag, whatever the
                // result code is.
                getView().handleListData(GroupListManager.getDefault().getList(), localData);
            });
        }
    };

    @Override
    protected void init() {
        GroupListManager.initialize();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops queued retries and view updates so that none run after detach.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void requestListData() {
        GroupListManager.getDefault().refresh(mListChangedCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (getView() == null) { //View已销毁
            return;
        }

        int from = intent.getIntExtra("from", 0);
        // from 1 reports an added group. from 10 refreshes the last played group when "result" is
        // true. from 8 builds a share message for the given uid.
        if(from == 1){
            getView().handleGroupAdd();
        }else if(from == 10){
            boolean groupConfig = intent.getBooleanExtra("result", false);
            if (mHandleWrapper != null && groupConfig) {
                getView().refreshItem(mHandleWrapper);
            }
        }else if(from == 8){
            if (mHandleWrapper == null) {
                return;
            }
            String uid = intent.getStringExtra("share_uid");
            String url = intent.getStringExtra("share_url");
            if (uid != null && url != null) {
                DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
                // An unknown uid returns here before mHandleWrapper is cleared.
                if(wrapper == null) {
                    return;
                }

                boolean isLongTimeShare = intent.getBooleanExtra("share_forever_share", false);
                long invalidTime = intent.getLongExtra("share_valid_time", 0);
                int permission = intent.getIntExtra("share_permission", 0);
                String nickname = wrapper.getNickname();

                getView().handleShareMessage(uid, permission, nickname, url, isLongTimeShare, invalidTime);
            }
            mHandleWrapper = null;
        }
    }

    @Override
    public void deleteGroup(final DeviceWrapper wrapper) {
        // The removing flag blocks repeated deletes of the same group. It is set before the
        // request and cleared only on failure, so a deleted group stays marked.
        if (wrapper.isRemoving()) { //正在删除中
            return;
        }
        getView().showLoading();
        wrapper.setRemoving(true);
        GroupListManager.getDefault().delete(wrapper, new ListChangedCallback() {
            @Override
            public void onCommandResult(int result) {
                mHandler.post(() -> {
                    if (getView() == null) { //View已销毁
                        return;
                    }
                    getView().dismissLoading();
                    if (result == 0) {
                        getView().handleGroupDelete(true);
                    } else {
                        wrapper.setRemoving(false);
                        getView().handleGroupDelete(false);
                    }
                });
            }
        });
    }

    @Override
    public Bundle editGroup(final DeviceWrapper wrapper) {
        // While a delete is running there is no bundle; otherwise the group id, as a string, goes
        // under "uid_key".
        if (!wrapper.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getGroupInfo().getGroup_id() + "");
            return bundle;
        } else {
            return null;
        }
    }

    @Override
    public Bundle handleGroupPlay(final DeviceWrapper wrapper, boolean fullPlay) {
        // Taps less than 300 ms after the last accepted play get null; for example, a second tap
        // 200 ms later is ignored. A full play is sent with from 5 and any other play with from 4.
        if (!wrapper.isRemoving() && System.currentTimeMillis() - mPlayMillisTime >= 300) {
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getGroupInfo().getGroup_id() + "");
            bundle.putInt("from", fullPlay ? 5 : 4);
            mPlayMillisTime = System.currentTimeMillis();
            mHandleWrapper = wrapper;
            return bundle;
        } else {
            return null;
        }
    }

}
