/*
 * Declares the contract between a view and a presenter bound to it through IBasePresenter<IView>.
 * The presenter takes a Bundle of arguments and a RenderPipe, and drives the view through a
 * boolean permission toggle, a title string and a TF-card switch, while the view hands back a
 * DisplayLogCollector.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.helper.log.DisplayLogCollector;

public class AlarmConfigContact {

    public interface IView extends IBaseView{

        void handlePlayBackPermissionUi(boolean isEnable);

        void showTitle(String title);

        void enableTFCardSources();

        /**
         * 记录日志埋点使用
         */
        DisplayLogCollector getLogger();
    }

    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle bundle);

        void configAfterSurfaceCreate(RenderPipe renderPipe);

        int getParam4PanoramaDoubleTap();

        void gotoCompleteVideo(int channel, boolean isPerson);
    }
}
