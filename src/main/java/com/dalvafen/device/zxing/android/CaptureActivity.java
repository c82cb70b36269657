/*
 * Provides an abstract barcode-scanning screen that subclasses finish by supplying a layout and a
 * camera-error reaction. onCreate binds the views and creates the inactivity timer. Each onResume
 * builds a new CameraManager and a new SurfaceView. The surface's surfaceCreated callback opens
 * the camera, creates the CaptureHandler, and, only the first time, positions the prompt, flash
 * icon and button row around the framing rectangle. onPause stops the handler, closes the camera
 * and detaches the surface callback, so every resume starts from a closed camera.
 */
package com.dalvafen.device.zxing.android;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.zxing.camera.CameraManager;
import com.dalvafen.device.zxing.decode.DecodeFormatManager;
import com.dalvafen.device.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;

public abstract class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, ResultPointCallback, ViewfinderView.OnFrameTapListener {

    private static final String TAG = "CaptureActivity";
    /**
     * Created in initCamera only when null, and set back to null in onPause so the next surface
     * creation builds a fresh handler.
     */
    private CaptureHandler mCaptureHandler;
    /**
     * Replaced with a new instance on every onResume and closed in onPause; subclasses use it for
     * flash and preview work.
     */
    protected CameraManager mCameraManager;
    private InactivityTimer mInactivityTimer;
    /**
     * Recreated on every onResume; the previous one is removed from the root frame first.
     */
    private SurfaceView mSurface;
    /**
     * Once true, onSurfaceCreated skips the layout pass, so margins are computed only once per
     * activity instance although surfaceCreated fires after every resume.
     */
    protected boolean mRelayoutView;

    @BindView(R2.id.root_fl)
    FrameLayout mRootFl;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mCommonTitlBgFl;

    @BindView(R2.id.viewfinder_finder_view)
    protected ViewfinderView mFinderView;
    @BindView(R2.id.function_btn_ll)
    protected LinearLayout mFunctionBtnLl;
    @BindView(R2.id.capture_prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.capture_toggle_flash_iv)
    ImageView mLightIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain every view bound by the BindView fields, because binding runs
        // right after it is set.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // The timer has to exist before onResume and onPause, which call it unconditionally.
        initData();
        initView();
    }


    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();

        mCameraManager = new CameraManager(getApplication());
        // The offset is set before the surface exists, so it is in place when surfaceCreated opens
        // the driver and asks for the framing rectangle.
        mCameraManager.setFrameOffsetPoint(getFrameOffsetRatio());

        if (null != mSurface) {
            mRootFl.removeView(mSurface);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSurface = new SurfaceView(this);

        // Index 0 places the preview beneath the finder view and the controls that are already
        // children of the root frame.
        mRootFl.addView(mSurface, 0, params);


        SurfaceHolder surfaceHolder = mSurface.getHolder();
        // Camera setup is deferred until the new surface reports surfaceCreated.
        surfaceHolder.addCallback(this);

        mInactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        // The decode handler is stopped before the driver is closed, so no decode work is left
        // running against a closed camera.
        if (mCaptureHandler != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
        }
        mInactivityTimer.onPause();

        mCameraManager.closeDriver();

        // Detaching the callback stops the old surface from calling back into this activity after
        // the pause.
        if (null != mSurface) {
            mSurface.getHolder().removeCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInactivityTimer.shutdown();
        mFinderView.release();
    }

    private void initData() {
        mInactivityTimer = new InactivityTimer(this);
    }

    private void initView() {
        if (!isSupportFlash()) {
            mLightIv.setVisibility(View.GONE);
        }
        mFinderView.setOnFrameTapListener(this);
    }


    protected abstract int getLayoutId();

    @Override
    public void onFrameTap(Point touchPoint) {
        Log.d(TAG, "onFrameTap() called with: touchPoint = [" + touchPoint + "]");
    }

    /**
     * Defaults to no offset; subclasses override it to shift the framing rectangle, and onResume
     * passes the value to the camera manager.
     */
    protected Point getFrameOffsetRatio() {
        return new Point(0, 0);
    }

    /**
     * Returns true at once if the camera is already open, true after a successful open, and false
     * after logging an IO or runtime failure.
     */
    protected boolean initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (mCameraManager.isOpen()) {
            return true;
        }
        try {
            // For example, a surface bottom padding of 0 and a default padding of 16 px give 0 + 2
            // × 16 = 32 px.
            int bottomPadding = mSurface.getPaddingBottom() + 2 * getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding);
            mCameraManager.openDriver(surfaceHolder, bottomPadding);
            // Passes 0 for portrait and 1 for every other orientation.
            mCameraManager.setCameraOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1);
            if (mCaptureHandler == null) {
                // Starts from an empty set and unions the industrial and QR formats, so a format
                // in both sets appears once.
                Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
                decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);

                mCaptureHandler = new CaptureHandler(this, decodeFormats, null, null, mCameraManager);
            }
            return true;
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
        return false;
    }

    /**
     * Runs initCamera, calls onCameraError on failure, reads both framing rectangles whether or
     * not the open succeeded, and then hands them to the layout hook and the finder view.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated: ");
        boolean initSuccess = initCamera(holder);
        if (!initSuccess) {
            onCameraError();
        }
        Rect frame = mCameraManager.getFramingRect(true);
        Rect previewFrame = mCameraManager.getFramingRectInPreview();
        onSurfaceCreated(initSuccess, frame, previewFrame);

        mFinderView.setFrame(frame);
        mFinderView.setPreviewFrame(previewFrame);
    }

    protected abstract void onCameraError();

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int
            height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed: ");
    }

    /**
     * Places the prompt above the frame, the flash icon inside its bottom edge and the button row
     * below it. For example, with frame.top 300 and a padding of 16, the prompt margin is 300 − 42
     * = 258 in landscape and 300 − 64 = 236 in portrait.
     */
    protected void onSurfaceCreated(boolean initSuccess, Rect frame, Rect previewFrame) {
        if (mRelayoutView) {
            return;
        }
        mRelayoutView = true;

        int padding = getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding);

        FrameLayout.LayoutParams topParam = (FrameLayout.LayoutParams) mPromptTv.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topParam.topMargin = frame.top - (2 * padding + 10);
        } else {
            topParam.topMargin = frame.top - 4 * padding;
        }
        mPromptTv.setLayoutParams(topParam);

        FrameLayout.LayoutParams lightParam = (FrameLayout.LayoutParams) mLightIv.getLayoutParams();
        lightParam.topMargin = frame.bottom - mLightIv.getHeight() - padding;
        mLightIv.setLayoutParams(lightParam);
        // An icon already GONE because the device has no flash stays GONE; otherwise it is shown
        // only when the camera opened.
        if (mLightIv.getVisibility() != View.GONE) {
            mLightIv.setVisibility(initSuccess ? View.VISIBLE : View.INVISIBLE);
        }

        FrameLayout.LayoutParams optionLayoutParams = (FrameLayout.LayoutParams) mFunctionBtnLl.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The button row sits 2 paddings below the frame in landscape and 4 in portrait.
            optionLayoutParams.topMargin = frame.bottom + 2 * padding;
        } else {
            optionLayoutParams.topMargin = frame.bottom + 4 * padding;
        }
        mFunctionBtnLl.setLayoutParams(optionLayoutParams);
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {

    }

    /**
     * Only resets the inactivity timer; subclasses handle the decoded result.
     */
    public void handleDecode(Result result, Bitmap image, float scaleFactor, boolean fromSurface) {
        mInactivityTimer.onActivity();
    }

    public void drawViewfinder() {
    }

    protected void restartPreviewAndDecode() {
        // Does nothing before the first surface creation or after a pause, because the handler is
        // null then.
        if (mCaptureHandler != null) {
            // message 3 restarts the preview and decoding
            mCaptureHandler.sendEmptyMessageDelayed(3, 4000L);
        }
    }

    /**
     * Returns the camera manager's result, or -1 when no camera manager exists yet.
     */
    protected int toggleFlash() {
        if (mCameraManager != null) {
            return mCameraManager.toggleFlash();
        }
        return -1;
    }


    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public CaptureHandler getCaptureHandler() {
        return mCaptureHandler;
    }

    private boolean isSupportFlash() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
