/*
 * Lists five permission rows (location, microphone, notification, camera, album), each showing
 * whether that permission is currently held, and turns a tap into either a permission request or a
 * jump to the system settings page. Rows are keyed by their localized titles: initData stores the
 * five title strings and adds the rows, and onItemClick and onRequestPermissionsResult find the
 * tapped or granted row by those same strings. onResume re-reads every permission state, so
 * changes made in system settings show on return. initView must run before initData, because
 * initData adds its rows to the adapter that initView creates.
 */
package com.bradelor.moduleperson.activity.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.PrivacySettingRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

/**
 * @Desc：隐私设置
 */
public class PrivacySettingActivity extends BaseActivity implements PrivacySettingRecycleAdapter.onItemClickListener {
    @BindView(R2.id.mTitleTv)
    TextView mTitleTv;

    @BindView(R2.id.mTipsTv)
    TextView mTipsTv;

    @BindView(R2.id.mSettingRecyclerView)
    JARecyclerView mSettingRecyclerView;

    /**
     * Same object as this; it serves as the Context for the PermissionUtil calls.
     */
    private Context mContext;

    private PrivacySettingRecycleAdapter mAdapter;
    /**
     * Localized row titles, filled in initData; they are the only keys used to find rows in the
     * adapter and to dispatch clicks.
     */
    private String titleLocation,titleMicroPhone,titleNotification,titleCamera,titleAlbum;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_privacy_setting);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so on first display it re-checks the same
        // states that initData has just read.
        super.onResume();
        //是否刷新数据
        if (null != mAdapter){
            //通知栏权限
            mAdapter.getItemByTitle(titleNotification).setCheck(PermissionUtil.isNotificationEnabled(mContext));
            //定位权限
            mAdapter.getItemByTitle(titleLocation).setCheck(PermissionUtil.isHasLocationPermission(mContext));
            //麦克风权限
            mAdapter.getItemByTitle(titleMicroPhone).setCheck(PermissionUtil.isHasRecordPermission(mContext));
            //相机权限
            mAdapter.getItemByTitle(titleCamera).setCheck(PermissionUtil.isHasCameraPermission(mContext));
            // 相册权限
            mAdapter.getItemByTitle(titleAlbum).setCheck(PermissionUtil.isHasSDCardWritePermission(mContext));
            // Each row's check flag is set in place first, then one full-list refresh redraws them
            // all.
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){

        bindBack();
        setThemeTitle(SrcStringManager.SRC_person_privacy_set);
        mTipsTv.setText(SrcStringManager.SRC_person_privacy_set_instructions);

        // The activity is the adapter's click listener, so every row tap arrives at onItemClick.
        mAdapter = new PrivacySettingRecycleAdapter(this);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSettingRecyclerView.setAdapter(mAdapter);
        mSettingRecyclerView.setLayoutManager(layoutManager);

    }

    private void initData(){
        // The titles are stored first because each addClickableItem call below, and every later
        // lookup, uses them.
        titleLocation = getString(SrcStringManager.SRC_person_location_permission);
        titleMicroPhone = getString(SrcStringManager.SRC_person_microphone_permssions);
        titleNotification = getString(SrcStringManager.SRC_person_Notification_permission);
        titleCamera = getString(SrcStringManager.SRC_person_Camera_permissions);
        titleAlbum = getString(SrcStringManager.SRC_person_Album_permissions);

        //. 位置权限
        mAdapter.addClickableItem(titleLocation
                , getString(SrcStringManager.SRC_person_location_permission_instructions)
                , R.mipmap.icon_location_permission
                , PermissionUtil.isHasLocationPermission(mContext)
        );

        //. 麦克风权限
        mAdapter.addClickableItem(titleMicroPhone
                , getString(SrcStringManager.SRC_person_microphone_permssions_instructions)
                , R.mipmap.icon_microphone_permission
                , PermissionUtil.isHasRecordPermission(mContext)
        );

        //. 通知栏权限
        mAdapter.addClickableItem(titleNotification
                , getString(SrcStringManager.SRC_person_Notification_permission_instructions)
                , R.mipmap.icon_notification_permission
                , PermissionUtil.isNotificationEnabled(mContext)
        );

        //. 相机权限
        mAdapter.addClickableItem(titleCamera
                , getString(SrcStringManager.SRC_person_Camera_permissions_instructions)
                , R.mipmap.icon_camera_permissions
                , PermissionUtil.isHasCameraPermission(mContext)
        );

        //. 相册权限
        mAdapter.addClickableItem(titleAlbum
                , getString(SrcStringManager.SRC_person_Album_permissions_instructions)
                , R.mipmap.icon_album_permissions
                , PermissionUtil.isHasSDCardWritePermission(mContext)
        );
    }

    @Override
    public void onItemClick(View view, PrivacySettingRecycleAdapter.PrivacySettingItemInfo itemInfo) {
        // Dispatches on title equality, so a title that matches none of the five does nothing. For
        // location, microphone, camera and album, a permission that is already held opens the
        // app's permission page; otherwise it is requested. The notification row always opens the
        // app details settings.
        String title = itemInfo.getTitle();
        if (title.equals(titleLocation)){
            //位置权限
            if (PermissionUtil.isHasLocationPermission(mContext)){
                //已授权, 转移到应用详情页面
                PermissionUtil.gotoPermissionPage(mContext);
            }else {
                PermissionUtil.requestLocationPermission(mContext);
            }

        }else if (title.equals(titleMicroPhone)){
            //录音权限
            if (PermissionUtil.isHasRecordPermission(mContext)){
                //已授权, 转移到应用详情页面
                PermissionUtil.gotoPermissionPage(mContext);
            }else {
                PermissionUtil.requestRecordPermission(mContext);
            }

        }else if (title.equals(titleNotification)){
            //推送通知权限
            gotoNotifcationSetting();
        }else if (title.equals(titleCamera)){
            // 相机权限
            if (PermissionUtil.isHasCameraPermission(mContext)){
                PermissionUtil.gotoPermissionPage(mContext);
            }else {
                PermissionUtil.requestCameraPermission(mContext);
            }

        }else if (title.equals(titleAlbum)){
            // 相册权限
            if (PermissionUtil.isHasSDCardWritePermission(mContext)){
                PermissionUtil.gotoPermissionPage(mContext);
            }else {
                PermissionUtil.requestSDCardWrite(mContext);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. On a grant, request codes 102, 104, 103 and 101 select
        // the location, microphone, camera and album rows, and any other code is ignored.
        // Notification has no case because it is never requested here. On a denial where the
        // system will no longer show a rationale, the app's permission page is opened instead.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 102:
                    mAdapter.getItemByTitle(titleLocation).setCheck(true);
                    // After its flag is set, only the named row is refreshed, not the whole list
                    // as in onResume.
                    mAdapter.refreshClickableItem(titleLocation);
                    break;
                case 104:
                    mAdapter.getItemByTitle(titleMicroPhone).setCheck(true);
                    mAdapter.refreshClickableItem(titleMicroPhone);
                    break;
                case 103:
                    mAdapter.getItemByTitle(titleCamera).setCheck(true);
                    mAdapter.refreshClickableItem(titleCamera);
                    break;
                case 101:
                    mAdapter.getItemByTitle(titleAlbum).setCheck(true);
                    mAdapter.refreshClickableItem(titleAlbum);
                    break;
                default:
            }

        }else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])){
            //已禁止，请到设置中修改
            PermissionUtil.gotoPermissionPage(mContext);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //跳转到应用详情页，设置推送通知权限
    public void gotoNotifcationSetting() {
        // Builds an app-details settings intent whose data is a "package" URI for this app's
        // package name; FLAG_ACTIVITY_NEW_TASK is added before the intent is started.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        // Supplies the src_c4 color as this screen's status bar color in place of the base
        // activity's value.
        return getResources().getColor(R.color.src_c4);
    }
}
