/*
 * Shows a dialog with a device's ID and a QR code built from its UID, and on confirm saves an
 * image of the content area to public storage. onCreateView reads the "uid_key" argument to find
 * the device, then fills the views; onStart sizes the window; onClick either dismisses or, for the
 * positive id, checks write permission and saves. A missing permission is requested, and the
 * result flows through onRequestPermissionsResult into a lazily created PermissionDetector, whose
 * listener retries the save or shows a failure and dismisses.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.DialogFragment;

import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionDetector;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.utils.EncodingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.util.Locale;

public class DeviceQrCodeDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "DeviceQrCodeDialog";

    private LinearLayout mContentLl;
    private TextView mTitleTv;
    private TextView mIdTv;
    private ImageView mQrcodeIv;
    private TextView mDescriptionTv;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;

    /**
     * Created on the first positive click and reused afterwards; its listener turns the permission
     * result into a retried save or a failure toast plus dismiss.
     */
    private PermissionDetector mPermissionDetector;

    /**
     * Stays null when the arguments or the DeviceListManager singleton are missing or the lookup
     * returns null, which leaves the ID and QR code unset and makes a save fail.
     */
    private DeviceWrapper mWrapper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_utils_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_device_qrcode, container, false);
        // initData must run before intiView, because intiView reads mWrapper to fill the ID text
        // and QR image.
        initData();
        intiView(view);
        return view;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null && DeviceListManager.getDefault() != null) {
            String uid = arguments.getString("uid_key");
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
        }
    }

    private void intiView(View view) {
        mContentLl = view.findViewById(R.id.content_ll);
        mTitleTv = view.findViewById(R.id.title_tv);
        mIdTv = view.findViewById(R.id.id_tv);
        mQrcodeIv = view.findViewById(R.id.qrcode_iv);
        mDescriptionTv = view.findViewById(R.id.description_tv);
        mCancelBtn = view.findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = view.findViewById(R.id.dialog_confirm_btn);

        mTitleTv.setText(SrcStringManager.SRC_deviceSetting_save_device_QRcode);
        mDescriptionTv.setText(SrcStringManager.SRC_deviceSetting_save_device_QRcode_describe);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_me_photo_album_save);

        if (mWrapper != null && getContext() != null) {
            String idPrefix = getContext().getString(SrcStringManager.SRC_device_id);
            // The localized label is prepended to the format string, e.g. label "Device ID" and
            // UID "ABC123" give "Device ID: ABC123".
            mIdTv.setText(String.format(idPrefix + ": %1$s", mWrapper.getUID()));

            // The QR payload passes the UID, 55 for gateways or 49 otherwise, and 1; a null bitmap
            // leaves the image view as inflated.
            Bitmap qrBitmap = EncodingUtil.createQRCodeImage(
                    CodeExtra.genExtraCodeWithParams(mWrapper.getUID(),
                            mWrapper.isGateway() ? 55 : 49, 1));
            if (qrBitmap != null) {
                mQrcodeIv.setImageBitmap(qrBitmap);
            }
        }

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        checkRTL();

        // Neither the back key nor an outside touch closes the dialog, so the two buttons are the
        // only way out.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    private void checkRTL() {
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // 需要反转一下 按钮的背景
            Drawable cancelBtnBg = mCancelBtn.getBackground();
            mCancelBtn.setBackground(mConfirmBtn.getBackground());
            mConfirmBtn.setBackground(cancelBtnBg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            int width = displayMetrics.widthPixels;

            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.CENTER;
            // Width is 95% of the display width truncated to int, e.g. 1080 px gives 1026 px;
            // height wraps the content.
            attr.width = (int)(width * 0.95);

            window.setLayout(attr.width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a view whose id equals CommonDialog.POSITIVE_ID takes the save path; any other
        // click falls through to dismiss.
        if (v.getId() == CommonDialog.POSITIVE_ID) {
            // 保存处理
            if (mPermissionDetector == null) {
                mPermissionDetector = new PermissionDetector();
                mPermissionDetector.setDetectListener(new PermissionDetector.DetectListener() {
                    @Override
                    public void onNoRemind(int requestCode) {
                        JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_setting_save_failed)).show();
                        dismiss();
                    }

                    @Override
                    public void onAgree(int requestCode) {
                        // Re-enters onClick with the confirm button so the permission check and
                        // save run again.
                        onClick(mConfirmBtn);
                    }

                    @Override
                    public void onReject(int requestCode) {
                        JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_setting_save_failed)).show();
                        dismiss();
                    }
                });
            }

            // Without write permission the request is issued with code 101 and the detector told
            // to expect it; returning keeps the dialog open until the result arrives.
            if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
                requestPermissions(PermissionManager.PERMISSION_SD_WRITE, 101);
                mPermissionDetector.requestPermission(101);
                return;
            } else {

                Bitmap saveBm;

                // The cache is enabled if needed and then built, so getDrawingCache returns a
                // bitmap of the content container as currently drawn.
                if (!mContentLl.isDrawingCacheEnabled()) {
                    mContentLl.setDrawingCacheEnabled(true);
                }
                mContentLl.buildDrawingCache();
                saveBm = mContentLl.getDrawingCache();

                // A missing bitmap or device gives a failure toast; the dialog is still dismissed
                // below.
                if (saveBm == null || mWrapper == null) {
                    JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_setting_save_failed)).show();
                } else {
                    // The name is the app name, "_qrcode_", the UID, "_", the current time in
                    // milliseconds and ".png", so repeated saves get distinct names; a null or
                    // empty returned path counts as failure.
                    String path = FileUtil.picFileSaveToPublic(getContext(),
                            AppVersionUtil.getAppName(getContext()) + "_qrcode_" + mWrapper.getUID() + "_" + System.currentTimeMillis() + ".png", saveBm);
                    if (TextUtils.isEmpty(path)) {
                        JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_setting_save_failed)).show();
                    } else {
                        JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_save_success)).show();
                        // A media-scanner broadcast for the saved file's URI lets media apps index
                        // the new image.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(path));
                        intent.setData(uri);
                        getContext().sendBroadcast(intent);
                    }
                }
            }
        }

        dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 101 with a non-empty grant array reach the detector;
        // anything else is ignored.
        if (mPermissionDetector != null && grantResults.length > 0 && requestCode == 101) {
            mPermissionDetector.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
}
