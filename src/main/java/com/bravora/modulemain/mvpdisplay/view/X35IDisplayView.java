/*
 * Repeats the IDisplayView contract method for method, with the same names, parameters and return
 * types, but as its own interface extending only IBaseView, so an implementation of one cannot
 * stand in where the other is expected. Its one addition, getCalendarDialog, returns an Android
 * Dialog and takes a boolean named isPlayBack.
 */
package com.bravora.modulemain.mvpdisplay.view;

import android.app.Dialog;
import android.view.View;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.log.DisplayLogCollector;

/**
 * x35版本
 */
public interface X35IDisplayView extends IBaseView {

    void onRenderInit(RenderPipe renderPipe);

    Size getScreenSize();

    boolean isLandscapeDisplay();

    boolean isSurfaceCreated();

    GLSurfaceViewOrg getGLSurfaceView();

    void setDisplayAspect(float aspect);

    void setDisplayMode(int mode);

    void setInstallMode(int installMode, boolean shouldSync);

    void showPlayButton();

    void hidePlayButton();

    boolean isPlayButtonShowing();

    void showThumbCaptureResult();

    void showChannelDialog(View view);

    void dismissChannelDialog();

    void showRecordStatus(int second);

    void hideRecordStatus();

    void showDisplayModeWindow(View view);

    void dismissDisplayModeWindow();

    void showAspectDialog();

    int getChannel();

    void showCaptureResult(boolean param, String path, boolean shouldSave);

    DisplayLogCollector getLogger();

    Dialog getCalendarDialog(boolean isPlayBack);
}
