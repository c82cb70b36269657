/*
 * Contract for adding a base station: the presenter takes its Intent arguments, adds the device,
 * can connect with a password, and exposes its bundle and product image URL. The view is asked for
 * a device password or given the add result with a list of error messages.
 */
package com.dalvafen.device.mvp.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.ArrayList;

public class X35BaseStationMatchContact {
    public interface IView extends IBaseView {
        /**
         * 提醒用户输入设备密码
         */
        void remindInputDevPwd();

        /**
         * 添加设备结果
         */
        void addResult(boolean isSuccess, ArrayList<String> errMsgList);
    }

    public interface Presenter extends IBasePresenter<IView> {
        /**
         * 初始化设置Intent的各种信息
         */
        void setArgument(Intent intent);

        /**
         * 添加设备
         */
        void addDevice(Activity context);


        void connectDevWithPwd(String pwd);

        Bundle getExtraBundle();

        String getDevProductPngUrl();
    }
}
