/*
 * Turns a scanned code into an action. A frame decoded by the camera reaches handleDecode and a
 * picture from the album reaches onActivityResult; both go through handleDecodeResult to
 * parseResult. parseResult tries a share link first, then a device ID, which may be taken out of a
 * longer code along with a user and password. Whatever cannot be used shows an invalid-code toast
 * and restarts decoding. The hooks handleIDResult, useShareQRCode and onQRCodeNotFound do nothing
 * here, so subclasses give the page its behavior.
 */
package com.dalvafen.device.activity.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The code scanner: reads a code from the camera (or a picture), and tells what it is: a share
 * code (useShareQRCode), a device ID (handleIDScan), or nothing known (onQRCodeNotFound). Opened
 * from the ID page ("key_from_id") it hands the ID back as its result.
 */
public class CodeScanV2Activity extends CaptureActivity implements OnTaskChangedListener {

    /**
     * Boolean extra: the page was opened from the ID page and must return the ID rather than add
     * it.
     */
    public static final String KEY_FROM_ID = "key_from_id";
    /**
     * Result extras under which the ID, user and password are handed back to the ID page.
     */
    public static final String KEY_CONTENT_DATA = "key_content_data";
    public static final String KEY_CONTENT_USER = "key_content_user";
    public static final String KEY_CONTENT_PWD = "key_code_pwd";
    /**
     * The request code onActivityResult accepts for an album picture.
     */
    private static final int REQUEST_ALBUM = 655;

    TextView mCommonTitleTv;
    LinearLayout mPromptLl;
    TextView mNotFoundTv;

    protected Context mContext;
    /** the page searches the LAN while it scans */
    protected boolean mExecScanLanTask = true;
    /** the page checks the phone is on Wi-Fi */
    protected boolean mCheckConnectWifi = true;
    protected volatile boolean mIsFinish;
    protected boolean mIsFromID;
    protected boolean isSupportAddViaID = true;
    /**
     * Handed back with an ID; a code with u or p parameters replaces them, and the new values stay
     * for later scans on this page.
     */
    protected String defaultUser = "admin";
    protected String defaultPwd = "";
    private Activity mFirstActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        mIsFromID = getIntent().getBooleanExtra(KEY_FROM_ID, false);
        // the page the scanner was opened from is on top until this one is added
        mFirstActivity = ApplicationHelper.getInstance().getCurrentActivity();
        super.onCreate(savedInstanceState);
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_device_scan_code);
        // The not-found prompt is optional in the layout; when present, tapping it calls
        // onQRCodeNotFound.
        if (mNotFoundTv != null) {
            mNotFoundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQRCodeNotFound();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_code_scan;
    }

    @Override
    protected void onCameraError() {
    }

    /**
     * The page the scanner was opened from, null when none.
     */
    protected Activity getFirstActivity() {
        return mFirstActivity;
    }

    @Override
    public void handleDecode(Result result, Bitmap image, float scaleFactor, boolean fromSurface) {
        super.handleDecode(result, image, scaleFactor, fromSurface);
        // Camera results are fresh, so fromCache is false.
        handleDecodeResult(result, false);
    }

    /**
     * A code was read; fromCache is true when it was read before and handed again.
     */
    protected void handleDecodeResult(Result result, boolean fromCache) {
        if (result == null || TextUtils.isEmpty(result.getText())) {
            return;
        }
        // Surrounding whitespace is trimmed before parsing; empty results are ignored with no
        // toast.
        parseResult(result.getText().trim(), fromCache);
    }

    /**
     * Tells what the code is and hands it on.
     */
    protected void parseResult(String result, boolean fromCache) {
        // Share links are checked first and end parsing when they carry a token.
        if (handleShareScan(result, fromCache)) {
            return;
        }
        if (!DeviceTool.isEseeId(result)) {
            // A code that is not itself an ID may carry credentials, read from getExtraPwd's u and
            // p entries, and an ID that getEseeIdFromSSID pulls out; only the ID is needed to go
            // on.
            HashMap<String, String> params = DeviceTool.getExtraPwd(result);
            if (params != null) {
                if (!TextUtils.isEmpty(params.get("u"))) {
                    defaultUser = params.get("u");
                }
                if (!TextUtils.isEmpty(params.get("p"))) {
                    defaultPwd = params.get("p");
                }
            }
            String eseeId = DeviceTool.getEseeIdFromSSID(result);
            if (eseeId != null) {
                result = eseeId;
            } else {
                // No ID in the code: the loading state is cleared, the user is told, and the
                // camera resumes scanning.
                dismissLoading();
                showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
                restartPreviewAndDecode();
                return;
            }
        }
        // Also reached for codes that are an ID outright, which leave user and password as they
        // are.
        if (!handleIDScan(result)) {
            dismissLoading();
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
            restartPreviewAndDecode();
        }
    }

    /**
     * A share code ("...share...?token=...&token2=...") goes to useShareQRCode.
     */
    protected boolean handleShareScan(String result, boolean fromCache) {
        // The substring test only picks candidates; a link without a token, or one that fails to
        // parse, falls through to ID parsing.
        if (!result.contains("share")) {
            return false;
        }
        try {
            Uri uri = Uri.parse(result);
            String token = uri.getQueryParameter("token");
            if (TextUtils.isEmpty(token)) {
                return false;
            }
            // token2 may be absent and is then passed as null.
            useShareQRCode(token, uri.getQueryParameter("token2"), isSupportAddViaID);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A device ID was read: opened from the ID page it goes back there; else handleIDResult adds
     * it.
     *
     * @return false when the ID cannot be added this way
     */
    protected boolean handleIDScan(String result) {
        if (mIsFromID) {
            // The ID page's own launch intent is reused as the result, with the ID and credentials
            // added.
            Intent data = getIntent();
            data.putExtra(KEY_CONTENT_DATA, result);
            data.putExtra(KEY_CONTENT_USER, defaultUser);
            data.putExtra(KEY_CONTENT_PWD, defaultPwd);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        // Only a positive result counts as handled; the default -1 makes every ID end in the
        // invalid-code toast.
        return handleIDResult(result) > 0;
    }

    /**
     * Adds the device with this ID.
     *
     * @return 1 when an add flow started, -1 when adding by ID is not supported
     */
    protected int handleIDResult(String scanCode) {
        // Subclasses that add devices by ID override this.
        return -1;
    }

    protected void useShareQRCode(String shareToken, String shareToken2, boolean isSupportAddV) {
    }

    /**
     * The user found no code to scan.
     */
    public void onQRCodeNotFound() {
    }

    /**
     * Places the "no code found" prompt under the scan frame.
     */
    protected FrameLayout.LayoutParams reSizeNotFoundLayout(FrameLayout.LayoutParams lp, Rect cropRect) {
        // Returns the params unchanged here; subclasses move the prompt relative to cropRect.
        return lp;
    }

    @Override
    protected void onSurfaceCreated(boolean initSuccess, Rect frame, Rect previewFrame) {
        super.onSurfaceCreated(initSuccess, frame, previewFrame);
        // The scan frame is only known once the surface exists, so the prompt is placed now; the
        // instanceof test skips layouts whose prompt does not have FrameLayout params.
        if (mNotFoundTv != null && mNotFoundTv.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            mNotFoundTv.setLayoutParams(reSizeNotFoundLayout((FrameLayout.LayoutParams) mNotFoundTv.getLayoutParams(), frame));
        }
    }

    /**
     * A picture picked from the album is read for a code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled picks and empty results are ignored.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A file that cannot be decoded as an image is ignored without a message.
            if (bitmap == null) {
                return;
            }
            // Example: a 1080 by 1920 picture needs 2073600 ints; the ARGB pixels are read row by
            // row with the width as stride.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // MultiFormatReader tries every format it knows, and HybridBinarizer turns the picture
            // black and white by local thresholds, which suits photos with uneven light.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
            // Passed with fromCache true, so subclasses can tell an album picture from a live
            // frame.
            handleDecodeResult(result, true);
        } catch (ReaderException | java.io.IOException e) {
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long usedTime) {
        // Returns true for every tag; this page does nothing else on timeouts.
        return true;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean lastDo) {
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
    }
}
