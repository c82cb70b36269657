/*
 * Contract for the preview step: the presenter supplies guide text and image, starts and stops
 * video, attaches a JAGLSurfaceView and reports whether a channel is playing. The view receives a
 * RenderPipe when the surface is ready and a signal when configuration finishes.
 */
package com.dalvafen.device.mvp.contact;

import android.os.Bundle;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35BaseStationPreviewContact {
    public interface IView extends IBaseView {
        void surfacePrepare(RenderPipe pipe);

        void configFinish();
    }

    public interface Presenter extends IBasePresenter<IView> {
        String getConfigTitle();

        String[] getConfigStepDescription();

        String getConfigImgUrl();

        void startVideo();

        void setArguments(Bundle arguments);

        Bundle getExtraBundle();

        void stopVideo();

        void configSurface(JAGLSurfaceView glSurfaceView);

        boolean isPlayingWithChannel(int channel);

        void configEnd();
    }
}
