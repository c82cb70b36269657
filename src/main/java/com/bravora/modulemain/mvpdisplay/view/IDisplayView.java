/*
 * Declares what a display screen offers its presenter: taking a RenderPipe, and reporting screen
 * size, landscape and surface state. It hands out its GLSurfaceViewOrg and sets aspect, display
 * and install modes. It shows or hides the play button, record status, capture results, the
 * channel and display-mode pickers and the aspect dialog, and supplies its channel number and a
 * DisplayLogCollector.
 */
package com.bravora.modulemain.mvpdisplay.view;

import android.view.View;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.log.DisplayLogCollector;

public interface IDisplayView extends IBaseView {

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
}
