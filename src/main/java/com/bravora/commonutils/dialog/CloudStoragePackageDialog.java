/*
 * Shows a non-cancelable cloud-storage offer dialog whose layout is picked in onCreate from the
 * constructor flag: the free layout when true, the ad layout otherwise. After onCreate binds the
 * views, callers fill text through the setters and register an OnCloudStorageDialogListener. The
 * close icon reports onDismiss, while the receive text or look image reports onClick, each after
 * dismissing. The check row toggles a not-remind flag that callers read with getNotRemind.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

public class CloudStoragePackageDialog extends CommonDialog implements View.OnClickListener {
    private ImageView mCloseIv;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mTipTv;
    private TextView mReceiveTv;
    private ImageView mLookIv;
    private TextView mDeviceNameTv;
    private LinearLayout mCheckLl;
    private ImageView mCheckIv;
    private TextView mCheckTv;

    private boolean mNotRemind;
    private boolean mReceiveCondition;

    private OnCloudStorageDialogListener mListener;


    public CloudStoragePackageDialog(Context context, boolean immediateCondition) {
        super(context);
        mReceiveCondition = immediateCondition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mReceiveCondition ? R.layout.common_free_cloud_storage_dialog_layout : R.layout.common_ad_cloud_storage_dialog_layout);
        initView();
        // Back press and outside touches are blocked, so the dialog closes through its own
        // controls or a caller's dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);


    }

    private void initView() {
        mCloseIv = findViewById(R.id.close_iv);
        mTitleTv = findViewById(R.id.title_tv);
        mContentTv = findViewById(R.id.content_tv);
        mTipTv = findViewById(R.id.tip_tv);
        mReceiveTv = findViewById(R.id.receive_tv);
        mLookIv = findViewById(R.id.look_iv);
        mDeviceNameTv = findViewById(R.id.device_name_tv);
        mCheckLl = findViewById(R.id.check_ll);
        mCheckIv = findViewById(R.id.check_iv);
        mCheckTv = findViewById(R.id.check_tv);
        // A lookup returns null when the inflated layout lacks that id, so each view other than
        // the close icon is checked before use.
        if(mCheckIv!=null){
            mCheckIv.setImageResource(R.mipmap.ad_cloud_storage_package_unselect);
        }
        if(mCheckTv!=null){
            mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);
        }

        mCloseIv.setOnClickListener(this);
        if(mReceiveTv!=null) mReceiveTv.setOnClickListener(this);
        if(mLookIv!=null) mLookIv.setOnClickListener(this);
        if (mCheckLl!=null) mCheckLl.setOnClickListener(this);


    }


    /**
     * These setters work only after onCreate has bound the views; called earlier, the fields are
     * null and the text is dropped. Null or empty strings leave the layout's text unchanged.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title) && mTitleTv!=null) mTitleTv.setText(title);
    }

    public void setContent(String content){
        if(!TextUtils.isEmpty(content) && mContentTv!=null) mContentTv.setText(content);
    }

    public void setTip(String tip){
        if(!TextUtils.isEmpty(tip) && mTipTv!=null) mTipTv.setText(tip);
    }

    public void setDeviceName(String deviceName){
        // Wraps the name in full-width parentheses, e.g. Cam1 shows as （Cam1）.
        if(mDeviceNameTv != null && !TextUtils.isEmpty(deviceName)) mDeviceNameTv.setText("（"+deviceName+"）");
    }
    public void setReceiveText(String text){
        if(mReceiveTv != null && !TextUtils.isEmpty(text)) mReceiveTv.setText(text);
    }

    public void setListener(OnCloudStorageDialogListener listener){
        this.mListener = listener;
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.close_iv){
            dismiss();
            if (mListener != null) mListener.onDismiss();
        }else if(v.getId() == R.id.receive_tv || v.getId() == R.id.look_iv){
            // dismiss runs before the callback, so the listener acts on an already closed dialog.
            dismiss();
            if (mListener != null) mListener.onClick();
        }else if(v.getId() == R.id.check_ll){
            // The flag lives only in this dialog, so callers read getNotRemind to learn the
            // choice.
            mNotRemind = !mNotRemind;
            mCheckIv.setImageResource(mNotRemind ? R.mipmap.ad_cloud_storage_package_selected : R.mipmap.ad_cloud_storage_package_unselect );

        }
    }
    public interface OnCloudStorageDialogListener{
        void onClick();
        void onDismiss();
    }

    public boolean getNotRemind(){
        return mNotRemind;
    }
}
