/*
 * Stand-in for the jagles native GL video renderer. It takes the frames the players hand it and
 * keeps the last one of each screen, counts them, writes captures and recordings of them into
 * files, and keeps the layout state (split, page, selection, display mode, positions) that the
 * render helper asks back. It draws nothing.
 */
package com.app.jagles.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;

import com.app.jagles.listener.AnimationCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.listener.RenderListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLVideoRender implements GLSurfaceView.Renderer {

    public static long conn;

    private static final int MAX_SCREENS = 36;
    private static final int[] SCREENS_OF_SPLIT = {1, 4, 6, 8, 9, 13, 16};

    private final byte[][] mFrames = new byte[MAX_SCREENS][];
    private final int[][] mSizes = new int[MAX_SCREENS][];
    private final boolean[] mLoading = new boolean[MAX_SCREENS];
    private final boolean[] mKeepAspect = new boolean[MAX_SCREENS];
    private final boolean[] mVisible = new boolean[MAX_SCREENS];
    private final float[][] mPositions = new float[MAX_SCREENS][3];
    private final float[][] mScales = new float[MAX_SCREENS][];
    private volatile int mFrameCount;
    private int mDisplayMode;
    private int mSplitMode;
    private int mPage;
    private int mScreenCount = 1;
    private int mSelectIndex;
    private int mScaleMax = 8;
    private boolean mImageLoaded;
    private String mLastOSD;
    private AnimationCallback mAnimationCallback;
    private CaptureCallback mCaptureCallback;
    private RecordCallback mRecordCallback;
    private RenderListener mRenderListener;
    private SurfaceCallback mSurfaceCallback;
    private DataOutputStream mRecord;
    private String mRecordPath;
    private int mRecordChannel;
    private long mRecordStart;
    private boolean mDestroyed;

    public GLVideoRender(Context context, boolean filterScreen) {
        for (int i = 0; i < MAX_SCREENS; i++) {
            mScales[i] = new float[]{1, 1, 1};
        }
    }

    // ---- GLSurfaceView.Renderer

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setWindowSize(width, height);
        if (mSurfaceCallback != null) {
            mSurfaceCallback.onSurfaceCreated(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (mRenderListener != null) {
            mRenderListener.beforeDraw();
        }
    }

    // ---- frames

    public synchronized void doTexture(int width, int height, byte[] frame, long pix, int length, int format,
                                       boolean isRgb, int channel, int sheetIndex, long connect) {
        if (mDestroyed || frame == null || sheetIndex < 0 || sheetIndex >= MAX_SCREENS) {
            return;
        }
        mFrames[sheetIndex] = frame;
        mSizes[sheetIndex] = new int[]{width, height};
        mLoading[sheetIndex] = false;
        mFrameCount++;
        if (mRecord != null && mRecordChannel == sheetIndex) {
            try {
                mRecord.writeLong(System.currentTimeMillis());
                mRecord.writeInt(length);
                mRecord.write(frame, 0, Math.min(length, frame.length));
                if (mRecordCallback != null) {
                    mRecordCallback.onRecording((int) (System.currentTimeMillis() - mRecordStart), sheetIndex);
                }
            } catch (IOException e) {
                mRecord = null;
            }
        }
    }

    public int getRenderedFrameCount() {
        return mFrameCount;
    }

    public long nativeConvertYUV2RGBA(int width, int height, byte[] frame, int length) {
        return 0;
    }

    public void setHardwareTexture(int width, int height, int texture) {
    }

    public void doOSDTexture(int width, int height, long pix, int length) {
    }

    public synchronized void doOSDTexture2(String osd) {
        mLastOSD = osd;
    }

    public void writeAudioFrame(byte[] data) {
    }

    public synchronized void cleanTexture() {
        for (int i = 0; i < MAX_SCREENS; i++) {
            mFrames[i] = null;
        }
    }

    public synchronized void loadImageTexture(Bitmap bitmap, int channel, int splitIndex) {
        mImageLoaded = bitmap != null;
    }

    public synchronized void removeImageTexture(int channel) {
        mImageLoaded = false;
    }

    public synchronized boolean isImageLoaded() {
        return mImageLoaded;
    }

    // ---- capture and record

    /**
     * Writes the selected screen's last frame as a picture; the callback gets the request code.
     */
    public void capture(String path, int requestCode, int quality) {
        boolean ok = false;
        byte[] frame;
        int[] size;
        synchronized (this) {
            frame = mFrames[mSelectIndex];
            size = mSizes[mSelectIndex];
        }
        if (frame != null && size != null) {
            int[] pixels = new int[size[0] * size[1]];
            for (int i = 0; i < pixels.length && i < frame.length; i++) {
                int y = frame[i] & 0xff;
                pixels[i] = Color.rgb(y, y, y);
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size[0], size[1], Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(path)) {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality > 0 ? quality : 90, out);
            } catch (IOException e) {
                ok = false;
            }
        }
        if (mCaptureCallback != null) {
            mCaptureCallback.onCapture(ok, mSelectIndex, requestCode);
        }
    }

    public void startRecord(String path, int channel) {
        startRecord(path, channel, 0, 0);
    }

    public synchronized void startRecord(String path, int channel, int width, int height) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            mRecord = new DataOutputStream(new FileOutputStream(file));
            mRecord.writeBytes("JAREC");
            mRecordPath = path;
            mRecordChannel = channel;
            mRecordStart = System.currentTimeMillis();
            if (mRecordCallback != null) {
                mRecordCallback.onRecordStart();
            }
        } catch (IOException e) {
            mRecord = null;
        }
    }

    public synchronized void stopRecord(boolean save) {
        if (mRecord == null) {
            return;
        }
        try {
            mRecord.close();
        } catch (IOException e) {
            save = false;
        }
        mRecord = null;
        if (!save) {
            new File(mRecordPath).delete();
        }
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStop(mRecordPath, save);
        }
    }

    public synchronized boolean isRecording() {
        return mRecord != null;
    }

    // ---- callbacks

    public void setAnimationCallback(AnimationCallback callback) {
        mAnimationCallback = callback;
    }

    public void setCaptureCallback(CaptureCallback callback) {
        mCaptureCallback = callback;
    }

    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    public void setRenderListener(RenderListener listener) {
        mRenderListener = listener;
    }

    public void setSurfaceCallback(SurfaceCallback callback) {
        mSurfaceCallback = callback;
    }

    // ---- layout

    public void setWindowSize(int width, int height) {
    }

    public synchronized void setWindowSplitMode(int mode) {
        if (mode >= 0 && mode < SCREENS_OF_SPLIT.length) {
            mSplitMode = mode;
        }
    }

    public synchronized int getWindowSplitMode() {
        return mSplitMode;
    }

    public synchronized void setScreenCount(int count) {
        mScreenCount = Math.max(1, Math.min(MAX_SCREENS, count));
    }

    public synchronized int getScreenCount() {
        return mScreenCount;
    }

    public synchronized int getPageCount() {
        int perPage = SCREENS_OF_SPLIT[mSplitMode];
        return (mScreenCount + perPage - 1) / perPage;
    }

    public synchronized void setPage(int page) {
        mPage = Math.max(0, Math.min(page, getPageCount() - 1));
    }

    public synchronized int getPage() {
        return mPage;
    }

    public synchronized void selectScreen(int index) {
        if (index >= 0 && index < MAX_SCREENS) {
            mSelectIndex = index;
        }
    }

    public synchronized int getSelectScreenIndex() {
        return mSelectIndex;
    }

    public synchronized void setDisplayMode(int mode) {
        mDisplayMode = mode;
    }

    public synchronized int getDisplayMode() {
        return mDisplayMode;
    }

    public synchronized void showLoading(int index) {
        mLoading[index] = true;
    }

    public synchronized void dismissLoading(int index) {
        mLoading[index] = false;
    }

    public synchronized boolean isLoadingShow(int index) {
        return mLoading[index];
    }

    public synchronized void enabledKeepAspect(boolean enable, int index) {
        mKeepAspect[index] = enable;
    }

    public synchronized boolean isKeepAspectEnabled(int index) {
        return mKeepAspect[index];
    }

    public void setKeepAspect(int frameWidth, int frameHeight, int index) {
    }

    public void setBorderColor(int color) {
    }

    public void setBorderColor(int selectColor, int unSelectColor) {
    }

    public void setIsX35Display(boolean x35) {
    }

    public void setScaleMax(int scaleMax) {
        mScaleMax = scaleMax;
    }

    public void setTexutureVerticalOffset(float offset, int index) {
    }

    public synchronized void setObjectVisibility(boolean visible, int index) {
        mVisible[index] = visible;
    }

    public void CleanFishEyeParameterFlag(boolean clean) {
    }

    public void CleanFishEyeParameterFlag(boolean clean, long connect) {
    }

    public void SetFishEyeParameters(int channel, int mountedMode, float offsetX, float offsetY, float region0X,
                                     float region0Y, float region1X, float region1Y, int length, byte[] params,
                                     int splitModeIndex, boolean planetMode) {
    }

    // ---- positions and animations: type 0 position, 1 scale, 2 rotation

    public synchronized float[] getObjectPosition(int type, boolean fusion, int index) {
        return (type == 1 ? mScales[index] : mPositions[index]).clone();
    }

    public synchronized float[] getObjectScale(boolean fusion, int index) {
        return mScales[index].clone();
    }

    public void position(float x, float y, float z, int steps, int duration, boolean a, boolean b, int index,
                         boolean c, int type) {
        synchronized (this) {
            mPositions[index] = new float[]{x, y, z};
        }
        animationEnd(type);
    }

    public void transformObject(float[] position, int type, boolean fusion, int index) {
        synchronized (this) {
            mPositions[index] = position.clone();
        }
    }

    public void scale(float[] scale, int steps, int duration, boolean a, boolean b, int index, boolean c, int type) {
        synchronized (this) {
            mScales[index] = new float[]{scale[0], scale[1], scale[2]};
        }
        animationEnd(type);
    }

    public void scaleTo(float gain, float x, float y, float steps, int duration, boolean a, boolean b, int index,
                        boolean c, int type) {
        float value = Math.max(1, Math.min(mScaleMax, gain));
        synchronized (this) {
            mScales[index] = new float[]{value, value, 1};
        }
        animationEnd(type);
    }

    public synchronized void resetPosition(boolean animate, int index) {
        mPositions[index] = new float[3];
        mScales[index] = new float[]{1, 1, 1};
    }

    public void startAnimation(float[] target, int steps, int duration, boolean a, int b, boolean c, int index,
                               boolean d, int type) {
        synchronized (this) {
            mPositions[index] = new float[]{target[0], target.length > 1 ? target[1] : 0, target.length > 2 ? target[2] : 0};
        }
        animationEnd(type);
    }

    public void stopAnimation() {
    }

    private void animationEnd(int type) {
        if (mAnimationCallback != null && type > 0) {
            mAnimationCallback.onAnimationEnd(type);
        }
    }

    // ---- touch

    public void doTapOrMouseDown(int x, int y) {
    }

    public void doTapOrMouseMove(int x, int y, boolean wallMode, int index) {
    }

    public void doTapOrMouseUp(int x, int y, boolean wallMode) {
    }

    public void doTapOrMouseWheel(int a, int delta, int x, int y, int index, boolean wallMode) {
    }

    public void doDoubleTap(int wallMode, int scene, int index, int a, int type) {
        animationEnd(type);
    }

    // ---- life

    public synchronized void destroy() {
        mDestroyed = true;
        if (mRecord != null) {
            stopRecord(true);
        }
    }

    public void DirectDestroy() {
        cleanTexture();
    }
}
