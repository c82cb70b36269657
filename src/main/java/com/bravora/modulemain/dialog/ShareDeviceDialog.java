/*
 * Lays out main_dialog_share_device and fills it in two stages. update stores the url, whether the
 * share is permanent, and its end time. On every show, onStart draws the url as a QR bitmap and
 * writes either the permanent text or the end time. The id, name and rights setters write into
 * views that exist only after onCreate, so they do nothing before the first show; update must come
 * before show for its values to appear. The share button reports to the ClickListener and then
 * opens the system chooser with the url as plain text.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a device share: the QR code of the share url for the friend to scan, the device's id and
 * name, the rights granted (bits: preview 1, playback 2, download 4, settings 8, alarm push 16)
 * and how long the share is valid. Its share button hands the url to another app.
 */
public class ShareDeviceDialog extends CommonDialog {

    /**
     * Side of the square QR bitmap in pixels; one int per pixel gives 480 × 480 = 230,400 ints.
     */
    private static final int QR_SIZE = 480;

    private ImageView mQrIv;

    private TextView mDeviceIdTv;

    private TextView mDeviceNameTv;

    private TextView mPermissionTv;

    private TextView mValidTv;

    private String mUrl;

    private boolean mForever;

    private long mEndMillis;

    private ClickListener mListener;

    public ShareDeviceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_share_device);
        mQrIv = findViewById(R.id.main_share_qr_iv);
        mDeviceIdTv = findViewById(R.id.main_share_device_id_tv);
        mDeviceNameTv = findViewById(R.id.main_share_device_name_tv);
        mPermissionTv = findViewById(R.id.main_share_permission_tv);
        mValidTv = findViewById(R.id.main_share_valid_tv);
        findViewById(R.id.main_share_close_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.main_share_send_tv).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onShare();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, mUrl);
            // The new-task flag lets startActivity work when the dialog's context is not an
            // Activity; the chooser gets the flag too, since it is the intent actually started.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null url gives a null bitmap, which leaves the image view empty.
        mQrIv.setImageBitmap(createQRCode(mUrl));
        if (mForever) {
            mValidTv.setText(SrcStringManager.SRC_devicelist_share_equipment_Always_effective);
        } else {
            // Formatted in the device's default locale and time zone.
            mValidTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(mEndMillis)));
        }
    }

    /**
     * The share to show: its url, whether it never expires, and else how long it is valid from now
     * (seconds); the dialog shows when it ends.
     */
    public void update(String url, boolean forever, long validTime) {
        mUrl = url;
        mForever = forever;
        // The end is fixed when update runs, not when the dialog is shown: validTime 3600 makes it
        // now plus 3,600,000 ms, one hour later.
        mEndMillis = System.currentTimeMillis() + validTime * 1000;
    }

    public void updateDeviceID(String deviceId) {
        if (mDeviceIdTv != null) {
            mDeviceIdTv.setText(deviceId);
        }
    }

    public void updateDeviceName(String deviceName) {
        if (mDeviceNameTv != null) {
            mDeviceNameTv.setText(deviceName);
        }
    }

    public void updatePermission(int permission) {
        if (mPermissionTv == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Each set bit adds its name, in this order and comma separated: permission 5 (bits 1 and
        // 4) gives the preview name, then the download name, and 0 gives empty text.
        int[] flags = {1, 2, 4, 8, 16};
        int[] names = {SrcStringManager.SRC_devicelist_share_equipment_Video_preview,
                SrcStringManager.SRC_devicelist_share_equipment_Video_playback,
                SrcStringManager.SRC_devicelist_share_equipment_Video_download,
                SrcStringManager.SRC_device_setting,
                SrcStringManager.SRC_devicelist_alarm_push};
        for (int i = 0; i < flags.length; i++) {
            if ((permission & flags[i]) != 0) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(getContext().getString(names[i]));
            }
        }
        mPermissionTv.setText(sb.toString());
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    private static Bitmap createQRCode(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major index, y times the size plus x; set cells become black pixels and
                    // the rest white.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure yields null, shown as an empty image, instead of an exception.
            return null;
        }
    }

    /**
     * Called when the user sends the share to another app (the app is left).
     */
    public interface ClickListener {
        void onShare();
    }
}
