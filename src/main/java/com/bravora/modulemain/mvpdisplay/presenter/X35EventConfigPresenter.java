/*
 * Customises the event-config screen: it colours event blocks 1 and 2, shows the humanoid label
 * when multiple record types are supported, removes the download function for OneNet devices, and
 * sets aspect 1 when the cached aspect mode is 1. configFastPlayMode ignores its arguments and
 * always binds fast replay.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.graphics.Color;

import com.dalvafen.bussiness.device.base.MonitorDevice;

public class X35EventConfigPresenter extends EventConfigPresenter {

    @Override
    public void configFunction() {

        getView().setEventBlockColor(1, Color.parseColor("#F8E9DA"));
        getView().setEventBlockColor(2, Color.parseColor("#F8BD82"));

        // The Boolean is null-checked before unboxing, so an unknown value counts as unsupported.
        if (mWrapper.getDevice().getOptions().isSupportMultiRecType() != null && mWrapper.getDevice().getOptions().isSupportMultiRecType()) { /*支持多类型录像*/
            getView().showHumanoidTypeLabel();
        }

        if (mWrapper.isOneNetDevice()) {
            getView().unbindDownloadVideoFunction();
        }

        //显示比例模式为1时，更新显示比例
        if (mWrapper.getDisplay().getCache().getAspectMode() == 1) {
            getView().updateAspect(1f);
        }
    }

    @Override
    protected void configFastPlayMode(MonitorDevice device, int channel, int playMode) {
        getView().bindFastReplayFunction();
    }

}
