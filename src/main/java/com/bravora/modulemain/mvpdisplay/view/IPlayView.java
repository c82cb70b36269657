/*
 * Contract between a player presenter and its screen. The presenter takes the surface, channel,
 * logger and orientation from the view. It reports back the play button state, first frames,
 * errors, the recording timer and result, and capture results, each error and first frame tagged
 * with its channel.
 */
package com.bravora.modulemain.mvpdisplay.view;

import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.dalvafen.bussiness.player.RenderPipe;

/**
 * A view that plays a device's video (live or playback) on a GL surface.
 */
public interface IPlayView extends IBaseView {

    GLSurfaceViewOrg getGLSurfaceView();

    /** The player is bound to the surface; the pipe renders and records its frames. */
    void onRenderInit(RenderPipe renderPipe);

    DisplayLogCollector getLogger();

    int getChannel();

    void showPlayButton();

    void hidePlayButton();

    void show4FirstFrame(int channel);

    void showPlayError(int errorCode, int channel);

    /** Shows the recording indicator with its running time (s). */
    void showRecordStatus(int second);

    void hideRecordStatus();

    /** A recording ended: whether it was saved, and how long it is. */
    void showRecordingResult(boolean success, long durationInMillis);

    void showCaptureResult(boolean success, String filePath, boolean hd);

    void showThumbCaptureResult();

    boolean isLandscapeDisplay();
}
