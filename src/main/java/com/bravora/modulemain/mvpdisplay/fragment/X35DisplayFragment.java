/*
 * Base class for fragments that present a device display. It receives render callbacks and
 * display-view calls, and forwards most display-view calls to an injected
 * X35SurfaceConfigContact.IView. The lifecycle hooks start, leave, exit and back, and the gesture
 * callbacks, do nothing or return fixed values here and are meant for subclasses to override.
 * setIDisplayView must be called before any forwarding method, because each one dereferences
 * mIDisplayView without a null check. setViewHelper only stores a helper for subclasses; nothing
 * in this class reads it.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Dialog;
import android.view.View;

import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.view.X35IDisplayView;

public abstract class X35DisplayFragment extends BaseMVPFragment
    implements OnRenderChangedListener, X35IDisplayView {

  /**
   * Receives the delegated display operations; it stays null until setIDisplayView is called.
   */
  protected X35SurfaceConfigContact.IView mIDisplayView;

  protected DisplayFunctionViewHelper mViewHelper;

  /**
   * Returns false here; a subclass can report true only by overriding.
   */
  public boolean isPlayback() {
    return false;
  }

  /**
   * 启动显示逻辑
   */
  public void start() {

  }

  /**
   * 离开交互页面
   */
  public boolean leave() {
    // The base version has nothing to tear down and always reports true.
    return true;
  }

  /**
   * 退出显示逻辑
   *
   * @param finish 是否进入了退出流程
   */
  public void exit(boolean finish) {

  }

  /**
   * 是否返回上一页面，由负责交互的Activity/Fragment触发
   *
   * @param byClient 是否通过手机端发出返回事件
   */
  public boolean back(boolean byClient) {
    // Returns true by default, allowing the return to the previous page whether or not the event
    // came from the phone.
    return true;
  }

  public void setEnabled(boolean enabled, boolean limited) {
    // Only enabled takes effect here, as the fragment's user-visible hint; limited is ignored
    // unless a subclass overrides this method.
    setUserVisibleHint(enabled);
  }

  public void updateAspect(float aspect) {

  }

  /**
   * 注入显示视图，显示相关操作交由其处理
   */
  public final void setIDisplayView(X35SurfaceConfigContact.IView iDisplayView) {
    // Final, so subclasses cannot intercept injection. The reference is stored without a null
    // check, so injecting null makes every later forwarding call throw NullPointerException.
    mIDisplayView = iDisplayView;
  }

  public void setViewHelper(DisplayFunctionViewHelper viewHelper) {
    mViewHelper = viewHelper;
  }

  @Override
  public void onSelectScreenChanged(boolean selected, int channelTag, int showIndex) {

  }

  @Override
  public void onSingleClicked(int channelTag, int showIndex, int viewX, int viewY) {

  }

  @Override
  public void onDoubleClicked(int channelTag, int showIndex, int viewX, int viewY) {

  }

  @Override
  public void onScaleZoomBack(float scaleFactor, float focusX, float focusY) {

  }

  @Override
  public void onFrameSizeChange(int channelTag) {

  }

  @Override
  public int getScene4PanoramaDoubleTap() {
    // Returns 0 unless a subclass overrides it.
    return 0;
  }

  @Override
  public void onScroll(int direction) {

  }

  @Override
  public void onCruiseStop() {

  }

  @Override
  public void onScreenVisibilityChanged(int count, int[] visible, int[] invisible, int[] changed) {

  }

  @Override
  public void onPageChanged(int currentPage, int take, int savedBeginPosition, int savedEndPosition) {

  }

  @Override
  public boolean isLandscapeDisplay() {
    // Every method from here on delegates to mIDisplayView and requires it to be set.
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

  @Override
  public DisplayLogCollector getLogger() {
    return mIDisplayView.getLogger();
  }

  @Override
  public void setDisplayAspect(float ratio) {
    mIDisplayView.setDisplayAspect(ratio);
  }

  @Override
  public void setDisplayMode(int mode) {
    mIDisplayView.setDisplayMode(mode);
  }

  @Override
  public void setInstallMode(int mode, boolean switchable) {
    mIDisplayView.setInstallMode(mode, switchable);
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
  public void showCaptureResult(boolean success, String filePath, boolean hd) {
    mIDisplayView.showCaptureResult(success, filePath, hd);
  }

  @Override
  public void showRecordStatus(int status) {
    mIDisplayView.showRecordStatus(status);
  }

  @Override
  public void hideRecordStatus() {
    mIDisplayView.hideRecordStatus();
  }

  @Override
  public void showToast(int resId) {
    // Only this overload checks isResumed. A resource-id toast requested while the fragment is not
    // resumed is silently dropped, whereas the other showToast overloads forward regardless of
    // lifecycle state.
    if (!isResumed()) {
      return;
    }
    mIDisplayView.showToast(resId);
  }

  @Override
  public void showToast(String text) {
    mIDisplayView.showToast(text);
  }

  @Override
  public void showToast(int strId, boolean isLong) {
    mIDisplayView.showToast(strId, isLong);
  }

  @Override
  public void showToast(String text, boolean isFocus) {
    mIDisplayView.showToast(text, isFocus);
  }

  @Override
  public void showToast(String text, boolean isFocus, int position) {
    mIDisplayView.showToast(text, isFocus, position);
  }

  @Override
  public void showAspectDialog() {
    mIDisplayView.showAspectDialog();
  }

  @Override
  public void showChannelDialog(View targetView) {
    mIDisplayView.showChannelDialog(targetView);
  }

  @Override
  public void dismissChannelDialog() {
    mIDisplayView.dismissChannelDialog();
  }

  @Override
  public void showDisplayModeWindow(View targetView) {
    mIDisplayView.showDisplayModeWindow(targetView);
  }

  @Override
  public void dismissDisplayModeWindow() {
    mIDisplayView.dismissDisplayModeWindow();
  }

  @Override
  public Dialog getCalendarDialog(boolean showVideoPlan) {
    // Returns whatever dialog the display view builds; this class neither shows nor caches it.
    return mIDisplayView.getCalendarDialog(showVideoPlan);
  }
}
