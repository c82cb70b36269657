/*
 * Abstract base fragment that satisfies IDisplayView and OnRenderChangedListener mostly by
 * forwarding to mIDisplayView. Getters, toasts, dialogs, play-button and capture or record methods
 * pass straight through, while render callbacks such as scroll, page, zoom and click are empty for
 * subclasses to override. setIDisplayView must run before any forwarding method is called, since
 * each one dereferences the delegate. Lifecycle hooks default to accepting: leave and back return
 * true, and exit and start do nothing.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;

import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;

public abstract class DisplayFragment extends BaseMVPFragment implements OnRenderChangedListener, IDisplayView {

    /**
     * Injected through setViewHelper and not read in this class; subclasses use it.
     */
    protected DisplayFunctionViewHelper mViewHelper;

    /**
     * Null until setIDisplayView runs; every forwarding method throws NullPointerException before
     * then.
     */
    protected SurfaceConfigContact.IView mIDisplayView;

    /**
     * final, so subclasses cannot change how the delegate is installed.
     */
    public final void setIDisplayView(SurfaceConfigContact.IView IDisplayView) {
        mIDisplayView = IDisplayView;
    }

    public void setViewHelper(DisplayFunctionViewHelper viewHelper) {
        this.mViewHelper = viewHelper;
    }

    /**
     * Empty by default; only subclasses that render their own content react to aspect changes.
     */
    public void updateAspect(float aspectRatio) {

    }

    /**
     * Returning true lets the caller leave by default; subclasses return false to hold the user
     * here.
     */
    public boolean leave() {
        return true;
    }


    @Override
    public boolean isLandscapeDisplay() {
        return mIDisplayView.isLandscapeDisplay();
    }

    @Override
    public Size getScreenSize() {
        return mIDisplayView.getScreenSize();
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        mIDisplayView.onRenderInit(pipe);
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIDisplayView.isSurfaceCreated();
    }

    @Override
    public int getChannel() {
        return mIDisplayView.getChannel();
    }

    /**
     * The scrolled flag is ignored; only enabled reaches setUserVisibleHint.
     */
    public void setEnabled(boolean enabled, boolean scrolled) {
        setUserVisibleHint(enabled);
    }

    /**
     * Base fragments count as live; playback subclasses override this to return true.
     */
    public boolean isPlayback() {
        return false;
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mIDisplayView.getLogger();
    }

    @Override
    public void setDisplayAspect(float aspect) {
        mIDisplayView.setDisplayAspect(aspect);
    }

    @Override
    public void setDisplayMode(int mode) {
        mIDisplayView.setDisplayMode(mode);
    }

    @Override
    public void setInstallMode(int mode, boolean fromUser) {
        mIDisplayView.setInstallMode(mode, fromUser);
    }

    @Override
    public void showPlayButton() {
        mIDisplayView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mIDisplayView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mIDisplayView.isPlayButtonShowing();
    }

    @Override
    public void showThumbCaptureResult() {
        mIDisplayView.showThumbCaptureResult();
    }

    @Override
    public void showCaptureResult(boolean gif, String path, boolean dualEyeMode) {
        mIDisplayView.showCaptureResult(gif, path, dualEyeMode);
    }

    @Override
    public void showRecordStatus(int status) {
        mIDisplayView.showRecordStatus(status);
    }

    @Override
    public void hideRecordStatus() {
        mIDisplayView.hideRecordStatus();
    }

    /**
     * This and the render callbacks below are empty, so a subclass overrides only the events it
     * handles.
     */
    @Override
    public void onFrameSizeChange(int splitMode) {

    }

    @Override
    public void onScroll(int scroll) {

    }

    @Override
    public void onPageChanged(int index, int type, int total, int visibility) {

    }

    @Override
    public void onSelectScreenChanged(boolean selectedMode, int selectedIndex, int oldIndex) {

    }

    @Override
    public void onScaleZoomBack(float scale, float dx, float dy) {

    }

    @Override
    public void onSingleClicked(int index, int ox, int oy, int flag) {

    }

    @Override
    public void onDoubleClicked(int index, int ox, int oy, int flag) {

    }

    @Override
    public void onScreenVisibilityChanged(int index, int[] newVisibleScreens, int[] newHiddenScreens,
                                          int[] newPartialScreens) {

    }

    @Override
    public void showToast(int resId) {
        // Only this overload checks isResumed; the String and noTips variants forward even when
        // the fragment is not resumed.
        if (!isResumed()) {
            // 不可见时不 Toast
            return;
        }
        mIDisplayView.showToast(resId);
    }

    @Override
    public void showToast(String text) {
        mIDisplayView.showToast(text);
    }

    @Override
    public void showToast(int resId, boolean noTips) {
        mIDisplayView.showToast(resId, noTips);
    }

    @Override
    public void showToast(String text, boolean noTips) {
        mIDisplayView.showToast(text, noTips);
    }

    @Override
    public void showToast(String text, boolean noTips, int interval) {
        mIDisplayView.showToast(text, noTips, interval);
    }

    @Override
    public void showAspectDialog() {
        mIDisplayView.showAspectDialog();
    }

    @Override
    public void onCruiseStop() {

    }

    @Override
    public void showChannelDialog(View anchor) {
        mIDisplayView.showChannelDialog(anchor);
    }

    @Override
    public void dismissChannelDialog() {
        mIDisplayView.dismissChannelDialog();
    }

    @Override
    public void showDisplayModeWindow(View anchor) {
        mIDisplayView.showDisplayModeWindow(anchor);
    }

    @Override
    public void dismissDisplayModeWindow() {
        mIDisplayView.dismissDisplayModeWindow();
    }

    /**
     * Returns scene 0 unless a subclass supplies its own double-tap scene.
     */
    @Override
    public int getScene4PanoramaDoubleTap() {
        return 0;
    }

    /**
     * Returning true means back handling may proceed; hasAllowed is not consulted here.
     */
    public boolean back(boolean hasAllowed) {
        return true;
    }

    public void exit(boolean destroy) {

    }

    public void start() {

    }
}
