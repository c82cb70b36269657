/*
 * Declares a small view-presenter contract: the presenter takes a channel and a MonitorDevice and
 * offers alarm, cancel and tip calls. The view shows a countdown or clears the alarm state.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class SirenControlContact {

    public interface IView extends IBaseView{

        void showCountdown();

        void cancelAlarmStateShow();
    }
    public interface Presenter extends IBasePresenter<IView>{
        void setChannel(int channel);

        void alarm();

        void cancelAlarm();

        void disablePreviewAlarmTips();

        void setDevice(MonitorDevice device);

        boolean isShowPreviewAlarmTips();
    }
}
