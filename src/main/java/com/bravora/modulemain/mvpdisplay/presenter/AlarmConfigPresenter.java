/*
 * Loads the device behind an alarm clip and sets up its screen. setArguments looks up the uid in
 * the device list and then in the group list. init then pushes the title and the playback right to
 * the view. Once the surface exists, the render pipe is configured for one screen.
 * gotoCompleteVideo routes to the common display activity, and every method returns early or a
 * default when no device was found.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.AlarmConfigContact;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The display of an alarm message's clip: the device's title, whether its recordings may be
 * played back, the render settings once the surface exists, and the way on to the full
 * recording. Arguments: "uid_key", "channel", "from".
 */
public class AlarmConfigPresenter extends BasePresenter<AlarmConfigContact.IView> implements AlarmConfigContact.Presenter {

    private DeviceWrapper mWrapper;

    private int mChannel;

    private int mFrom;

    @Override
    public void setArguments(Bundle bundle) {
        String uid = bundle.getString("uid_key");
        mChannel = bundle.getInt("channel");
        mFrom = bundle.getInt("from");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        // A uid that is missing from both lists leaves mWrapper null, and init, the scene lookup
        // and gotoCompleteVideo then do nothing or return 0.
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
    }

    @Override
    protected void init() {
        if (mWrapper == null || getView() == null) {
            return;
        }
        getView().showTitle(mWrapper.getNickname());
        // A shared device plays its recordings back only with the playback right (2).
        boolean playback = !mWrapper.isFromShare() || mWrapper.getShare().isAllow(2);
        getView().handlePlayBackPermissionUi(playback);
        // The TF card sources are enabled only when playback is allowed; otherwise the view is
        // only told the permission state.
        if (playback) {
            getView().enableTFCardSources();
        }
    }

    @Override
    public void configAfterSurfaceCreate(RenderPipe renderPipe) {
        renderPipe.setScreenCount(1);
        renderPipe.setScaleParams(new float[]{1, 4});
        renderPipe.enableKeepAspect(true, 0);
    }

    @Override
    public int getParam4PanoramaDoubleTap() {
        // The cached scene of the selected channel, or 0 when no device was found.
        return mWrapper == null ? 0 : mWrapper.getDisplay().getCache().getScene(mChannel);
    }

    /**
     * Opens the playback of the device's recordings at the alarm's time (s); the playback
     * shows all events, whatever the alarm's kind.
     */
    @Override
    public void gotoCompleteVideo(int channel, boolean isPerson) {
        if (mWrapper == null || getContext() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        // The incoming channel argument is sent under the timestamp key, while channel carries the
        // presenter's own mChannel; from is always 21.
        bundle.putInt("from", 21);
        bundle.putInt("timestamp", channel);
        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity")
                .with(bundle)
                .go(getContext());
    }
}
