/*
 * Defines a second demo-center contract keyed by section strings. On the view side, list data
 * arrives as a String-to-String map, a single DemosInfo can be refreshed, and playback goes either
 * through a Bundle or through a URL for the system player, which returns a boolean. The presenter
 * also receives activity results.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.http.pojo.device.DemosInfo;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.Map;

/**
 * app 用户中心>功能演示中心 契约类
 */
public class X35DemoCentreContact {

    /**
     * The two request codes differ, so a requestCode passed to onActivityResult can match at most
     * one of them.
     */
    public static final int REQUEST_PLAY_DEMO = 1234;
    public static final int REQUEST_SHOW_MORE_DEMO = 1235;

    public interface IView extends IBaseView {

        /**
         * 提示没有写SD卡权限
         */
        void missWriteSDPermission();

        /**
         * 列表数据更新
         */
        void onNewDataCome(Map<String, String> datas);

        /**
         * 更新指定的列表数据
         */
        void refreshItem(DemosInfo item);

        /**
         * 根据参数播放视频
         */
        void playVideoWithBundle(Bundle item);

        /**
         * 在系统播放器中播放视频
         */
        boolean playVideoWithUrlUseSysPlayer(String url);
    }

    public interface Presenter extends IBasePresenter<IView> {

        /**
         * 播放
         */
        void playDemoWithSection(String section, DemosInfo item);

        /**
         * 刷新数据
         */
        void refreshData();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
