/*
 * Defines the demo center contract. The presenter exposes getData, playDemo by category and
 * getMoreDemo. The view offers onDataResult for a list of strings, refreshItem for a single
 * DemosInfo entry, and two playback paths: one taking a Bundle and one taking a URL string.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.http.pojo.device.DemosInfo;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.List;

/**
 * app 用户中心>功能演示中心 契约类
 */
public class X35DemoCenterContact {

    public interface IView extends IBaseView {

        /**
         * 根据参数播放演示
         */
        void playDemoWithBundle(Bundle item);

        /**
         * 刷新列表的Item
         */
        void refreshItem(DemosInfo item);

        /**
         * 根据地址播放演示
         */
        void playDemoWithUrl(String item);

        /**
         * 数据的结果返回
         */
        void onDataResult(List<String> data);
    }

    public interface Presenter extends IBasePresenter<IView> {

        void playDemo(String category, DemosInfo item);

        /**
         * getMoreDemo returns the Bundle to its caller instead of passing it to the view.
         */
        Bundle getMoreDemo(String category);

        /**
         * 处理新的Intent
         */
        void onNewIntent(Intent intent);

        /**
         * 获取数据
         */
        void getData();
    }
}
