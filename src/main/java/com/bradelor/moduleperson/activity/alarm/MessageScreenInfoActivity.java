/*
 * Shows the alarm messages passed in the launching intent as a swipeable image gallery, with the
 * current message's device name, time, type, channel and ID shown alongside. Swipes, arrow taps
 * and image taps all change the shared position field and then redraw the text from the message at
 * that index. The page arrows fade out on a timer that restarts after each interaction. Save and
 * share copy the message image to a local file on a worker thread, and the video button opens a
 * playback screen for that message's channel. onCreate must run initData and create the date
 * format before the first updateUI, because updateUI reads both.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.MessageInfoImageAdapter;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class MessageScreenInfoActivity extends BaseMessageScreenInfoActivity implements ViewPager.OnPageChangeListener, MessageInfoImageAdapter.GestureListener {

    private static final String TAG = "MessageScreen";

    public static final String BUNDLE_KEY_ALERT_TIME = "alarm_message_time";
    /**
     * Despite the name, this extra carries the device id string, which initData uses to look the
     * device up.
     */
    public static final String BUNDLE_KEY_DEVICE_INFO = "_device_info";
    /**
     * A serialized ArrayList of AlertMessageInfo that backs both the pager and every text field.
     */
    public static final String BUNDLE_KEY_MESSAGE_LIST = "message_list";
    /**
     * Index of the message shown first; it defaults to 0 and must fall inside the message list,
     * because updateUI calls get() on it.
     */
    public static final String BUNDLE_KEY_MESSAGE_POS = "message_position";
    public final static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Messages of this type or the next one only show a toast from the video button; they never
     * open playback.
     */
    public final static String MESSAGE_TYPE_TF_ERROR = "tf_error";
    public final static String MESSAGE_TYPE_TF_NOT_EXIST = "tf_not_exist";

    private DeviceInfo mDeviceInfo;

    /**
     * String resources for alarm types, kept in the same order as the code array in mTypeENList.
     * initData appends further strings after these, so reordering entries here changes which label
     * each code gets.
     */
    private static final int[] TYPE_LIST = {
            SrcStringManager.SRC_alarmMessage_msgType_md,
            SrcStringManager.SRC_aperson_alarm_Doorbell_push,
            SrcStringManager.SRC_person_alarm_Low_battery_alarm,
            SrcStringManager.SRC_person_alarm_Low_battery_alarm,
            SrcStringManager.SRC_play_video_loss,
            SrcStringManager.SRC_play_video_keepOut,
            SrcStringManager.SRC_play_video_cover,
            SrcStringManager.SRC_devSetting_hardDisk_cannotFind,
            SrcStringManager.SRC_devSetting_hardDisk_error,
            SrcStringManager.SRC_devSetting_hardDisk_insufficient,
            SrcStringManager.SRC_devPlay_video_error,
            SrcStringManager.SRC_magnetic_door,
            SrcStringManager.SRC_infrared,
            SrcStringManager.SRC_smoke,
            SrcStringManager.SRC_voice_control,
            SrcStringManager.SRC_remote_control,
            SrcStringManager.SRC_alarmMessage_msgType_bi,
            SrcStringManager.SRC_person_alarm_tf_abnormal,
            SrcStringManager.SRC_person_alarm_not_exist,
            SrcStringManager.SRC_cloud_is_about_expire,
    };

    /**
     * Type codes loaded from an array resource. The code at index i is shown as
     * mTypeStringList.get(i), so both lists must stay index-aligned.
     */
    private String[] mTypeENList;
    private List<String> mTypeStringList;

    private AlertMessageInfo mAlertMessageInfo;
    /**
     * The device found by id at startup; the video button uses it for the channel bound and the
     * UID.
     */
    private DeviceWrapper mDeviceWrapper;

    private boolean supportBabyBedDisplay;

    @BindView(R2.id.tv_device_name)
    TextView mDeviceNameTv;
    @BindView(R2.id.tv_message_time)
    TextView mMessageTimeTv;
    @BindView(R2.id.ll_device_time)
    LinearLayout mDeviceTimeLl;
    @BindView(R2.id.tv_device_time_prompt)
    TextView mDeviceTimePromptTv;
    @BindView(R2.id.tv_device_time)
    TextView mDeviceTimeTv;
    @BindView(R2.id.tv_device_type)
    TextView mDeviceTypeTv;
    @BindView(R2.id.tv_device_record_channel)
    TextView mDeviceChannelTv;
    @BindView(R2.id.iv_message_left_arrow)
    ImageView mLeftArrowIv;
    @BindView(R2.id.iv_message_right_arrow)
    ImageView mRightArrowIv;

    @BindView(R2.id.tv_device_id)
    TextView mDeviceIdTv;
    @BindView(R2.id.vp_image_gallery)
    ViewPager mImageGalleryVp;
    @BindView(R2.id.tv_look_over_video)
    TextView mLookOverVideoTv;

    private SimpleDateFormat mSimpleDateFormat;      //时间转换格式
    /**
     * Built on first use in hideArrow and reused after that, one per arrow.
     */
    private ObjectAnimator mLeftArrowHideAnimator;
    private ObjectAnimator mRightArrowHideAnimator;

    String eseeid;

    ArrayList<AlertMessageInfo> alertMessageInfoList;
    private MessageInfoImageAdapter messageInfoImageAdapter;
    /**
     * True when the current message has a non-empty image URL; save and share check it first.
     */
    private boolean isValidScreenUrl;

    /**
     * Index into the message list and the pager; onPageSelected and both arrow clicks change it.
     */
    int position;
    /**
     * List size captured once in onCreate; updateArrowState compares position against it.
     */
    private int size;
    /**
     * A 3-second timer built from a ValueAnimator, used to fade the arrows out once no input
     * arrives.
     */
    private ValueAnimator delayValueAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eseeid = getIntent().getStringExtra(BUNDLE_KEY_DEVICE_INFO);
        // The caller must supply this list, because size() is called on it further down without a
        // null check.
        alertMessageInfoList = (ArrayList<AlertMessageInfo>) getIntent().getSerializableExtra(BUNDLE_KEY_MESSAGE_LIST);
        position = getIntent().getIntExtra(BUNDLE_KEY_MESSAGE_POS, 0);

        mTitleBarMoreFl.setVisibility(View.VISIBLE);
        if (ListConstants.ODM_STYLE){
            setTitleBarRightImage(R.mipmap.share_icon);
        }else {
            setTitleBarRightImage(R.mipmap.icon_share_black);
        }

        bindBack();
        // initData must come before updateUI: getCNString reads mTypeENList and the video button
        // needs mDeviceWrapper.
        initData();
        mSimpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

        // In right-to-left layouts the two arrows trade sides, and each takes the other's margin
        // so the spacing mirrors. Their click handlers still step position down and up as before.
        boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                ViewCompat.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLeftArrowIv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginEnd(layoutParams.getMarginStart());
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                mLeftArrowIv.setLayoutParams(layoutParams);
            }
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mRightArrowIv.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.setMarginStart(layoutParams1.getMarginEnd());
                layoutParams1.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                mRightArrowIv.setLayoutParams(layoutParams1);
            }
        }
        size = alertMessageInfoList.size();
        // With one message or none there is nowhere to page, so both arrows start hidden.
        if (size <= 1) {
            mLeftArrowIv.setVisibility(View.GONE);
            mRightArrowIv.setVisibility(View.GONE);
        }
        messageInfoImageAdapter = new MessageInfoImageAdapter(this);
        messageInfoImageAdapter.setData(alertMessageInfoList);
        messageInfoImageAdapter.setGestureListener(this);
        mImageGalleryVp.setAdapter(messageInfoImageAdapter);
        // The item is set before the listener is added, so this first selection fires no
        // onPageSelected; updateUI(true) draws the first page explicitly instead.
        mImageGalleryVp.setCurrentItem(position);
        mImageGalleryVp.addOnPageChangeListener(this);
        updateUI(true);

        // Runs for 3000 ms toward a value of 3. The listener below acts only when the value
        // reaches 3 at the end, which gives a delay rather than a visible animation.
        delayValueAnimator = ValueAnimator.ofFloat(3);
        delayValueAnimator.setDuration(3_000);
        delayValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                if (animatedValue >= 3) {
                    hideArrow();
                }
            }
        });
        delayValueAnimator.start();

    }

    /**
     * 更新图片详情页UI
     */
    private void updateUI(boolean updateId) {
        // Called with position in 0..size-1; every caller keeps that range, as the arrows are only
        // visible where a step stays inside the list.
        mAlertMessageInfo = alertMessageInfoList.get(position);
        if (! TextUtils.isEmpty(mAlertMessageInfo.getOssImageUrl())) {
            isValidScreenUrl = true;
        } else {
            isValidScreenUrl = false;
        }
        String mDeviceName = mAlertMessageInfo.getName();
        setThemeTitle(mDeviceName);
        mDeviceNameTv.setText(mDeviceName);


        AlertMessageInfo.HandledTime handledTime = mAlertMessageInfo.getHandledTime();
        // Each message carries its own time zone, so the shared formatter is reset on every call
        // before it formats.
        mSimpleDateFormat.setTimeZone(handledTime.getFormatTimezone());
        String time = mSimpleDateFormat.format(handledTime.time());
        mMessageTimeTv.setText(time);


        // The device-time row is hidden for every message.
        mDeviceTimeLl.setVisibility(View.GONE);


        mDeviceTypeTv.setText(getCNString(mAlertMessageInfo.getType()));
        // Stored channels are zero-based and shown one-based: channel 0 is shown as the channel
        // label followed by 1.
        String channel = getString(SrcStringManager.SRC_channel) + (mAlertMessageInfo.getChannel() + 1);
        mDeviceChannelTv.setText(channel);

        // Keeps the pager in step when the arrows changed position; when the call came from
        // onPageSelected the item is already current.
        mImageGalleryVp.setCurrentItem(position);
        // Only onCreate passes true, so the ID line keeps the first message's id while the user
        // pages.
        if (updateId) {
            String eseeid = mAlertMessageInfo.getEseeid();
            String idPerfix = JAODMManager.mJAODMManager.getJaGeneral().getIDPerfix();
            String initId = getString(R.string.text_ID) + ":" + eseeid;
            // A non-empty ODM prefix goes before the id. With prefix "XY" and id "123" the text
            // becomes the ID label, a colon, then "XY123".
            if(!TextUtils.isEmpty(idPerfix)){
                initId = getString(R.string.text_ID) + ":" + idPerfix + eseeid;
            }
            mDeviceIdTv.setText(initId);
        }
        updateArrowState();
    }

    private void updateArrowState() {
        // With size 3: position 0 shows only the right arrow, 2 only the left, and 1 both. Alpha
        // goes back to 1 because a finished fade leaves it at 0.
        if (position == 0) {
            mLeftArrowIv.setVisibility(View.GONE);
        } else {
            mLeftArrowIv.setVisibility(View.VISIBLE);
            mLeftArrowIv.setAlpha(1f);
        }
        if (position >= size - 1) {
            mRightArrowIv.setVisibility(View.GONE);
        } else {
            mRightArrowIv.setVisibility(View.VISIBLE);
            mRightArrowIv.setAlpha(1f);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_message_screen_info;
    }

    /**
     * 隐藏左右翻页箭头
     */
    private void hideArrow() {
        // Stops any fade in progress before starting again. Only arrows that are visible get
        // faded.
        cancelAlphaAnimator();
        if (mLeftArrowIv.getVisibility() == View.VISIBLE) {
            if (mLeftArrowHideAnimator == null) {
                mLeftArrowHideAnimator = getHideAlphaAnimator(mLeftArrowIv);
            }
            mLeftArrowHideAnimator.start();
        }
        if (mRightArrowIv.getVisibility() == View.VISIBLE) {
            if (mRightArrowHideAnimator == null) {
                mRightArrowHideAnimator = getHideAlphaAnimator(mRightArrowIv);
            }
            mRightArrowHideAnimator.start();
        }
    }

    private ObjectAnimator getHideAlphaAnimator(View targetView) {
        // Fades the view from opaque to transparent over 500 ms and then sets it GONE. On Android,
        // cancel() also calls onAnimationEnd, so a cancelled fade leaves the view GONE as well.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                targetView.setVisibility(View.GONE);
            }
        });
        return animator;
    }

    private void cancelAlphaAnimator() {
        if (mLeftArrowHideAnimator != null && mLeftArrowHideAnimator.isRunning()) {
            mLeftArrowHideAnimator.cancel();
        }
        if (mRightArrowHideAnimator != null && mRightArrowHideAnimator.isRunning()) {
            mRightArrowHideAnimator.cancel();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The result is used without a null check, so the id from the intent must match a device
        // held by DeviceListManager.
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(eseeid);
        mDeviceInfo = mDeviceWrapper.getInfo();
        // Baby-bed support stays false when no general ODM config is present.
        JAGeneral jaGeneral = JAODMManager.mJAODMManager.getJaGeneral();
        if (jaGeneral!=null){
            supportBabyBedDisplay = jaGeneral.isSupportBabyBedDisplay();
        }

        // Builds the label list in code-array order: the 20 TYPE_LIST strings, then four more,
        // then five baby-band strings only when that is supported. The code array resource is
        // chosen to match, list2 holding the codes for the longer list.
        mTypeStringList = new ArrayList<>();
        for (int i = 0; i < TYPE_LIST.length; i++) {
            mTypeStringList.add(getString(TYPE_LIST[i]));
        }
        mTypeStringList.add(getString(SrcStringManager.SRC_devicesetting_flow_alarm_push));
        mTypeStringList.add(getString(SrcStringManager.SRC_setting_4G_package_expire));
        mTypeStringList.add(getString(SrcStringManager.SRC_devicesetting_Humanoid_detection1));
        mTypeStringList.add(getString(SrcStringManager.SRC_devicesetting_face_detection));

        if (supportBabyBedDisplay){
            mTypeStringList.add(getString(SrcStringManager.SRC_alarm_baby_bracelet_fall));
            mTypeStringList.add(getString(SrcStringManager.SRC_alarm_baby_fever_warning));
            mTypeStringList.add(getString(SrcStringManager.SRC_alarm_bracelet_power_low));
            mTypeStringList.add(getString(SrcStringManager.SRC_alarm_baby_ox_blood));
            mTypeStringList.add(getString(SrcStringManager.SRC_alarm_baby_heart));
            mTypeENList = getResources().getStringArray(R.array.alert_type_en_code_list2);
        }else {
            mTypeENList = getResources().getStringArray(R.array.alert_type_en_code_list);
        }

    }

    /**
     * 把英文翻译成中文
     */
    private String getCNString(String type) {
        // Linear search for the code. An unknown code is returned unchanged and shown as is. For
        // example, a type equal to mTypeENList[2] returns the third label. The type must not be
        // null.
        int i;
        for (i = 0; i < mTypeENList.length; i++) {
            if (type.equals(mTypeENList[i])) {
                break;
            }
        }
        if (i >= mTypeENList.length) {
            return type;
        }
        return mTypeStringList.get(i);
    }

    /**
     * 权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 101 is the one onClickSave uses. Only the first result is checked, and on a
        // grant the save continues just as onClickSave would.
        if ( requestCode == 101 ){
            if( grantResults[0] != PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,getString(SrcStringManager.SRC_person_to_use_function_properly),Toast.LENGTH_LONG).show();
            }else {
                showLoading();
                handleImage(true);
            }
        }

    }

    @OnClick(R2.id.tv_save)
    void onClickSave() {

        //没有可操作图片，弹提示
        if (! isValidScreenUrl) {
            Toast.makeText(this, getString(SrcStringManager.SRC_person_alarm_image_unsxist), Toast.LENGTH_SHORT).show();
            return;
        }
        //无存储权限，则申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtil.isHasSDCardWritePermission(MessageScreenInfoActivity.this)) {
            requestPermissions(PermissionManager.PERMISSION_SD_WRITE, 101);
            return;
        }


        showLoading();
        handleImage(true);

    }

    @OnClick(R2.id.tv_look_over_video)
    void onClickLookOver() {

        // Acts only when the current message belongs to the device found at startup; for any other
        // id the tap does nothing.
        AlertMessageInfo currentInfo = alertMessageInfoList.get(position);
        if (currentInfo.getEseeid().equals(mDeviceInfo.getEseeid())) {
            String type = currentInfo.getType();
            if (MESSAGE_TYPE_TF_ERROR.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_person_alarm_tf_abnormal));
            } else if (MESSAGE_TYPE_TF_NOT_EXIST.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_person_alarm_not_exist));
            } else {
                Bundle bundle = new Bundle();
                // The channel must be below the device's channel count; for example, a 4-channel
                // device with message channel 4 silently returns.
                if (mDeviceWrapper.getChannelCount() <= currentInfo.getChannel()) {
                    return;
                }
                bundle.putString("uid_key", mDeviceWrapper.getUID());
                bundle.putInt("channel", currentInfo.getChannel());
                bundle.putSerializable("message_info", currentInfo);
                // Playback is opened by class name through Router with CLEAR_TOP, and this screen
                // finishes once the navigation has been issued.
                Router.build("com.bravora.modulemain.mvpdisplay.activity.AlarmDisplayActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .with(bundle)
                        .go(this);
                finish();
            }
        }
    }

    @OnClick(R2.id.tv_share)
    void onClickShare() {

        //没有可操作图片，弹提示
        if (! isValidScreenUrl) {
            Toast.makeText(this, getString(SrcStringManager.SRC_person_alarm_image_unsxist), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        handleImage(false);

    }

    /**
     * 保存/分享图片
     */
    private void handleImage(final boolean isClickSave) {

        String attachUrl = mAlertMessageInfo.getOssImageUrl();
        // Repeats the URL check and also skips messages whose image failed to load, reporting
        // failure at once with no worker thread.
        if (! TextUtils.isEmpty(attachUrl) && !mAlertMessageInfo.isLoadImageException()) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The file name comes from the device id and the message time times 1000: id
                    // "abc" with time 100 gives "IMGabc_100000.jpeg". Save writes to the download
                    // directory and share to the image directory.
                    String imageName = "IMG" + mAlertMessageInfo.getEseeid() + "_" +
                            mAlertMessageInfo.getTime() * 1000L + ".jpeg";
                    String dstFile = FileUtil.getIMGADV(imageName);
                    if (isClickSave) {
                        dstFile = FileUtil.getDownloadImage(imageName);
                    }
                    //获取缓存文件(在子线程)
                    String srcPath = getImagePath(attachUrl);
                    final boolean isCopySucceed = copyFile(srcPath, dstFile);
                    final String finalDstFile = dstFile;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The worker may finish after the user has left, so the result is
                            // dropped if the activity is finishing.
                            if (isFinishing()) {
                                return;
                            }
                            dismissLoading();
                            if (isCopySucceed) {
                                if (isClickSave) {
                                    Toast.makeText(MessageScreenInfoActivity.this, getString(SrcStringManager.SRC_person_save_success), Toast.LENGTH_SHORT).show();
                                } else {
                                    IntentUtils.shareImage(MessageScreenInfoActivity.this, new File(finalDstFile), "", PermissionUtil.isHasCameraPermission(MessageScreenInfoActivity.this));
                                }
                            } else {
                                handleSaveFailed(isClickSave);
                            }
                        }
                    });
                    // Runs on the worker right after the UI work is posted, so this log line can
                    // appear before the toast.
                    Log.d(TAG, "dstFile-->" + new File(dstFile).getAbsolutePath());
                }
            });
        } else {
            dismissLoading();
            handleSaveFailed(isClickSave);
        }

    }

    private void handleSaveFailed(boolean isClickSave) {
        if (isClickSave) {
            Toast.makeText(this, getString(SrcStringManager.SRC_person_save_fail),Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(SrcStringManager.SRC_person_alarm_share_fail),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 缓存文件
     */
    private String getImagePath(String attachUrl) {

        String remoteUrl = attachUrl;

        // The cache key is built from the URL with its query string removed, so a link whose query
        // part changes still maps to the same cached file. A URL without '?' is used whole.
        int queryIndex = remoteUrl.indexOf("?");
        String key = EncryptionUtil.encode(
                (queryIndex >= 0 ? remoteUrl.substring(0, queryIndex) : remoteUrl).getBytes());
        // A file already in the message cache under that key is returned without any network
        // access.
        File file = new File(FileUtil.getCacheMessageDir() + key);
        if (file.exists() && file.isFile()) {
            return file.getAbsolutePath();
        }

        String pathAbsolute = null;
        // Glide downloads the full-size original. get() blocks until it is done, so callers must
        // stay off the main thread. An interrupt or download error leaves the result null, and
        // copyFile then returns false.
        FutureTarget<File> future = Glide.with(this)
                .load(remoteUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            File cacheFile = future.get();
            pathAbsolute = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        return pathAbsolute;
    }

    /**
     * 复制文件
     */
    public boolean copyFile(String srcPath, String dstPath) {
        // A null or empty path on either side, such as a failed download, means failure.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath))
            return false;

        File dstFile = new File(dstPath);
        // An existing destination counts as success without copying, so saving the same message
        // again reuses the earlier file.
        if (dstFile.exists()) return true;

        File srcFile = new File(srcPath);
        if (!srcFile.exists()) return true;
        boolean isSuccess = true;

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcPath);
            fos = new FileOutputStream(dstPath);
            // Streams 1 KB at a time. Any exception during the copy, or a failure to close either
            // stream, makes the result false.
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    isSuccess = false;
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    isSuccess = false;
                }
            }
        }
        return isSuccess;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        Log.d(TAG, "page selected-->" + position);
        // The parameter shadows the field, so the field is set through this.
        this.position = position;
        updateUIForPageChange();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R2.id.iv_message_left_arrow)
    void onClickLeftArrow() {
        // This arrow is only visible when position is above 0, so the index stays in range.
        // updateUI moves the pager, whose onPageSelected then repeats the update with the same
        // index.
        position--;
        updateUIForPageChange();
    }

    @OnClick(R2.id.iv_message_right_arrow)
    void onClickRightArrow() {
        // This arrow is only visible below the last index, so the step stays in range.
        position++;
        updateUIForPageChange();
    }

    private void updateUIForPageChange() {
        updateUI(false);
        restartHideArrowState();
    }

    /**
     * Cancels any fade and any pending timer, then restarts the timer with a 500 ms start delay,
     * so the arrows hide about 3.5 s after the latest interaction. The delay also applies to every
     * later restart.
     */
    private void restartHideArrowState() {
        cancelAlphaAnimator();
        cancelDelayAnimator();
        delayValueAnimator.setStartDelay(500);
        delayValueAnimator.start();
    }

    @Override
    public void onSingleTap() {
        // A tap on the image brings back the arrows that fit the current position and restarts the
        // hide timer.
        updateArrowState();
        restartHideArrowState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops both animators when the activity is destroyed, so their listeners stop changing
        // the arrows.
        cancelAlphaAnimator();
        cancelDelayAnimator();

    }

    private void cancelDelayAnimator() {
        if (delayValueAnimator != null && delayValueAnimator.isRunning()) {
            delayValueAnimator.cancel();
        }
    }
}
