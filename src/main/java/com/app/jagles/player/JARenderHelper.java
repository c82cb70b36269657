/*
 * Connects a GL video surface view to its GLVideoRender. Frames, OSD, capture, recording and
 * loading state pass through to the renderer, and touches become screen selection, paging, zoom,
 * split changes and panoramic cruise. Touches enter in onTouch and go to a GestureDetector or a
 * ScaleGestureDetector; the inner listeners drive the renderer and report back through the
 * OnRenderChangedListener. Animated changes happen in two phases: a renderer animation starts with
 * an end code, and onAnimationEnd matches that code to finish the page or split change. Blow-up
 * flags, the last gain and the saved slot positions are shared across these paths, and release
 * nulls the renderer and view, which isReleased and the queued tasks test for.
 */
package com.app.jagles.player;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.app.jagles.listener.AnimationCallback;
import com.app.jagles.util.ImageUtil;
import com.app.jagles.video.GLVideoRender;
import com.app.jagles.view.ILoadingMask;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.listener.RenderListener;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.TimeoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JARenderHelper implements RenderPipe,View.OnTouchListener, AnimationCallback {
    //浏览某页时，用于获取该页屏幕在顶点数据中的首地址
    private static final int[] SplitScreenCountOfPage = {
            1, 4, 6, 8, 9, 13, 16,
    };
    /**
     * Rows per page for each split mode. Only calcScrollOfferValue uses this, to work out how far
     * a screen slides during an animated page change.
     */
    private static final int[] ScreenRowCountOfPage = {
            2, 2, 3, 4, 3, 4, 4,
    };

    /**
     * Each split table holds one {left, top, width, height} rectangle per on-page slot. Row order
     * is slot order, so a rectangle's row index plus the page offset gives the screen index that
     * calcClickScreenIndex returns.
     */
    private static final int[][] SPLIT_1 = {
            {0, 0, 12, 12},
    };
    private static final int[][] SPLIT_2 = {
            {0, 0, 6, 6}, {6, 0, 6, 6}, {0, 6, 6, 6}, {6, 6, 6, 6},
    };
    //将顶点坐标图分成12*12的像素正方形方阵
    private static final int[][] SPLIT_3 = {
            {0, 0, 8, 8}, {8, 0, 4, 4}, {8, 4, 4, 4}, {0, 8, 4, 4}, {4, 8, 4, 4}, {8, 8, 4, 4},
    };
    private static final int[][] SPLIT_4 = {
            {0, 0, 9, 9}, {9, 0, 3, 3}, {9, 3, 3, 3}, {9, 6, 3, 3}, {0, 9, 3, 3}, {3, 9, 3, 3}, {6, 9, 3, 3}, {9, 9, 3, 3},
    };

    private static final int[][] SPLIT_5 = {
            {0, 0, 4, 4}, {4, 0, 4, 4}, {8, 0, 4, 4}, {0, 4, 4, 4}, {4, 4, 4, 4}, {8, 4, 4, 4}, {0, 8, 4, 4}, {4, 8, 4, 4}, {8, 8, 4, 4},
    };
    private static final int[][] SPLIT_6 = {
            {0, 0, 3, 3}, {3, 0, 3, 3}, {6, 0, 3, 3}, {9, 0, 3, 3}, {0, 3, 3, 3},
            {3, 3, 6, 6}, {9, 3, 3, 3},
            {0, 6, 3, 3}, {9, 6, 3, 3},
            {0, 9, 3, 3}, {3, 9, 3, 3}, {6, 9, 3, 3}, {9, 9, 3, 3},
    };
    private static final int[][] SPLIT_7 = {
            {0, 0, 3, 3}, {3, 0, 3, 3}, {6, 0, 3, 3}, {9, 0, 3, 3},
            {0, 3, 3, 3}, {3, 3, 3, 3}, {6, 3, 3, 3}, {9, 3, 3, 3},
            {0, 6, 3, 3}, {3, 6, 3, 3}, {6, 6, 3, 3}, {9, 6, 3, 3},
            {0, 9, 3, 3}, {3, 9, 3, 3}, {6, 9, 3, 3}, {9, 9, 3, 3},
    };
    /**
     * Indexed by split mode, so ALL_SPLIT_LIST.get(mode) holds exactly
     * SplitScreenCountOfPage[mode] rectangles: 1, 4, 6, 8, 9, 13 and 16 for modes 0 to 6.
     */
    private static final List<int[][]> ALL_SPLIT_LIST = new ArrayList<>(7);
    /**
     * End codes passed to renderer animations and matched in onAnimationEnd. Code 1 finishes a
     * double-tap split change, code 2 an animated page change, and code 3 a panorama double tap.
     */
    private static final int DOUBLE_ANI_END = 1;
    private static final int ROTATE_ANI_END = 2;
    private static final int DOUBLE_CLICK_ANI_END = 3;
    private JAGLSurfaceView mView;
    private GLVideoRender mRender;
    private OnRenderChangedListener mListener;
    /**
     * mIsBlowUp marks a zoomed screen and blocks fling paging. The three animation flags make
     * onTouch drop input for up to 3000 ms after mLastAnimationChangedTime.
     */
    private boolean mIsBlowUp, mIsOnPageAnimation, mIsOnDoubleAnimation;
    /**
     * Set when a preset zoom cycle runs out on a multi-screen full-screen view. The next blowUp is
     * then refused, so the double tap falls through to a split change.
     */
    private boolean mIsMulitBlowUp;
    private long mLastAnimationChangedTime;
    /**
     * Saved by an animated changePage so that the ROTATE_ANI_END handler can commit the switch
     * between these two pages.
     */
    private int mPreviousPage, mNewPage;
    private final MyGestureListener mMyGestureListener;
    private final GestureDetector mGesDetector;
    private final ScaleGestureDetector mScaleGestureDetector;
    /**
     * Number of screens in use. It bounds touch selection, page commits and the aspect loops, and
     * setScreenCount keeps it in step with the renderer.
     */
    private int mScreenCount = 1;
    /**
     * Indexed by split index from 0 to 35. An entry is created by the first frame or image for
     * that index; video and hardware frames then update it in place.
     */
    private final Size[] mFrameSizes = new Size[36];//存储每个屏幕的视频原始分辨率
    private final boolean[] mSaveFlags = new boolean[36];//标记缩略图是否已保存
    private volatile boolean mDoubleClickAni;//全景双击动画进行中
    // used for change screen
    private int mLastSplitMode, mPreviousSplitMode, mCurrentSplitMode, mSplitScreenIndex;
    /**
     * Set by setSplit while a double-tap animation runs. The DOUBLE_ANI_END handler then skips its
     * own changeSplit once and clears the flag.
     */
    private boolean mIgnoreChangeSplit;

    /**
     * Stays true from the first multi-pointer event until ACTION_UP. While it is set,
     * single-pointer down and up events are not sent to the renderer as taps, including the last
     * finger lifting after a pinch.
     */
    private boolean mIsDoubleFingerClick = false;//是否为双指操作
    private boolean mScrollEnabled = true, mScaleEnabled = true,
            mDoubleClickEnabled = true;

    private boolean mIsOnSplitAnimation;
    // used for last blow gain
    private float mLastBlowGain = 1.0f;

    /**
     * Cached slide distance for animated page changes, shared by all instances because it is
     * static. calcScrollOfferValue fills it once; the static block and onSurfaceChanged reset it
     * to null so it is recomputed for the current surface.
     */
    private static Float sOffsetValOfWholeScreen;

    private boolean mWallMode = false;

    /**
     * Optional double-tap zoom presets, read in ascending order by restoreBlowUp. When null, a
     * double tap uses a fixed gain of at most 2.
     */
    private float[] mScaleParams;
    private boolean mSingleScreen = false;
    private Handler mScaleHandler;
    /**
     * Holds, for each slot on the current page, the value from getObjectPosition with first
     * argument 0 here and with first argument 1 in mScaleArray. resetScaleAndPositionStatus
     * captures both. Sixteen rows cover the largest page, and changeScreenSplitFromDoubleClick
     * animates a full-screen view back to these values.
     */
    private final float[][] mPosArray = new float[16][3];
    private final float[][] mScaleArray = new float[16][3];
    /**
     * Upper zoom bound for calcScaleValues and blowUp. The constructor replaces this default with
     * the configured value.
     */
    private int mScaleMax = 8;
    /**
     * Counts frames drawn on the GL thread since showLoading. renderVideoTexture hides the loading
     * mask once the count exceeds 15.
     */
    private int mRenderFrameCnt = 0;
    private boolean mIsX35Style = false;
    private float mX35VerticalOffset = 0.0f;

    private boolean mCruiseEnabled = false;
    /**
     * Tag of the TimeoutManager task that restarts cruise. It is -1 until cruise(true) registers
     * the task for the first time, and is reused after that.
     */
    private int mCruiseTimerTag = -1;

    /**
     * Current yaw target for swing cruise. startCruise2 moves it by one degree per animation, and
     * mCruiseRight gives the direction of the next step.
     */
    private float mCurrentCruiseY = 0.001f;
    private boolean mCruiseRight = false;
    private float[] mCurrentPosition;

    /**
     * Set by cleanFishEyeParamFlagOnce on any thread and consumed on the GL thread by the next
     * queued video frame, which clears the renderer flag using that frame's connection.
     */
    private boolean mCleanFishParamsFlagOnce;
    private boolean mShowOSD = true;

    static {
        // ALL_SPLIT_LIST is static, so the empty check stops the tables from being added twice.
        // The insertion order must match the split mode numbering.
        if(ALL_SPLIT_LIST.isEmpty()){
            ALL_SPLIT_LIST.add(SPLIT_1);
            ALL_SPLIT_LIST.add(SPLIT_2);
            ALL_SPLIT_LIST.add(SPLIT_3);
            ALL_SPLIT_LIST.add(SPLIT_4);
            ALL_SPLIT_LIST.add(SPLIT_5);
            ALL_SPLIT_LIST.add(SPLIT_6);
            ALL_SPLIT_LIST.add(SPLIT_7);
        }
        sOffsetValOfWholeScreen = null;
    }

    /**
     * Builds the renderer and installs it as the view's renderer, with this helper as touch
     * listener; the layout listener keeps the renderer's window size matched to the view. Both
     * detectors are fed from onTouch. The zoom limit is read from the static JAODMManager
     * instance, so that instance must exist first.
     */
    public JARenderHelper(JAGLSurfaceView view, boolean filterScreen) {
        this.mRender = new GLVideoRender(view.getContext(), filterScreen);
        this.mRender.setAnimationCallback(this);
        this.mView = view;
        this.mView.setRenderer(mRender);
        this.mView.setOnTouchListener(this);
        this.mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mRender.setWindowSize(right - left, bottom - top);
            }
        });
        this.mMyGestureListener = new MyGestureListener();
        this.mGesDetector = new GestureDetector(view.getContext(), mMyGestureListener);
        this.mScaleGestureDetector = new ScaleGestureDetector(view.getContext(), new MyScaleGestureListener());
        this.mScaleMax = JAODMManager.mJAODMManager.getJaPreviewPlayback().getScaleMax();
    }

    /**
     * Removes the cruise task first because its callback uses mRender. It then destroys the
     * renderer and nulls mRender and mView, which isReleased and the queued runnables check.
     */
    public void release() {
        TimeoutManager.getInstance().removeTask(mCruiseTimerTag);
        mRender.destroy();
        mRender.DirectDestroy();
        mRender = null;
        mView = null;
        if (mScaleHandler != null) {
            mScaleHandler.removeCallbacksAndMessages(null);
            mScaleHandler = null;
        }
    }

    public boolean isReleased() {
        return mRender == null || mView == null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // A disabled view or a released helper still consumes the event, so no other touch
        // handling sees it.
        if (!v.isEnabled() || mRender == null) {
            return true;
        }
        mRender.setWindowSize(v.getWidth(), v.getHeight());
        // While a page, double-tap or split animation is flagged, touches are swallowed for 3000
        // ms from its start. After that the flags are cleared so input resumes even if no end
        // callback has reset them.
        if (mIsOnPageAnimation || mIsOnDoubleAnimation || mIsOnSplitAnimation) {
            if (System.currentTimeMillis() - mLastAnimationChangedTime <= 3000) {
                return true;
            }
            mIsOnPageAnimation = false;
            mIsOnDoubleAnimation = false;
            mIsOnSplitAnimation = false;
        }

        // getAction includes the pointer index for secondary pointers, so only the first finger
        // down and the last finger up match these cases.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (e.getPointerCount() == 1 && !mIsDoubleFingerClick) {
                    mRender.doTapOrMouseDown((int) e.getX(), (int) e.getY());
                }
                // Any touch pauses cruise. ACTION_UP calls doTask on the same tag so the 5000 ms
                // timeout can restart cruise.
                TimeoutManager.getInstance().cancelTask(mCruiseTimerTag);
                break;
            case MotionEvent.ACTION_UP:
                if (e.getPointerCount() == 1 && !mIsDoubleFingerClick) {
                    mRender.doTapOrMouseUp((int) e.getX(), (int) e.getY(), mWallMode);
                }
                if (mCruiseEnabled) {
                    TimeoutManager.getInstance().doTask(mCruiseTimerTag);
                }
                // Reset only after the up event has been filtered, so the next gesture starts as
                // single-finger.
                mIsDoubleFingerClick = false;
                break;
        }
        // A single pointer goes to the gesture detector, and its ACTION_UP also lets
        // MyGestureListener schedule the scroll-direction reset. More pointers mark a two-finger
        // gesture and feed pinch zoom only while scaling is enabled.
        if (e.getPointerCount() == 1) {
            mGesDetector.onTouchEvent(e);
            if (e.getAction() == MotionEvent.ACTION_UP) {
                mMyGestureListener.onUp();
            }
        } else {
            mIsDoubleFingerClick = true;
            if (mScaleEnabled) {
                mScaleGestureDetector.onTouchEvent(e);
            }
        }
        return true;
    }


    @Override
    public void setScaleParams(float[] params) {
        mScaleParams = params;
    }

    /**
     * GLVideoRender.conn is static, so this connection value is shared by every renderer instance.
     * Nothing is set after release.
     */
    public void setRenderListener(RenderListener listener, long conn) {
        if (mRender != null) {
            mRender.setRenderListener(listener);
            GLVideoRender.conn = conn;
        }
    }

    /**
     * Handles pinch zoom. In display mode 0 it only acts in split mode 0, zooming the screen
     * selected at pinch start around a focus fixed in onScaleBegin. Other display modes zoom
     * around the live focus and report through handlePanoramicScale.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int scaleScreen = 0;
        private PointF mFocusPoint;
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // Returning false for a factor within 0.01 of 1 makes ScaleGestureDetector keep
            // measuring from the previous span. Small pinches therefore accumulate until they pass
            // the threshold.
            if (Math.abs(factor - 1.0f) < 0.01f) {
                return false;
            }
            if (mRender.getDisplayMode() == 0) {
                int splitMode = mRender.getWindowSplitMode();
                if (splitMode != 0) {
                    return true;
                }
                // Each callback sends one wheel step of +1 or -1, so zoom speed depends on how
                // often callbacks arrive, not on the size of the factor.
                mRender.doTapOrMouseWheel(0,factor > 1f ? 1 : -1,(int) mFocusPoint.x,(int) mFocusPoint.y,scaleScreen,mWallMode);
                float[] params = mRender.getObjectScale(true,scaleScreen);
                // Only a change in the renderer's gain reaches the listener. mIsBlowUp follows the
                // gain, so fling paging stays blocked while the screen is zoomed in.
                if (Float.compare(mLastBlowGain, params[0]) != 0) {
                    if (mListener != null) {
                        mListener.onScaleZoomBack(params[0], params[1], params[2]);
                        mLastBlowGain = params[0];
                    }
                }
                mIsBlowUp = params[0] > 1f;
            } else {
                mRender.doTapOrMouseWheel(0, factor > 1f ? 1 : -1, (int) detector.getFocusX(), (int) detector.getFocusY(), 0, mWallMode);
                handlePanoramicScale();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleScreen = mRender.getSelectScreenIndex();
            // The focus is computed once per pinch, mapped through getFocusPointOnGL, and cleared
            // in onScaleEnd.
            if(mFocusPoint==null){
                mFocusPoint = getFocusPointOnGL(detector.getFocusX(),detector.getFocusY(),scaleScreen);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            mFocusPoint = null;
        }
    }

    @Override
    public void setSurfaceCallback(SurfaceCallback callback) {
        // Wraps the caller's callback. On creation it pushes the zoom limit into the renderer,
        // then notifies the listener and the caller on the UI thread, reporting screen 0 as
        // visible. On a size change it recaptures the slot positions and clears the cached slide
        // offset.
        mRender.setSurfaceCallback(new SurfaceCallback() {
            @Override
            public void onSurfaceCreated(final int w, final int h) {
                mRender.setScaleMax(mScaleMax);
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onScreenVisibilityChanged(0, null, new int[]{0}, null);
                        }
                        if (callback != null) {
                            callback.onSurfaceCreated(w, h);
                        }
                    }
                });

            }
            @Override
            public void onSurfaceChanged(int w, int h) {//surface大小改变时会回调
                resetScaleAndPositionStatus(mRender.getWindowSplitMode());
                sOffsetValOfWholeScreen = null;
            }
        });
    }

    @Override
    public void setOnRenderChangedListener(final OnRenderChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setCaptureCallback(CaptureCallback callback) {
        mRender.setCaptureCallback(callback);
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        mRender.setRecordCallback(callback);
    }

    @Override
    public void capture(String basePath, int position, int quality) {
        mRender.capture(basePath, position, quality);
    }

    @Override
    public void startRecording(String path, int channelId) {
        mRender.startRecord(path, channelId);
    }

    @Override
    public void startRecording(String path, int channelId, int width, int height) {
        mRender.startRecord(path, channelId, width, height);
    }

    @Override
    public void stopRecording(boolean status) {
        mRender.stopRecord(status);
    }

    @Override
    public boolean isRecording() {
        return mRender.isRecording();
    }

    @Override
    public void showLoading(final int index) {
        // When a loading mask view exists, the mask is used and the frame counter reset so
        // renderVideoTexture can hide the mask after later frames. Without a mask, the renderer
        // draws the loading state on the GL thread through queueEvent.
        if (mView != null) {
            final ILoadingMask loadingMask = mView.getILoadingMask();
            if (loadingMask != null) {
                mRenderFrameCnt = 0;
                loadingMask.showLoading(index);
            } else {
                mView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mRender.showLoading(index);
                    }
                });
            }
        }
    }

    @Override
    public void dismissLoading(final int index) {
        if (mView != null) {
            final ILoadingMask loadingMask = mView.getILoadingMask();
            if (loadingMask != null) {
                loadingMask.hideLoading(index);
            } else {
                mView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mRender != null) {
                            mRender.dismissLoading(index);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isLoadingShow(int index) {
        // A mask view, when present, is the only source of the answer. After release the result is
        // false.
        if (mView != null) {
            ILoadingMask mask = mView.getILoadingMask();
            if (mask != null) {
                return mask.isLoadingShow(index);
            }
            if (mRender != null) {
                return mRender.isLoadingShow(index);
            }
        }
        return false;
    }

    @Override
    public void setBorderColor(final int color) {
        // Colors are applied on the GL thread. The null check covers a release that happens
        // between queueing and running.
        if (mView != null) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRender != null) {
                        mRender.setBorderColor(color);
                    }
                }
            });
        }
    }

    @Override
    public void setBorderColor(final int selectColor, final int unSelectColor) {
        if (mView != null) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRender != null) {
                        mRender.setBorderColor(selectColor, unSelectColor);
                    }
                }
            });
        }
    }

    @Override
    public void markSingleScreen(boolean mark) {
        mSingleScreen = mark;
    }

    @Override
    public void setWallMode(boolean enable) {
        // Acts only on a real change: it stops a running cruise animation, re-arms the restart
        // timer, and resets the view to its default position.
        if (mWallMode != enable) {
            if (mCruiseEnabled) {
                mRender.stopAnimation();
                TimeoutManager.getInstance().doTask(mCruiseTimerTag);
            }
            mWallMode = enable;
            resetPosition(false, 0);
        }
    }

    @Override
    public boolean isWallMode() {
        return mWallMode;
    }

    @Override
    public void setDisplayMode(int mode) {
        // While cruising, mode 3 ends cruise and tells the listener, because startCruise refuses
        // that mode. Other modes stop the current cruise animation and re-arm the timer so cruise
        // restarts in the new mode. Pinch zoom is turned off in mode 5, and mode 1 turns OSD back
        // on.
        if (mCruiseEnabled) {
            if (mode == 3) {
                cruise(false);
                if (mListener != null) {
                    mListener.onCruiseStop();
                }
            } else {
                mRender.stopAnimation();
                TimeoutManager.getInstance().doTask(mCruiseTimerTag);
            }
        }
        enableScale(mode != 5);
        mRender.setDisplayMode(mode);
        if (mode == 1) {
            mShowOSD = true;
        }
    }

    @Override
    public int getDisplayMode() {
        if (isReleased()) {
            return -1;
        }
        return mRender.getDisplayMode();
    }

    @Override
    public void setSplit(int split) {
        // A negative split mode from the renderer is treated as 0. Slot positions are recaptured
        // only when changeSplit actually changed the mode.
        int currentMode = mRender.getWindowSplitMode();
        if (currentMode < 0) {
            currentMode = 0;
        }
        if (mIsOnDoubleAnimation) {
            mIgnoreChangeSplit = true;
        }
        if (changeSplit(currentMode, mRender.getPage(), mRender.getSelectScreenIndex(), mRender.getScreenCount(), split, false)) {
            resetScaleAndPositionStatus(split);
        }
    }

    /**
     * Precondition: splitMode is between 0 and 6. Example: split mode 1 on page 2 stores screens 8
     * to 11 into rows 0 to 3.
     */
    private void resetScaleAndPositionStatus(int splitMode) {
        int page = mRender.getPage();
        for (int i = 0; i < SplitScreenCountOfPage[splitMode]; i++) {
            int index = i + page * SplitScreenCountOfPage[splitMode];
            mPosArray[i] = mRender.getObjectPosition(0, false, index);
            mScaleArray[i] = mRender.getObjectPosition(1, false, index);
        }
    }

    @Override
    public int getSplitMode() {
        return mRender.getWindowSplitMode();
    }

    @Override
    public int getPageCount() {
        return mRender.getPageCount();
    }

    @Override
    public int getPage() {
        return mRender.getPage();
    }

    @Override
    public void setScreenCount(int screenCount) {
        this.mScreenCount = screenCount;
        mRender.setScreenCount(screenCount);
    }

    @Override
    public int getSelectedScreenIndex() {
        return mRender.getSelectScreenIndex();
    }

    @Override
    public void selectScreen(int index) {
        // In split mode 0 each page shows one screen, so the page index equals the screen index
        // and selecting another screen means a page change. In split modes the selection moves
        // within the grid and the listener gets false as its first argument.
        int old = mRender.getSelectScreenIndex();
        if (old != index) {
            if (mRender.getWindowSplitMode() == 0) {
                changePage(old, index, mRender.getPageCount(), false);
            } else {
                mRender.selectScreen(index);
                if (mListener != null) {
                    mListener.onSelectScreenChanged(false, old, index);
                }
            }
        }
    }

    /**
     * A positive delay reposts the call on the UI thread with a delay of 0. Keeping aspect needs a
     * known frame size, so screens without one only get the flag enabled; dropping aspect passes 0
     * by 0.
     */
    private void updateAspectStatus(final boolean keepAspect, int delayMils) {
        if (delayMils > 0) {
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateAspectStatus(keepAspect, 0);
                }
            }, delayMils);
        } else {
            for (int i = 0; i < mScreenCount; i++) {
                enableKeepAspect(keepAspect, i);
                if (keepAspect) {
                    Size size = mFrameSizes[i];
                    if (size != null) {
                        setKeepAspect(size.getWidth(), size.getHeight(), i);
                    }
                } else {
                    setKeepAspect(0, 0, i);
                }
            }
        }
    }

    public void setKeepAspect(int frameSourceWidth, int frameSourceHeight, int splitIndex) {
        mRender.setKeepAspect(frameSourceWidth, frameSourceHeight, splitIndex);
    }

    @Override
    public void enableKeepAspect(boolean enable, int splitIndex) {
        mRender.enabledKeepAspect(enable, splitIndex);
    }

    /**
     * 分屏模式下切换全屏保留原比例状态
     * @param enable true保持原比例
     */
    @Override
    public void switchFullScreenEnableKeepAspect(boolean enable) {
        // Does nothing in a multi-screen split layout. Otherwise it sets the flag on every screen
        // up to mScreenCount and leaves the stored sizes alone.
        if (mScreenCount > 1 && getSplitMode() != 0) {
            return;
        }
        for (int i = 0; i < mScreenCount; i++) {
            mRender.enabledKeepAspect(enable, i);
        }
    }

    @Override
    public boolean isKeepAspect(int splitIndex) {
        return mRender.isKeepAspectEnabled(splitIndex);
    }

    @Override
    public void setTextureVerticalOffset(float offset, int index) {
        // The offset is kept so that a double tap into full screen in mIsX35Style shifts the
        // target position by the same amount.
        mX35VerticalOffset = offset;
        mRender.setTexutureVerticalOffset(offset, index);
    }

    @Override
    public void scaleScreen(final int i, final float... args) {
        // Button zoom applies only in display mode 0 with split mode 0. A positive i zooms in, 0
        // zooms out, and a negative value stops the repeat; args[0] is the step, or 0 when absent.
        // The first step runs at once and, if it changed anything, repeats every 120 ms until
        // calcScaleValues returns null at a limit. The Handler is created lazily on the calling
        // thread's Looper.
        if (mRender.getDisplayMode() != 0 || mRender.getWindowSplitMode() != 0) {
            return;
        }
        if (i >= 0) {
            float arg = 0.0f;
            if (args.length > 0) {
                arg = args[0];
            }
            final float finalArgs = arg;
            if (!scaleScreenOnce(i, arg)) {
                return;
            }
            if (mScaleHandler == null) {
                mScaleHandler = new Handler();
            }
            mScaleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scaleScreenOnce(i, finalArgs)) {
                        mScaleHandler.postDelayed(this, 120);
                    }
                }
            }, 120);
        } else {
            if (mScaleHandler != null) {
                mScaleHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void setIsX35Display(boolean isX35Style) {
        mIsX35Style = isX35Style;
        // In mIsX35Style with full-screen split, aspect keeping is turned on at once for every
        // screen before the renderer is told about the style.
        if(mIsX35Style){
            int splitMode = mRender.getWindowSplitMode();
            int currentMode = splitMode < 0 ? 0 : splitMode;
            if(currentMode == 0){
                updateAspectStatus(true, 0);
            }
        }
        mRender.setIsX35Display(mIsX35Style);
    }

    @Override
    public void resetScaleScreen(int index) {
        // A wheel step of -100 drives the zoom to its minimum in one call. Panoramic modes always
        // use screen 0; in display mode 0 the listener is told only when the gain moved by at
        // least 0.1.
        if (mRender.getDisplayMode() != 0) {
            mRender.doTapOrMouseWheel(0, -100, 0, 0, 0, mWallMode);
            handlePanoramicScale();
            return;
        }

        mRender.doTapOrMouseWheel(0, -100, 0, 0, index, mWallMode);
        float[] params = mRender.getObjectScale(true, index);
        if (Math.abs(mLastBlowGain - params[0]) >= 0.1) {
            if (mListener != null) {
                mListener.onScaleZoomBack(params[0], params[1], params[2]);
                mLastBlowGain = params[0];
            }
        }
        mIsBlowUp = false;
    }

    /**
     * Applies one button zoom step, lasting 40 for steps larger than 0.5 and 10 otherwise, with
     * end code 368, which clears mIsOnDoubleAnimation. Zooming in always marks blow-up, while
     * zooming out clears it only once the gain is exactly 1. Returns false, ending the repeat,
     * when no step is possible.
     */
    private boolean scaleScreenOnce(int i, float arg) {
        float[] p = calcScaleValues(i, arg);
        if (p == null) {
            return false;
        }
        mRender.scale(p, Math.abs(arg) > 0.5f ? 40 : 10, 1000, false, true, mRender.getSelectScreenIndex(), false, 368);
        if (i > 0) {
            mIsBlowUp = true;
        } else if (Float.compare(1.0f, p[0]) == 0) {
            mIsBlowUp = false;
        }
        if (mListener != null) {
            mListener.onScaleZoomBack(p[0], p[1], p[2]);
        }
        mLastBlowGain = p[0];
        return true;
    }

    /**
     * Reads the selected screen's scale, adds the step to the first two values, and clamps both to
     * the range 1 to mScaleMax. Example: with mScaleMax 8, scale 7.8 and step 0.5, the result is
     * 8, and the next call sees 8 with a positive step and returns null. Zooming out from 1.3 with
     * step 0.5 gives 1.
     */
    private float[] calcScaleValues(int i, float arg) {
        int index = mRender.getSelectScreenIndex();
        float[] arr = mRender.getObjectScale(true, index);
        if (i == 0) {
            arg = -arg;
        }
        float scaleMax = mScaleMax * 1.0f;
        if (Float.compare(1f, arr[0]) == 0 && arg < 0
                || Float.compare(scaleMax, arr[0]) == 0 && arg > 0) {
            return null;
        }

        arr[0] += arg;
        arr[1] += arg;

        if (arr[0] < 1f) {
            arr[0] = 1f;
            arr[1] = 1f;
        } else if (arr[0] > scaleMax) {
            arr[0] = scaleMax;
            arr[1] = scaleMax;
        }
        return arr;
    }

    @Override
    public void loadImageTexture(String filePath, final int channel, final int splitIndex) {
        // The bitmap is decoded on the calling thread and uploaded on the GL thread. The size is
        // recorded only the first time a split index receives content, so a later image of another
        // size is not reported.
        final Bitmap bmp = ImageUtil.loadBitmap(filePath);
        if (bmp == null) {
            return;
        }
        if (mFrameSizes[splitIndex] == null) {
            mFrameSizes[splitIndex] = new Size(bmp.getWidth(), bmp.getHeight());
            if (mListener != null) {
                mListener.onFrameSizeChange(splitIndex);
            }
        }
        mView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mRender.loadImageTexture(bmp, channel, splitIndex);
            }
        });
    }

    @Override
    public void removeImageTexture(final int channel) {
        // Removal is queued only when the renderer reports that an image is loaded.
        if (mRender.isImageLoaded()) {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRender.removeImageTexture(channel);
                }
            });
        }
    }

    @Override
    public void cleanTexture() {
        mRender.cleanTexture();
    }

    @Override
    public void cleanFishEyeParamFlag(){
        mRender.CleanFishEyeParameterFlag(false);
    }

    @Override
    public void cleanFishEyeParamFlagOnce(){
        mCleanFishParamsFlagOnce = true;
    }

    @Override
    public void setFishEyeParams(int channelIndex, int mountedMode, float coreOffsetX, float coreOffsetY, float region0X, float region0Y, float region1X, float region1Y, int length, byte[] params, int splitModeIndex, boolean planetMode) {
        mRender.SetFishEyeParameters(channelIndex,mountedMode,coreOffsetX , coreOffsetY,  region0X, region0Y, region1X, region1Y,  length, params,  splitModeIndex,planetMode);
    }

    @Override
    public void resetPosition(boolean useAni, int index) {
        mRender.resetPosition(useAni, index);
    }

    @Override
    public float[] getObjectPosition(int channel, boolean isFusionParam, int splitIndex) {
        return mRender.getObjectPosition(channel, isFusionParam, splitIndex);
    }

    /**
     * The 5000 ms timeout task is registered once and reused; when it fires it stops the current
     * animation and starts cruise again. When enabling, the result comes from startCruise, which
     * is false in display modes that refuse cruise; disabling always returns true.
     */
    @Override
    public boolean cruise(boolean enable) {
        mCruiseEnabled = enable;
        if (enable) {
            if (mCruiseTimerTag == -1) {
                mCruiseTimerTag = TimeoutManager.getInstance().addTask(5000, new TimeoutManager.TimeoutCallback() {

                    @Override
                    public void onTimeout(int tag) {
                        mRender.stopAnimation();
                        startCruise();
                    }
                });
            }
            return startCruise();
        } else {
            TimeoutManager.getInstance().cancelTask(mCruiseTimerTag);
            mRender.stopAnimation();
            return true;
        }
    }

    /**
     * 获取当前是否开启巡航
     * @return true表示正在巡航
     */
    @Override
    public boolean cruiseEnable() {
        return mCruiseEnabled;
    }

    @Override
    public void enableDoubleClick(boolean enable) {
        mDoubleClickEnabled = enable;
    }

    @Override
    public void enableScroll(boolean enable) {
        this.mScrollEnabled = enable;
    }

    @Override
    public void enableScale(boolean enable) {
        this.mScaleEnabled = enable;
    }

    @Override
    public Size getFrameSize(int index) {
        int cur = mRender.getSelectScreenIndex();
        return mFrameSizes[cur];
    }

    @Override
    public boolean isThumbSaved(int page) {
        // Thumbnail flags are kept per page, for pages 0 to 35, and nothing in this class clears
        // them.
        return mSaveFlags[page];
    }

    @Override
    public void saveThumb(int page) {
        mSaveFlags[page] = true;
    }

    @Override
    public void disableOSDTexture() {
        mShowOSD = false;
    }

    @Override
    public void enableOSDTexture() {
        mShowOSD = true;
    }

    public boolean isShowOSD() {
        return mShowOSD;
    }

    /**
     * Records the hardware frame size for the channel. onFrameSizeChange fires only for positive
     * sizes that are new or differ from the stored one. The texture id is passed straight to the
     * renderer on the calling thread.
     */
    public void setHardwareTexture(final int w, final int h, int texture, int channel) {
        if (isReleased()) {
            return;
        }
        final Size s = mFrameSizes[channel];
        boolean size_change = false;
        if (s == null) {
            mFrameSizes[channel] = new Size(w, h);
            size_change = true;
        } else {
            if (s.getWidth() != w || s.getHeight() != h) {
                size_change = true;
            }
            s.setWidth(w);
            s.setHeight(h);

        }
        if (w > 0 && h > 0 && size_change) {
            if (mListener != null) {
                mListener.onFrameSizeChange(channel);
            }
        }
        mRender.setHardwareTexture(w, h, texture);
    }

    private long convertYUV2RGBA(int width, int height, byte[] frame, int length) {
        return mRender.nativeConvertYUV2RGBA(width, height, frame, length);
    }

    /**
     * Unlike setHardwareTexture, a size change here is reported even for zero sizes. When isRgb is
     * true the frame goes through nativeConvertYUV2RGBA and the length becomes w*h*4; for example,
     * 1280 by 720 gives 3,686,400. Otherwise the caller's pointer and length are passed on.
     * Drawing happens on the GL thread.
     */
    public void renderVideoTexture(int w, int h, byte[] frame, long ptr, int length, int format, boolean isRgb, int index, final int splitIndex, long connect) {
        if (isReleased()) {
            return;
        }
        final int width = w, height = h, channel = index, sheetIndex = splitIndex;
        Size s = mFrameSizes[sheetIndex];
        boolean size_change = false;
        if (s == null) {
            mFrameSizes[sheetIndex] = new Size(w, h);
            size_change = true;
            if (mListener != null) {
                mListener.onFrameSizeChange(sheetIndex);
            }
        } else {
            if (s.getWidth() != w || s.getHeight() != h) {
                size_change = true;
            }
            s.setWidth(w);
            s.setHeight(h);
            if (size_change) {
                if (mListener != null) {
                    mListener.onFrameSizeChange(sheetIndex);
                }
            }
        }
        final long pixPtr = isRgb ? convertYUV2RGBA(w, h, frame, length) : ptr;
        final int pixLength = isRgb ? w * h * 4 : length;
        // The frame array is captured by reference, so the caller must not refill it before the
        // queued draw runs.
        if (!isReleased()) {
            final byte[] frameBuffer = frame;
            final long conn = connect;
            final int len = pixLength;
            final long pix = pixPtr;

            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRender == null) {
                        return;
                    }
                    if(mCleanFishParamsFlagOnce){
                        mCleanFishParamsFlagOnce =false;
                        mRender.CleanFishEyeParameterFlag(false,conn);
                    }
                    ILoadingMask loadingMask = mView.getILoadingMask();
                    if (loadingMask != null) {
                        // The mask stays up until more than 15 frames have been drawn since
                        // showLoading. The first 16 frames only count; the 17th and every later
                        // frame call hideLoading.
                        if (mRenderFrameCnt > 15) {
                            loadingMask.hideLoading(sheetIndex);
                        } else {
                            mRenderFrameCnt++;
                        }
                    }
                    mRender.doTexture(width, height, frameBuffer, pix, len, format, false, channel, sheetIndex, conn);
                }
            });
        }
    }

    public void renderOSDTexture(final int w, final int h, final long pix, final int length) {
        // OSD input is dropped while OSD is disabled or after release, and drawing is queued to
        // the GL thread. The JSON variant below also drops an empty string.
        if (!mShowOSD) {
            return;
        }
        if (isReleased()) {
            return;
        }
        mView.queueEvent(new Runnable() {

            @Override
            public void run() {
                mRender.doOSDTexture(w, h, pix, length);
            }
        });
    }

    public void renderOSDTexture2(final String osdJSONObject) {
        if (!mShowOSD) {
            return;
        }
        if (TextUtils.isEmpty(osdJSONObject)) {
            return;
        }
        if (isReleased()) {
            return;
        }
        mView.queueEvent(new Runnable() {

            @Override
            public void run() {
                mRender.doOSDTexture2(osdJSONObject);
            }
        });
    }

    public void writeAudioFrame(byte[] data) {
        if (mRender != null && data != null) {
            mRender.writeAudioFrame(data);
        }
    }

    @Override
    public void onAnimationEnd(int type) {
        // Codes 366 to 368 are the zoom end codes used by blowUp, restoreBlowUp and
        // scaleScreenOnce. Codes 180 and 360 are the cruise steps, and the named constants finish
        // the split, page and panorama animations.
        switch (type) {
            case 366:
            case 367:
            case 368:
                mIsOnDoubleAnimation = false;
                break;
            case DOUBLE_ANI_END:// 完成双击切换分屏动画
                // When a double tap takes the view to full screen, aspect keeping is set before
                // the split switch. Aspect is kept unless the device is in landscape with land
                // full screen enabled. The split change is posted to the UI thread with
                // restorePosition true, so changeSplit does not set aspect a second time.
                if (mRender != null && !mIgnoreChangeSplit && mCurrentSplitMode == 0) {
                    updateAspectStatus(!isLandScape() || !HabitCache.isEnableLandFullScreen(),0);
                }
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRender == null) {
                            return;
                        }
                        if (mIgnoreChangeSplit) {
                            mIgnoreChangeSplit = false;
                        } else {
                            changeSplit(mPreviousSplitMode, mRender.getPage(), mSplitScreenIndex, mScreenCount, mCurrentSplitMode, true);
                        }
                        mRender.resetPosition(false, 0);
                        mIsOnDoubleAnimation = false;
                    }
                });
                break;
            case ROTATE_ANI_END:// 完成换页动画
                // Fired by the last screen of the old page in an animated changePage. The posted
                // non-animated changePage commits the page, selection and visibility, and then
                // positions are reset.
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRender == null) {
                            return;
                        }
                        changePage(mPreviousPage, mNewPage, mRender.getPageCount(), false);
                        mRender.resetPosition(false, 0);
                    }
                });
                break;
            case 180:
            case 360:
                // Each cruise step animation ends with its own code. Coming back here re-enters
                // startCruise2 for the next step for as long as cruise stays enabled.
                if (mCruiseEnabled) {
                    startCruise2(type);
                }
                break;

            case DOUBLE_CLICK_ANI_END:
                // Cleared here so onSingleTapConfirmed does not report the panoramic scale again.
                // The current scale is reported on the UI thread.
                mDoubleClickAni = false;
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        handlePanoramicScale();
                    }
                });
                break;
        }
    }

    /**
     * Maps a touch to the point the renderer should zoom around, given the screen's scale and
     * offset. The touch becomes a vertex coordinate, from 0.5 at the left edge to -0.5 at the
     * right, divided by the scale; the offset is removed and the result is mapped back to pixels.
     * At scale 1 with offset 0 the touch comes back unchanged. In a 1000-wide view, x 750 with
     * scale 2 and offset 0.1 gives -0.125, then -0.225, then x 725.
     */
    private PointF getFocusPointOnGL(float touchX, float touchY, int index) {
        float[] p = mRender.getObjectScale(true, index);
        float[] position = mRender.getObjectPosition(0, true, index);
        float halfViewWidth = mView.getWidth() / 2.0f;//一半的屏幕宽度
        float halfViewHeight = mView.getHeight() / 2.0f;
        float originFocusOnVerticesX = (halfViewWidth - touchX) / halfViewWidth / 2.0f / p[0];//缩放前焦点X值
        float originFocusOnVerticesY = (halfViewHeight - touchY) / halfViewHeight / 2.0f / p[0];
        float movedX = originFocusOnVerticesX - position[0];
        float movedY = originFocusOnVerticesY - position[1];
        float vertexesHalfWidth = 0.5f;//顶点坐标半宽
        float vertexesHalfHeight = 0.5f;

        float postFocusX = (1 - movedX / vertexesHalfWidth) * halfViewWidth;
        float postFocusY = (1 - movedY / vertexesHalfHeight) * halfViewHeight;
        return new PointF(postFocusX, postFocusY);
    }

    /**
     * Returns the touched screen when it is valid and differs from the current one, and tells the
     * listener. Otherwise it returns the current index. selectScreenViaTouchCoordinate has already
     * selected the screen in the renderer.
     */
    private int handleSelectScreen(int mode, int page, int selectIndex, float x, float y) {
        int clickedIndex = selectScreenViaTouchCoordinate(mode, page, x, y);
        int newSelect;
        if (clickedIndex >= 0 && clickedIndex != selectIndex) {
            newSelect = clickedIndex;
            if (mListener != null) {
                mListener.onSelectScreenChanged(true, selectIndex, clickedIndex);
            }
        } else {
            newSelect = selectIndex;
        }
        return newSelect;
    }

    private int selectScreenViaTouchCoordinate(int mode, int page, float x, float y) {
        int index = calcClickScreenIndex(mode, page, x, y);
        // Indices at or beyond mScreenCount, such as empty slots on a partial last page, give -1
        // and leave the selection unchanged.
        if (index >= 0 && index < mScreenCount) {
            mRender.selectScreen(index);
            return index;
        }
        return -1;
    }

    /**
     * 计算点击或按下屏幕对应的点击窗口索引
     * @param mode 屏幕分屏模式
     * @param page 当前页
     * @param x 点击的x坐标
     * @param y 点击的y坐标
     * @return 点击屏幕的窗口索引
     */
    private int calcClickScreenIndex(int mode, int page, float x, float y) {
        // Integer division makes the grid unit whole pixels. A 1080-pixel width gives 90-pixel
        // units, and any remainder at the right or bottom matches no screen.
        int unitWidth = mView.getWidth() / 12;
        int unitHeight = mView.getHeight() / 12;
        float realY = y;
        // In mIsX35Style with a split layout, the grid covers only a centered 16:9 band. For a
        // 1080 by 1920 view the band is 607 high and starts 656 down, with units 50 pixels high,
        // and y is shifted into the band.
        if (mIsX35Style && mode != 0) {
            int top = (mView.getHeight() - mView.getWidth() * 9 / 16) / 2;
            unitHeight = mView.getWidth() * 9 / 16 / 12;
            realY = y - top;
        }

        int[][] list = ALL_SPLIT_LIST.get(mode);
        for (int i = 0; i < list.length; i++) {
            int right = list[i][0] * unitWidth + list[i][2] * unitWidth;
            int bottom = list[i][1] * unitHeight + list[i][3] * unitHeight;
            int left = list[i][0] * unitWidth;
            int top = list[i][1] * unitHeight;
            // Strict comparisons mean a touch exactly on a border matches no slot. Example: in a
            // 1200 by 1200 view in split mode 1, a touch at (700, 300) falls in slot 1, which
            // spans 600 to 1200 by 0 to 600, so on page 2 the result is 1 + 2*4 = 9.
            if (x < right && realY < bottom && x > left && realY > top) {
                return i + page * SplitScreenCountOfPage[mode];
            }
        }

        return -1;
    }

    private void calcScrollOfferValue(float value, int mode) {
        // The first call after a reset fixes the slide distance for all later page animations.
        // Full screen uses 2.16, or 3.84 in landscape after the 16/9 factor. Split modes scale the
        // slot's x position by the row count: mode 1, with two rows and x 0.25, gives 0.25 / 1 * 2
        // * 2 = 1.0.
        if (sOffsetValOfWholeScreen != null) {
            return;
        }
        if (mode == 0) {
            sOffsetValOfWholeScreen = 2.16f;
            if (isLandScape()) {
                sOffsetValOfWholeScreen = sOffsetValOfWholeScreen * 16 / 9;
            }
        } else {
            sOffsetValOfWholeScreen = (value / (ScreenRowCountOfPage[mode] -
                    1)) * ScreenRowCountOfPage[mode] * 2;
        }
    }

    private boolean isLandScape() {
        // Any failure while reading the configuration is treated as portrait.
        try{
            return mView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * With anim true it only starts the slide. Each screen of the previous page, from its last
     * index down, moves off by the slide distance, and the matching new-page screen is made
     * visible, placed on the opposite side and moved into that screen's place. Only the last old
     * screen carries ROTATE_ANI_END, whose handler calls this method again without anim to commit.
     * Example: split mode 1 from page 0 to page 1 pairs screens 3 to 0 with 7 to 4.
     */
    private void changePage(int previousPage, int newPage, int pageCount, boolean leftToRight, boolean... anim) {
        int mode = mRender.getWindowSplitMode();
        if (anim.length > 0 && anim[0]) {
            mPreviousPage = previousPage;
            mNewPage = newPage;
            mLastAnimationChangedTime = System.currentTimeMillis();
            int newStart = (previousPage + 1) * SplitScreenCountOfPage[mode] - 1;
            int oldEnd = (newPage + 1) * SplitScreenCountOfPage[mode] - 1;
            for (int i = newStart, j = oldEnd; i >= SplitScreenCountOfPage[mode] * previousPage; i--, j--) {
                float[] pos = mRender.getObjectPosition(0, false, i);
                calcScrollOfferValue(pos[0], mode);
                float nextX = leftToRight ? pos[0] + sOffsetValOfWholeScreen : pos[0] - sOffsetValOfWholeScreen;
                mRender.position(nextX, pos[1], pos[2], 60, 3000, false, false, i, true,
                        i == (SplitScreenCountOfPage[mode] * (previousPage + 1) - 1) ? ROTATE_ANI_END : -1);
                float[] newPos = new float[]{leftToRight ? pos[0] - sOffsetValOfWholeScreen : pos[0] + sOffsetValOfWholeScreen, pos[1], pos[2]};
                mRender.setObjectVisibility(true, j);
                mRender.transformObject(newPos, 0, false, j);
                mRender.position(pos[0], pos[1], pos[2], 60, 3000, false, false, j, true, -1);
            }
            return;
        }
        int newIndex;
        // On the commit path the page's first screen becomes selected. A page whose first index is
        // not below mScreenCount is refused without any change.
        if (mode == 0) {
            newIndex = newPage;
        } else {
            newIndex = getFirstScreenIndexOfPage(mode, newPage);
        }
        if (newIndex >= mScreenCount) {
            return;
        }
        int old = mRender.getSelectScreenIndex();
        mRender.setPage(newPage);
        if (newIndex != old) {
            mRender.selectScreen(newIndex);
            if (mListener != null) {
                mListener.onSelectScreenChanged(true, old, newIndex);
            }
        }
        handleAfterPageChanged(previousPage, newPage, pageCount, mode, newIndex);
    }

    /**
     * Builds the lists of screens visible on the new and old pages, sized by getVisibleScreenCount
     * so a partial last page lists fewer. It reports them with type 0 in full screen or 3 in split
     * modes, then reports the page change.
     */
    private void handleAfterPageChanged(int previousPage, int newPage, int pageCount, int mode, int selectIndex) {
        int[] newVisibles = new int[getVisibleScreenCount(mode, newPage, mScreenCount)];
        int[] oldVisibles = new int[getVisibleScreenCount(mode, previousPage, mScreenCount)];
        int start = getFirstScreenIndexOfPage(mode, newPage);
        int oldStart = getFirstScreenIndexOfPage(mode, previousPage);
        int loop = Math.max(newVisibles.length, oldVisibles.length);
        for (int i = 0; i < loop; i++) {
            if (i < newVisibles.length) {
                newVisibles[i] = start + i;
            }
            if (i < oldVisibles.length) {
                oldVisibles[i] = oldStart + i;
            }
        }

        int type = mode == 0 ? 0 : 3;
        ILoadingMask mask = mView.getILoadingMask();
        if (mask != null) {
            mask.setPage(newPage);
        }
        if (mListener != null) {
            mListener.onScreenVisibilityChanged(type, null, newVisibles, oldVisibles);
            mListener.onPageChanged(pageCount, newPage, mode, selectIndex);
        }
    }

    /**
     * Returns false when the mode does not change. The new page is the one holding the selected
     * screen: full screen uses the index itself and split modes divide, so screen 5 in mode 1
     * lands on page 1. The listener gets action 1 for full screen to split, 2 for split to full
     * screen and 3 between splits, together with the kept, shown and hidden screens.
     */
    private boolean changeSplit(int oldSplit, int oldPage, int selectScreenIndex, int screenCount, int newSplit, boolean restorePosition) {
        if (oldSplit == newSplit) {
            return false;
        }
        int newPageStartIndex;
        if (newSplit == 0) {// 普通分页
            newPageStartIndex = selectScreenIndex;
        } else {// 窗口分割
            newPageStartIndex = selectScreenIndex / SplitScreenCountOfPage[newSplit];
        }
        mRender.setWindowSplitMode(newSplit);
        ILoadingMask mask = mView.getILoadingMask();
        if (mask != null) {
            mask.setSplit(newSplit);
        }
        mRender.setPage(newPageStartIndex);
        int pageCount = mRender.getPageCount();
        int action;
        if (oldSplit == 0) {// 全屏切换到多窗口
            // Leaving full screen always drops aspect keeping. Entering full screen keeps aspect
            // unless the device is in landscape with land full screen enabled, and this step is
            // skipped when restorePosition is true because the DOUBLE_ANI_END handler has already
            // set it.
            updateAspectStatus(false, 0);
            action = 1;
        } else if (newSplit == 0) {// 多窗口切换到全屏
            if (!restorePosition) {
                updateAspectStatus(!(isLandScape() && HabitCache.isEnableLandFullScreen()), 0);
            }
            action = 2;
        } else {
            action = 3;
        }

        // 原先可见，切换后依然可见
        List<Integer> keepList = new ArrayList<>();
        // 原先不可见，切换后可见
        List<Integer> showList = new ArrayList<>();
        // 原先可见，切换后不可见
        List<Integer> hideList = new ArrayList<>();

        // Compares 36-slot visibility masks. The new mask uses the page the renderer reports after
        // setPage.
        boolean[] oldVisible = getVisibleScreens(oldSplit, oldPage, screenCount);
        boolean[] newVisible = getVisibleScreens(newSplit, mRender.getPage(), screenCount);
        for (int i = 0; i < oldVisible.length; i++) {
            if (oldVisible[i]) {
                if (newVisible[i]) {
                    keepList.add(i);
                } else {
                    hideList.add(i);
                }
            } else {
                if (newVisible[i]) {
                    showList.add(i);
                }
            }
        }
        // An empty group becomes null, not an empty array, so listeners receive null for any of
        // the three lists that has no entries.
        int[] keeps = list2Array(keepList);
        int[] shows = list2Array(showList);
        int[] hide = list2Array(hideList);
        ILoadingMask loadingMask = mView.getILoadingMask();
        if (loadingMask != null) {
            loadingMask.setPage(newPageStartIndex);
        }
        if (mListener != null) {
            mListener.onScreenVisibilityChanged(action, keeps, shows, hide);
            mListener.onPageChanged(pageCount, newPageStartIndex, newSplit, selectScreenIndex);
        }
        return true;
    }

    private static int getVisibleScreenCount(int splitMode, int page, int count) {
        // lastPage counts full pages, and any page from there on returns the remainder. Example:
        // 10 screens in mode 1 give 4, 4 and 2 for pages 0 to 2, while 8 screens give 0 for page
        // 2.
        int lastPage = count / SplitScreenCountOfPage[splitMode];
        int mod = count % SplitScreenCountOfPage[splitMode];
        if (page > lastPage - 1) {// 末页不满一页
            return mod;
        }
        return SplitScreenCountOfPage[splitMode];
    }

    private static boolean[] getVisibleScreens(int splitMode, int page, int count) {
        // Precondition: the start index plus the visible count must not exceed 36, or Arrays.fill
        // throws.
        boolean[] result = new boolean[36];
        int start = getFirstScreenIndexOfPage(splitMode, page);
        int visibleScreenCount = getVisibleScreenCount(splitMode, page, count);
        Arrays.fill(result, start, start + visibleScreenCount, true);
        return result;
    }

    private static int getFirstScreenIndexOfPage(int splitMode, int page) {
        return SplitScreenCountOfPage[splitMode] * page;
    }

    private static int[] list2Array(List<Integer> list) {
        int[] result = null;
        if (!list.isEmpty()) {
            result = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i);
            }
        }
        return result;
    }

    /**
     * Starts cruise for the current display mode. Mode 1 first animates distance and rotation into
     * a start pose, ending with code 180 in wall mode or 360 otherwise, and onAnimationEnd keeps
     * the loop going through startCruise2. Modes 2, 4 and 5 start repeating small-step animations.
     * Modes 3 and 11 turn cruise off, notify on the UI thread and return false; any other mode
     * returns true without starting anything.
     */
    private boolean startCruise() {
        int curMode = mRender.getDisplayMode();
        switch (curMode) {
            case 1: {
                float[] pos = mRender.getObjectPosition(0, false, 0);
                float[] rotate = mRender.getObjectPosition(2, false, 0);
                if (mWallMode) {
                    if (pos[2] != 1.75f) {
                        pos[2] = 1.75f;
                        mRender.startAnimation(pos, 100, 80000, false, 0, false, 0, false, 180);
                    }
                    // A nonzero yaw becomes the swing's starting point, so cruise continues from
                    // the current yaw instead of jumping back.
                    if (rotate[1] != 0) {
                        mCurrentCruiseY = rotate[1];
                    }
                    // If pitch or roll needs clearing, the end code 180 of that animation starts
                    // the swing; otherwise the swing starts directly.
                    if (rotate[0] != 0 || rotate[2] != 0) {
                        rotate[0] = 0;
                        rotate[2] = 0;
                        mRender.startAnimation(rotate, 100, 80000, false, 2, false, 0, false, 180);
                    } else {
                        startCruise2(180);
                    }
                } else {
                    // Without wall mode the pose uses distance 3, 45 on the first rotation axis
                    // and 0 on the second. The third axis gains 90 on each start, and the end code
                    // 360 hands control to startCruise2.
                    if (pos[2] != 3) {
                        pos[2] = 3;
                        mRender.startAnimation(pos, 100, 80000, false, 0, false, 0, false, 360);
                    }
                    if (rotate[0] != 45 || rotate[1] != 0) {
                        rotate[0] = 45;
                        rotate[1] = 0;
                        rotate[2] += 90;
                        mRender.startAnimation(rotate, 100, 80000, false, 2, false, 0, false, 360);
                    } else {
                        mRender.startAnimation(rotate, 100, 80000, false, 2, false, 0, false, 360);
                    }
                }
            }
            break;
            case 2: {
                float[] angleZ = new float[3];
                angleZ[0] = 0.003f;
                mRender.startAnimation(angleZ, 10, 1000, true, 0, true, 0, false, 2);
            }
            break;
            case 4: {
                // Modes 4 and 5 animate each sub-view separately, two and four of them, with the
                // loop index as the target.
                for (int i = 0; i < 2; i++) {
                    float[] pos = new float[]{-0.003f, 0, 0};
                    mRender.startAnimation(pos, 10, 10, true, 0, true, i, false, 4);
                }
            }
            break;
            case 5: {
                for (int i = 0; i < 4; i++) {
                    float[] mockAngle = new float[]{0, 0, 0.05f};
                    mRender.startAnimation(mockAngle, 1, 10, true, 2, false, i, false, 5);
                }
            }
            break;
            case 3:
            case 11:
                mCruiseEnabled = false;
                if (mListener != null) {
                    mView.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onCruiseStop();
                        }
                    });
                }
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the swing one degree per animation, each of 15 steps over 500 ms. Code 180 swings
     * between -36 and 36: at 36 the direction flips and the next target is 35. Code 360 uses ±45
     * bounds in wall mode; without wall mode it spins the third rotation value a further 360 and
     * returns. Any other code does nothing.
     */
    private void startCruise2(int type) {
        if (type == 360) {
            if (mWallMode) {
                if (mCurrentCruiseY >= 45f) {
                    mCruiseRight = true;
                } else if (mCurrentCruiseY <= -45f) {
                    mCruiseRight = false;
                }

                if (mCruiseRight) {
                    mCurrentCruiseY += 1f;
                } else {
                    mCurrentCruiseY -= 1f;
                }
            } else {
                mCurrentPosition = mRender.getObjectPosition(2, false, 0);
                mCurrentPosition[0] = 45f;
                mCurrentPosition[1] = 0f;
                mCurrentPosition[2] += 360f;
                mRender.startAnimation(mCurrentPosition, 10000, 0, false, 2, false, 0, false, type);
                return;
            }
        } else if (type == 180) {
            if (mCurrentCruiseY <= -36f) {
                mCruiseRight = true;
            }
            if (mCurrentCruiseY >= 36f) {
                mCruiseRight = false;
            }

            if (mCruiseRight) {
                mCurrentCruiseY += 1f;
            } else {
                mCurrentCruiseY -= 1f;
            }
        } else {
            return;
        }
        float[] p = new float[3];
        p[0] = 0;
        p[1] = mCurrentCruiseY;
        mRender.startAnimation(p, 15, 500, false, 2, false, 0, true, type);
    }

    /**
     * Only display mode 1 reports. The gain is (distance + 1) times the first scale value, so
     * distance 3 at scale 1 reports 4, and an unchanged gain is not reported again.
     */
    private void handlePanoramicScale() {
        int mode = mRender.getDisplayMode();
        switch (mode) {
            case 1: {
                float[] pos = mRender.getObjectPosition(0, false, 0);
                float[] scale = mRender.getObjectScale(false, 0);
                float real = (pos[2] + 1) * scale[0];
                if (Float.compare(mLastBlowGain, real) != 0) {
                    if (mListener != null) {
                        mListener.onScaleZoomBack(real, real, real);
                        mLastBlowGain = real;
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Handles single-finger gestures. The down position anchors the scroll direction; flings
     * change the page, scrolls pan when zoomed or panoramic, double taps run zoom steps and then
     * split changes, and single taps select a screen.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private float mDownPosX, mDownPosY;
        private boolean mGoingStop = false;
        private int mScrollDirection = 0;
        /**
         * Posted 400 ms after an up that ended a directional scroll. It resets the direction to 0
         * and tells the listener, and is removed when a new direction starts.
         */
        private Runnable mStopRunnable = new Runnable() {
            @Override
            public void run() {
                mScrollDirection = 0;
                if (null != mListener) {
                    mListener.onScroll(mScrollDirection);
                }
            }
        };
        /**
         * Movement of 15 dp or less from the down point counts as no direction.
         */
        private float mFactorScrollOffset = DisplayUtil.dip2px(mView.getContext(), 15);

        @Override
        public boolean onDown(MotionEvent e) {
            mDownPosX = e.getX();
            mDownPosY = e.getY();
            return false;
        }

        public void onUp() {
            if (mScrollDirection != 0) {
                mGoingStop = true;
                mView.postDelayed(mStopRunnable, 400);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Fling paging needs scrolling enabled, no zoom and display mode 0. It also needs a
            // horizontal speed of at least 100 px/s and 200 px of horizontal travel that exceeds
            // the vertical travel. Pages wrap at the ends: with 3 pages, a left fling from page 2
            // goes to page 0.
            if (mScrollEnabled && !mIsBlowUp && mRender.getDisplayMode() == 0) {
                float slope = Math.abs(e2.getRawY() - e1.getRawY());
                float motionDistance = Math.abs(e1.getX() - e2.getX());
                if (Math.abs(velocityX) < 100 || motionDistance < 200 || motionDistance < slope) {
                    return true;
                }
                int pageCount = mRender.getPageCount();
                if (pageCount <= 1) {
                    return true;
                }
                int page = mRender.getPage();
                boolean leftToRight;
                if (e1.getX() > e2.getX()) {// 左滑动
                    page++;
                    if (page >= pageCount) {
                        page = 0;
                    }
                    leftToRight = false;
                } else {// 右滑动
                    page--;
                    if (page < 0) {
                        page = pageCount - 1;
                    }
                    leftToRight = true;
                }
                changePage(mRender.getPage(), page, pageCount, leftToRight, true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // When zoomed or panoramic, a drag moves the selected view. Otherwise a single
            // unzoomed screen reports the drag direction to the listener instead.
            if (mIsBlowUp || mRender.getDisplayMode() != 0) {
                mRender.doTapOrMouseMove((int) e2.getX(), (int) e2.getY(), mWallMode, mRender.getSelectScreenIndex());
            } else {
                if (mScreenCount == 1) {
                    calcScrollDirection(e2.getX(), e2.getY());
                }
            }
            return true;
        }

        /**
         * Direction 1 is left, 2 right, 3 up, 4 down, and 0 means inside the dead zone. Any real
         * direction cancels a pending stop. A 0 while a stop is pending is ignored, so only the
         * delayed reset reports it.
         */
        private void calcScrollDirection(float currentX, float currentY) {
            if (mListener == null) {
                return;
            }
            int direction = 0;
            float offsetX = currentX - mDownPosX;
            float offsetY = currentY - mDownPosY;
            float absOffsetX = Math.abs(offsetX);
            float absOffsetY = Math.abs(offsetY);
            if (absOffsetX <= mFactorScrollOffset && absOffsetY <= mFactorScrollOffset) {
            } else if (absOffsetX > absOffsetY) {
                mGoingStop = false;
                mView.removeCallbacks(mStopRunnable);
                direction = offsetX < 0 ? 1 : 2;
            } else {
                mGoingStop = false;
                mView.removeCallbacks(mStopRunnable);
                direction = offsetY < 0 ? 3 : 4;
            }
            if (mScrollDirection != direction) {
                // 滑动到停止后，有延迟变为方向0，此处忽略方向0
                if (direction == 0 && mGoingStop) {
                } else {
                    mScrollDirection = direction;
                    mListener.onScroll(mScrollDirection);
                }
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            if (handlePanoramaDoubleClick(x, y)) {
                return true;
            }
            int selectScreenIndex = mRender.getSelectScreenIndex();
            int splitMode = mRender.getWindowSplitMode();
            if (restoreBlowUp(selectScreenIndex, x, y, splitMode)) {
                return true;
            }

            int newSelectIndex = handleSelectScreen(splitMode, mRender.getPage(), selectScreenIndex, x, y);
            if (blowUp(newSelectIndex, x, y, false, splitMode)) {
                return true;
            }
            if (!mDoubleClickEnabled) {
                blowUp(newSelectIndex, x, y, splitMode == 0, splitMode);
                return true;
            }
            if (!changeScreenSplitFromDoubleClick(newSelectIndex, splitMode)) {
                return true;
            }
            if (mListener == null) {
                return true;
            }
            mListener.onDoubleClicked(mRender.getPageCount(), mRender.getPage(), mCurrentSplitMode, mSplitScreenIndex);
            return true;
        }

        /**
         * Any non-zero display mode consumes the double tap, and mode 5 finds the touched slot
         * from the four-slot split 1 layout. The tap and mDoubleClickAni are only issued when a
         * listener exists, because its scene value is passed to the renderer.
         */
        private boolean handlePanoramaDoubleClick(float x, float y) {
            int mode = mRender.getDisplayMode();
            if (mode != 0) {
                int screenIndex = 0;
                if (mode == 5) {
                    screenIndex = calcClickScreenIndex(1, 0, x, y);
                }

                if (mListener != null) {
                    mRender.doDoubleTap(mWallMode? 1 : 0, mListener.getScene4PanoramaDoubleTap(), screenIndex, 0, 3);
                    mDoubleClickAni = true;
                }

                return true;
            }

            return false;
        }

        /**
         * With presets, only an unzoomed full-screen view not marked mIsMulitBlowUp zooms to the
         * first preset around the mapped focus, over (gain - 1) * 15 steps, for example 15 for
         * gain 2. Without presets, a multi-screen view is refused unless levelSplit or
         * mSingleScreen is set. The gain is then min(mScaleMax, 2) around the raw touch point, or
         * 2 when mScaleMax is not positive.
         */
        private boolean blowUp(int index, float x, float y, boolean levelSplit, int splitMode) {
            if (mScaleParams != null) {
                if (splitMode != 0 || mIsBlowUp || mIsMulitBlowUp) {
                    return false;
                }
                mIsBlowUp = true;
                float gain = mScaleParams[0];
                PointF p = getFocusPointOnGL(x, y, index);
                mRender.scaleTo(gain, p.x, p.y, (int) ((gain - 1) * 15), 600, false, true, index, false, 366);
                if (mListener != null) {
                    mListener.onScaleZoomBack(gain, gain, gain);
                    mLastBlowGain = gain;
                }
                return true;
            } else {
                if (!levelSplit && mScreenCount > 1 && !mSingleScreen) {
                    return false;
                }

                mIsBlowUp = true;
                int gain = 2;
                if (mScaleMax > 0) {
                    gain = Math.min(mScaleMax, 2);
                }
                mRender.scaleTo(gain, x, y, (gain - 1) * 15, 600, false, true, index, false, 366);
                if (mListener != null) {
                    mListener.onScaleZoomBack(gain, gain, gain);
                    mLastBlowGain = gain;
                }
                return true;
            }
        }

        /**
         * 还原放大效果
         */
        private boolean restoreBlowUp(int index, float x, float y, int splitMode) {
            // With presets, each double tap moves to the first preset above the last gain; presets
            // {2, 4, 6} go from 2 to 4 over 30 steps. Past the last preset, a multi-screen
            // full-screen view snaps back to 1, sets mIsMulitBlowUp and returns false so the tap
            // goes on to a split change; otherwise the target becomes 1. Without presets, any zoom
            // snaps back to 1 over (scale - 1) * 10 steps.
            if (mIsBlowUp) {
                if (mScaleParams != null) {
                    Float nextGain = null;
                    for (int i = 0; i < mScaleParams.length; i++) {
                        if (mLastBlowGain < mScaleParams[i]) {
                            nextGain = mScaleParams[i];
                            break;
                        }
                    }
                    if (nextGain == null) {
                        if (mScreenCount > 1 && splitMode == 0) {
                            mIsMulitBlowUp = true;
                            mIsBlowUp = false;
                            float[] arr = mRender.getObjectScale(true, index);
                            int time = (int) ((arr[0] - 1) * 10);
                            mRender.scale(new float[]{1, 1, 1}, time, 600, false, true, index, false, 367);
                            if (mListener != null) {
                                mListener.onScaleZoomBack(1.0f, 1.0f, 1.0f);
                                mLastBlowGain = 1.0f;
                            }
                            return false;
                        } else {
                            mIsBlowUp = false;
                            nextGain = 1.0f;
                        }
                    }
                    int time = (int) (Math.abs(nextGain - mLastBlowGain) * 15);
                    PointF p = getFocusPointOnGL(x, y, index);
                    mRender.scaleTo(nextGain, p.x, p.y, time, 600, false, true, index, false, 366);
                    if (mListener != null) {
                        mListener.onScaleZoomBack(nextGain, nextGain, 1.0f);
                        mLastBlowGain = nextGain;
                    }
                    return true;
                } else {
                    mIsBlowUp = false;
                    float[] arr = mRender.getObjectScale(true, index);
                    int time = (int) ((arr[0] - 1) * 10);
                    mRender.scale(new float[]{1, 1, 1}, time, 600, false, true, index, false, 367);
                    if (mListener != null) {
                        mListener.onScaleZoomBack(1.0f, 1.0f, 1.0f);
                        mLastBlowGain = 1.0f;
                    }
                    return true;
                }
            } else {
                return false;
            }
        }

        /**
         * From full screen it animates toward the slot the screen had in the last split mode,
         * using the values saved by resetScaleAndPositionStatus; screen 6 with last mode 1 uses
         * slot 6 % 4 = 2. An all-zero saved scale means nothing was captured, and the change is
         * refused. From a split it remembers the mode and grows the screen to fill the view. The
         * split itself changes later, on DOUBLE_ANI_END.
         */
        private boolean changeScreenSplitFromDoubleClick(int newSelectIndex, int splitMode) {
            int newSplitMode;
            float[] pos, scale;
            if (splitMode == 0) {
                if (mScaleParams != null && mIsMulitBlowUp) {
                    mIsMulitBlowUp = false;
                }
                newSplitMode = mLastSplitMode;
                int outSideIndex = newSelectIndex >= SplitScreenCountOfPage[newSplitMode] ? newSelectIndex % SplitScreenCountOfPage[newSplitMode] : newSelectIndex;
                pos = mPosArray[outSideIndex];
                scale = mScaleArray[outSideIndex];
                if (scale[0] == 0 && scale[1] == 0 && scale[2] == 0) {
                    return false;
                }
            } else {
                mLastSplitMode = splitMode;
                newSplitMode = 0;
                pos = new float[]{0, 0, 0};
                // Filling the view uses scale 2, 2, 1 at the origin. In mIsX35Style the second
                // axis uses 1.2 and the position shifts by the stored vertical offset.
                scale = new float[]{2f, 2f, 1f};
                if (mIsX35Style) {
                    pos[1] += mX35VerticalOffset;
                    scale[1] = 1.2f;
                }
            }

            mIsOnDoubleAnimation = true;
            mLastAnimationChangedTime = System.currentTimeMillis();
            mPreviousSplitMode = splitMode;
            mCurrentSplitMode = newSplitMode;
            mSplitScreenIndex = newSelectIndex;
            // Leaving full screen drops aspect keeping before the shrink animation starts.
            if (splitMode == 0) {
                updateAspectStatus(false, 0);
            }

            // Scale and position animate together over 3000 ms, but only the position animation
            // carries DOUBLE_ANI_END, so the split switch happens once.
            mRender.scale(scale, 40, 3000, false, false, newSelectIndex, true, 0);
            mRender.position(pos[0], pos[1], pos[2], 60, 3000, false, false, newSelectIndex, true, DOUBLE_ANI_END);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Passes the tap location to the renderer as a press.
            mRender.doTapOrMouseDown((int) e.getX(), (int) e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mRender == null) return true;
            int index = mRender.getSelectScreenIndex();
            int splitMode = mRender.getWindowSplitMode();
            int page = mRender.getPage();

            // Only the video display mode selects a screen by touch position; panoramic modes
            // report the current selection unchanged.
            if (mRender.getDisplayMode() == 0) {
                index = handleSelectScreen(splitMode, page, index, e.getX(), e.getY());
            }

            if (mListener != null){
                mListener.onSingleClicked(mRender.getPageCount(), page, splitMode, index);
                // If a panorama double tap is still flagged, the panoramic scale is reported once
                // and the flag is cleared.
                if(mDoubleClickAni){
                    mDoubleClickAni = false;
                    handlePanoramicScale();
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }
    }

    @Override
    public boolean isDestroy() {
        return false;
    }

}
