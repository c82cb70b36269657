/*
 * Bottom-sheet dialog for editing a saved device, either an IP/DDNS device or a cloud device, and
 * saving the changes. bindDevInfo looks up the device by uid, copies its fields into a
 * DeviceSetupInfo and builds the editable rows through updateList; createDialogView also fills the
 * rows when binding happened before the view existed. On confirm, handleSave reads the rows back
 * into the setup object. Only when something differs from the stored DeviceInfo does it go
 * further: temporary devices get a direct modifyDevice call, and other devices run the
 * DeviceTaskManager chain. That chain advances through doNextTask, doTask and getTaskParam, and
 * the manager reports back through onTaskChanged, onTaskError and onTaskTimeout until onTaskFinish
 * closes the dialog and opens the main activity.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.adapter.X35DeviceEditItemAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.utils.IOExceptionUtil;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Registers itself both as the task manager's callback and as the row adapter's listener, so task
 * results and row events arrive on one object and share mSetupInfo and mAdapter.
 */
public class X35DeviceEditDialog extends X35BottomSheetDialog implements OnTaskChangedListener,
        DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {

    public static final String TAG = "X35DeviceEditDialog";

    /**
     * Row tags: updateList creates rows with these tags, and handleSave, onItemClicked and
     * onCheckChanged find the same rows again through mAdapter.getData, so each tag must stay
     * unique within the list.
     */
    private static final String KEY_ITEM_DEV_IP = "item_dev_ip";
    private static final String KEY_ITEM_DEV_NAME = "item_dev_name";
    private static final String KEY_ITEM_DEV_PORT = "item_dev_port";
    private static final String KEY_ITEM_DEV_USER = "item_dev_user";
    private static final String KEY_ITEM_DEV_PASSWORD = "item_dev_psw";
    private static final String KEY_ITEM_DEV_CHANNEL = "item_dev_channel";
    private static final String KEY_ITEM_DEV_PANORAMA = "item_dev_sw";

    /**
     * 连续点击隐藏区域的最大次数
     */
    private static final long HIDDEN_ITEM_CLICK_MAX_COUNT = 6L;
    /**
     * 连续点击隐藏区域的间隔（毫秒）
     */
    private static final long HIDDEN_ITEM_CLICK_INTERVAL = 250L;

    /**
     * Created in the constructor and bound to that thread's looper; onTempDeviceEdit posts network
     * results through it, and dismiss removes any callbacks still pending at that moment.
     */
    private final Handler mHandler;
    private final Context mContext;
    /**
     * Activity passed in bindDevInfo; initTask hands it to a new DeviceTaskManager, so it must be
     * set before initTask runs, and dismiss sets it back to null.
     */
    private Activity mTarget;

    /**
     * 编辑设备列表 RecyclerView
     */
    private JARecyclerView mListRv;
    /**
     * 编辑设备列表适配器
     */
    private DeviceAddItemRecyclerAdapter mAdapter;
    /**
     * 等待指示器
     */
    private ProgressBar mLoadingPb;
    /**
     * 可编辑设备信息
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * 隐藏项点击时间（用于连续点击触发检测）
     */
    private long mHiddenClickTime;
    /**
     * 隐藏项点击计数器
     */
    private long mHiddenClickCount;
    /**
     * 设备信息包装类（用于更新设备信息）
     */
    private DeviceWrapper mWrapper;
    /**
     * 任务管理器（用于更新设备信息）
     */
    private DeviceTaskManager mTaskManager;

    /**
     * 根控件
     */
    private FrameLayout mRootFl;

    /**
     * Channel picker, created lazily on the first channel-row click and then reused with the same
     * listener.
     */
    private X35ChannelNumListDialog mNumListDialog;
    /**
     * Panorama switch row, kept even while it is out of the list so the channel picker can add it
     * back when the count becomes 1 and remove it when the count rises above 1; for cloud devices
     * it stays null unless local API mode built the channel rows.
     */
    private DeviceAddItemInfo mPanoramaItem;

    /**
     * The password mode is read from the ODM config as an index into PasswordSetupType.values(),
     * so the configured number must be a valid ordinal or the lookup throws. passwordSetupType and
     * isLocalAPI are static on DeviceSetupInfo, so later reads in updateList, showHiddenItem,
     * handleSave and doFirstTask see the values set by the most recently built dialog.
     */
    public X35DeviceEditDialog(Context context) {
        super(context);
        int way = JAODMManager.mJAODMManager.getJaAddDeviceKinds().getPasswordConfigWay();
        DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[way];
        DeviceSetupInfo.isLocalAPI = OpenAPIManager.getInstance().isLocalMode();
        mHandler = new Handler();
        mContext = context;
    }

    /**
     * The adapter is built in initData before initView attaches it to the RecyclerView. If
     * bindDevInfo ran earlier, its updateList returned at once because mAdapter was still null, so
     * the list is filled here; when the adapter already has rows, nothing is rebuilt.
     */
    @Override
    protected View createDialogView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_x35_edit, null);
        initData();
        initView(root);
        if (mAdapter.getItemCount() == 0) {
            if (mWrapper != null) {
                updateList();
            }
        }
        return root;
    }

    /**
     * The keyboard is hidden and focus cleared before super.dismiss, while the window still holds
     * the focused view whose token hideInputMethod needs. Afterwards the activity reference is
     * dropped and queued handler callbacks, such as a pending modifyDevice result, are removed.
     */
    @Override
    public void dismiss() {
        hideInputMethod();
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
        super.dismiss();
        mTarget = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Creates X35DeviceEditItemAdapter and registers this dialog for its click, text, image and
     * check callbacks.
     */
    private void initData() {
        mAdapter = new X35DeviceEditItemAdapter(getContext());
        mAdapter.setListener(this);
    }

    private void initView(View root) {
        mListRv = root.findViewById(R.id.list_rv);
        mListRv.setHasFixedSize(false);

        TextView cancelTv = root.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(v -> {
            hideInputMethod();
            dismiss();
        });

        TextView confirmTv = root.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(v -> handleSave());

        // Hidden gesture: clicks on the root frame or the holder view form a series while each one
        // follows the previous within 250 ms, and a slower click restarts the count at 1. Example:
        // clicks at 0, 200, 400, 600, 800 and 1000 ms give counts 1 to 6, and the sixth calls
        // showHiddenItem; a click at 1300 ms instead of 1000 ms would reset the count to 1. Once
        // the count reaches 6, further clicks return at once until bindDevInfo resets it.
        View.OnClickListener hiddenClick = v -> {
            if (mHiddenClickCount >= HIDDEN_ITEM_CLICK_MAX_COUNT) {
                return;
            }
            long time = SystemClock.elapsedRealtime();
            if ((time - mHiddenClickTime) <= HIDDEN_ITEM_CLICK_INTERVAL) {
                mHiddenClickCount++;
            } else {
                mHiddenClickCount = 1;
            }
            // The time is stored after the comparison, so each gap is measured from the previous
            // click rather than from the start of the series.
            mHiddenClickTime = SystemClock.elapsedRealtime();
            if (mHiddenClickCount == HIDDEN_ITEM_CLICK_MAX_COUNT) {
                showHiddenItem();
            }
        };
        mRootFl = root.findViewById(R.id.root_fl);
        mRootFl.setOnClickListener(hiddenClick);

        mLoadingPb = root.findViewById(R.id.loading_pb);
        View holder = root.findViewById(R.id.holder_v);
        holder.setOnClickListener(hiddenClick);

        if (getContext() != null) {
            mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mListRv.setAdapter(mAdapter);

            // The custom divider replaces the default one only when the drawable resource
            // resolves; otherwise the decoration keeps its default drawable.
            DividerItemDecoration decoration = new DividerItemDecoration(
                    getContext(), DividerItemDecoration.VERTICAL);
            Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(),
                    R.drawable.dialog_edit_x35_divider_shape, null);
            if (drawable != null) {
                decoration.setDrawable(drawable);
            }
            mListRv.addItemDecoration(decoration);
        }
    }

    /**
     * 绑定待编辑信息
     *
     * @param target Activity
     * @param bundle 参数容器
     */
    public void bindDevInfo(Activity target, Bundle bundle) {
        // The device is looked up by the "uid_key" bundle entry. When the uid is null, a
        // previously bound mWrapper is kept, and the dialog is dismissed only if no device is set
        // at all.
        String uid = bundle.getString("uid_key");
        if (uid != null) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
        }
        if (mWrapper == null) {
            dismiss();
            return;
        }
        // Assigned before initTask below, because a new DeviceTaskManager is built from this
        // activity.
        mTarget = target;

        mSetupInfo = new IPSetupInfo(); // 两类设备统一使用ip数据对象
        // Both branches fill an IPSetupInfo and reach IP-only fields through casts, which lets
        // handleSave and shouldUpdateInfo cast mSetupInfo back to IPSetupInfo for IP/DDNS devices.
        DeviceInfo info = mWrapper.getInfo();
        // For IP/DDNS devices, the stored eseeid is cut at the first ':' and only the part before
        // it is kept, so "abc:123" becomes "abc"; shouldUpdateInfo compares against the same
        // prefix.
        if (mWrapper.isIPDDNSDev()) {
            // IP设备 或者 DNS设备
            initTask(DeviceSetupType.IP);
            ((IPSetupInfo) mSetupInfo).setDeviceId(String.valueOf(info.getDevice_id()));
            ((IPSetupInfo) mSetupInfo).setEseeId(info.getEseeid().split(":")[0]);
            ((IPSetupInfo) mSetupInfo).setPort(info.getPort());
            mSetupInfo.setDeviceNick(info.getNickname());
            mSetupInfo.setDeviceUser(info.getDevice_user());
            mSetupInfo.setDevicePassword(info.getDevice_password());
            mSetupInfo.setChannelCount(info.getChannel_count());
            mSetupInfo.setDeviceType(info.getDevicetype());

        } else {
            // 云上设备
            initTask(DeviceSetupType.ID);
            // Cloud devices keep the numeric device id in lDeviceId, and getTaskParam later reads
            // it to decide which of two server steps runs.
            mSetupInfo.setlDeviceId(info.getDevice_id());
            mSetupInfo.setEseeId(info.getEseeid());
            mSetupInfo.setDeviceNick(info.getNickname());
            mSetupInfo.setDeviceUser(info.getDevice_user());
            mSetupInfo.setDevicePassword(info.getDevice_password());
            mSetupInfo.setChannelCount(info.getChannel_count());
            mSetupInfo.setDeviceType(info.getDevicetype());
            mSetupInfo.setTemp(info.isTemp());

            // For this device kind, a ThirdDeviceInfo is attached with the "iotId" value from the
            // device's third-party properties and a fixed third channel of "2"; the cast requires
            // that property to hold a String.
            if(mWrapper.isLvDevice()) {
                ThirdDeviceInfo thirdInfo = new ThirdDeviceInfo();
                thirdInfo.setThirdDeviceId((String) mWrapper.getDevice().getProperty().getThirdProperty().get("iotId"));
                thirdInfo.setThirdChannel("2");
                mSetupInfo.setThirdDeviceInfo(thirdInfo);
            }

            // MONOPOLY is set only when the monopoly field is exactly "1"; updateList then leaves
            // out the password row, and getTaskParam skips the ordinal-30 step.
            if (!TextUtils.isEmpty(info.getMonopoly())) {
                if (info.getMonopoly().equals("1")) {
                    mSetupInfo.setType(DeviceSetupType.MONOPOLY);
                }
            }
        }
        // Resetting the counter lets a rebound dialog show the hidden password row again.
        // defaultNick remembers the original nickname: updateList passes it to the name row, and
        // checkParamAvailable leaves an unchanged nickname unformatted.
        mHiddenClickCount = 0;
        DeviceSetupInfo.hasNickSet = true;
        DeviceSetupInfo.defaultNick = mSetupInfo.getDeviceNick();
        // If the view does not exist yet, this returns early on the null adapter, and
        // createDialogView fills the list later.
        updateList();
    }

    /**
     * 初始化任务
     *
     * @param type 设备类型
     */
    private void initTask(DeviceSetupType type) {
        // The manager is created once from mTarget and then reused, with later binds only changing
        // its type. clearTask drops it, after which doFirstTask and doNextTask do nothing until
        // initTask runs again.
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(mTarget);
            mTaskManager.setCallback(this);
        }
        mTaskManager.setType(type);
    }

    /**
     * 清空任务
     */
    private void clearTask() {
        // The manager is stopped and cleared before the reference is dropped; with the field null,
        // later doNextTask calls return false.
        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }
    }

    /**
     * Nothing is built until the adapter, setup info and wrapper all exist. setData(null) clears
     * the old rows first, so repeated calls do not duplicate rows, and one notifyDataSetChanged at
     * the end redraws the whole list.
     */
    private void updateList() {
        if (mAdapter == null || mSetupInfo == null || mWrapper == null) {
            return;
        }
        mAdapter.setData(null);
        if (mWrapper.isIPDDNSDev()) {
            // IP/DDNS rows in order: address, name, port, user, password and channel count, plus
            // the panorama switch only when the channel count is 1.
            DeviceAddItemInfo dtIP = new DeviceAddItemInfo(KEY_ITEM_DEV_IP, SrcStringManager.SRC_addDevice_process_IP_DDNS, mSetupInfo.getEseeId(), mSetupInfo.getEseeId(), true);
            mAdapter.addData(dtIP);

            DeviceAddItemInfo dtName = new DeviceAddItemInfo(KEY_ITEM_DEV_NAME, SrcStringManager.SRC_device_nick_designation, mSetupInfo.getDeviceNick(), DeviceSetupInfo.defaultNick, true);
            // Name content is capped at 25, the same limit checkParamAvailable applies through
            // LimitStringTool.
            dtName.setContentMaxLength(25);
            mAdapter.addData(dtName);

            DeviceAddItemInfo dtPort = new DeviceAddItemInfo(KEY_ITEM_DEV_PORT, SrcStringManager.SRC_addDevice_port_number, ((IPSetupInfo) mSetupInfo).getPort(), ((IPSetupInfo) mSetupInfo).getPort(), true);
            mAdapter.addData(dtPort);

            DeviceAddItemInfo dtUser = new DeviceAddItemInfo(KEY_ITEM_DEV_USER, SrcStringManager.SRC_addDevice_user_name, mSetupInfo.getDeviceUser(), SrcStringManager.SRC_addDecice_user_input, mWrapper.getInfo().isCanModifyName());
            mAdapter.addData(dtUser);

            DeviceAddItemInfo dtPsw = new DeviceAddItemInfo(KEY_ITEM_DEV_PASSWORD, SrcStringManager.SRC_password, mSetupInfo.getDevicePassword(), SrcStringManager.SRC_editDevice_enter_password, true,
                    true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
            dtPsw.setForceFocusable(true);
            mAdapter.addData(dtPsw);

            DeviceAddItemInfo dtChannel = new DeviceAddItemInfo(KEY_ITEM_DEV_CHANNEL, SrcStringManager.SRC_addDevice_choose_channel,
                    mSetupInfo.getChannelCount() + "", true, R.mipmap.setup_list_arrow);
            mAdapter.addData(dtChannel);

            // Panorama starts checked when the stored device type is above 0. The row object is
            // always built and kept in mPanoramaItem, but it is added to the list only for
            // single-channel devices.
            boolean checked = (mSetupInfo.getDeviceType() > 0);
            DeviceAddItemInfo dtPano = new DeviceAddItemInfo(KEY_ITEM_DEV_PANORAMA, SrcStringManager.SRC_addDevice_choose_panorama, checked, true);
            mPanoramaItem = dtPano;
            if(mSetupInfo.getChannelCount() == 1) {
                mAdapter.addData(dtPano);
            }
        } else {
            // Cloud rows: the name always; the password only when the mode is not FORCE_RANDOM,
            // the device is not MONOPOLY and it is neither of the two device kinds tested below;
            // channel and panorama only in local API mode.
            DeviceAddItemInfo dtName = new DeviceAddItemInfo(KEY_ITEM_DEV_NAME, SrcStringManager.SRC_device_nick_designation, mSetupInfo.getDeviceNick(), DeviceSetupInfo.defaultNick, true);
            dtName.setContentMaxLength(25);
            mAdapter.addData(dtName);
            boolean isNeedShowPsw = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM
                        && mSetupInfo.getType() != DeviceSetupType.MONOPOLY; // 是否需要显示密码项
            boolean canReset;

            if (mWrapper != null) {
                canReset = !(mWrapper.isLvDevice() || mWrapper.isOneNetDevice());
            } else {
                canReset =  true;
            }
            if (isNeedShowPsw && canReset) {
                DeviceAddItemInfo dtPsw = new DeviceAddItemInfo(KEY_ITEM_DEV_PASSWORD, SrcStringManager.SRC_password, mSetupInfo.getDevicePassword(), SrcStringManager.SRC_editDevice_enter_password, true,
                        true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
                dtPsw.setForceFocusable(true);
                dtPsw.setActionDone(true);
                mAdapter.addData(dtPsw);
            }

            if (DeviceSetupInfo.isLocalAPI) {
                DeviceAddItemInfo dtChannel = new DeviceAddItemInfo(KEY_ITEM_DEV_CHANNEL, SrcStringManager.SRC_addDevice_choose_channel,
                        mSetupInfo.getChannelCount() + "", true, R.mipmap.setup_list_arrow);

                mAdapter.addData(dtChannel);

                // In local API mode, panorama starts checked only when the device type is above 0
                // and there is exactly one channel.
                boolean checked = ((mSetupInfo.getDeviceType() > 0) && (mSetupInfo.getChannelCount() == 1));
                mPanoramaItem = new DeviceAddItemInfo(KEY_ITEM_DEV_PANORAMA, SrcStringManager.SRC_addDevice_choose_panorama, checked, true);
                if(mSetupInfo.getChannelCount() == 1) {
                    mAdapter.addData(mPanoramaItem);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * For ADD_TO_SERVER, a server error that handleApiError handled hides the loading indicator
     * and stops there. When handleApiError returns false, control falls through into default and
     * the generic timeout prompt is shown. The method always returns true to the task manager.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag setupTag, Object param, long execTime) {
        switch (setupTag) {
            case ADD_TO_SERVER: {
                if (handleApiError(param)) { // 服务器返回错误，已提示
                    hideLoading();
                    break;
                }
            }
            default: {
                handleDefaultTimeout(param);
                break;
            }
        }
        return true;
    }

    /**
     * A finished step may hand back data. The format checks and the private-info step return a
     * DeviceSetupInfo that replaces mSetupInfo. The device-list step stores the server list with
     * the current time, which getTaskParam uses for its 30-second reuse window. The chain
     * continues here only when next is true; otherwise another callback drives the next step.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag setupTag, Object param, boolean next) {
        switch (setupTag) {
            case CHECK_ID_FORMAT:
            case CHECK_IP_FORMAT:
            case GET_PRIVATE_INFO: {
                if (param != null) {
                    mSetupInfo = (DeviceSetupInfo) param;
                }
                break;
            }
            case GET_DEVICE_LIST: {
                if (param != null) {
                    DeviceListInfo info = (DeviceListInfo) param;
                    // An existing DeviceTempListInfo is updated in place, and a new one is created
                    // only when none is stored.
                    DeviceTempListInfo list = mSetupInfo.getDeviceList();
                    if (list == null) {
                        list = new DeviceTempListInfo();
                    }
                    list.setGotTime(System.currentTimeMillis());
                    list.setCount(info.getCount());
                    list.setList(info.getList());
                    mSetupInfo.setDeviceList(list);
                }
                break;
            }
            // Resetting the id to 0 makes getTaskParam skip the ordinal-31 step, which needs a
            // nonzero id.
            case ADD_TO_SERVER: {
                // 添加到服务器后重置设备ID
                mSetupInfo.setlDeviceId(0L);
                break;
            }
            // Clearing the list forces the device-list step to fetch again, and the empty share id
            // makes the ordinal-29 step skip on later runs.
            case REMOVE_SHARE_DEVICE: {
                // 分享设备如果是移除的话需要清空分享ID，并重新获取设备列表
                mSetupInfo.setShareId("");
                mSetupInfo.setDeviceList(null);
                break;
            }
            default: {
                break;
            }
        }
        if (next) {
            doNextTask();
        }
    }

    /**
     * Format and IP-existence errors carry an int code that handleInvalidParam turns into a toast;
     * the cast requires param to be an Integer. A nickname error with a String param supplies a
     * replacement nickname, which is adopted before the chain continues. Any other error hides
     * loading and shows the server message, or the generic save-failed text when handleApiError
     * did not handle it.
     */
    @Override
    public void onTaskError(DeviceSetupTag setupTag, Object param) {
        switch (setupTag) {
            case CHECK_ID_FORMAT:
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST: {
                handleInvalidParam((int) param);
                break;
            }
            case CHECK_NICK_EXIST: {
                if (param instanceof String) { // 昵称已存在，沿用新的昵称，继续执行任务
                    mSetupInfo.setDeviceNick((String) param);
                    doNextTask();
                } else {
                    handleInvalidParam((int) param);
                }
                break;
            }
            default: {
                hideLoading();
                if (!handleApiError(param)) {
                    showToast(SrcStringManager.SRC_setting_save_failed);
                }
                break;
            }
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        // The keyboard is hidden only when a focused view with a window token exists, and
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED. Exceptions are
        // printed and ignored, so dismiss and doFirstTask carry on.
        try {
            if (getContext() != null) {
                View current = getWindow().getCurrentFocus();
                if (current != null && current.getWindowToken() != null) {
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(current.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示被隐藏的视图
     */
    private void showHiddenItem() {
        // Applies only when updateList left out the password row because of FORCE_RANDOM or
        // MONOPOLY; otherwise this returns without adding anything.
        boolean isNeedShowPsw = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM
                && mSetupInfo.getType() != DeviceSetupType.MONOPOLY; // 是否正常显示密码项
        if (isNeedShowPsw) { // 密码项本就显示，无需显示隐藏项
            return;
        }
        // The window grows by 91 dp first so the new row fits. The row is then appended and
        // announced with notifyItemInserted at the last index instead of redrawing every row.
        updateListLayout();
        DeviceAddItemInfo dtPsw = new DeviceAddItemInfo(KEY_ITEM_DEV_PASSWORD, SrcStringManager.SRC_password, mSetupInfo.getDevicePassword(), SrcStringManager.SRC_editDevice_enter_password, false,
                true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
        // Unlike the password rows built in updateList, which force focusability, this row sets
        // both focus flags to false.
        dtPsw.setForceFocusable(false);
        dtPsw.setRequestFocus(false);
        dtPsw.setActionDone(true);
        mAdapter.addData(dtPsw);
        mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
    }

    @Override
    public void onItemClicked(DeviceAddItemInfo item) {
        // Only the channel row reacts to clicks, and the picker opens preset to the row's current
        // text.
        if (KEY_ITEM_DEV_CHANNEL.equals(item.getTag())) {
            if (mNumListDialog == null) {
                mNumListDialog = new X35ChannelNumListDialog(mContext);
                mNumListDialog.setChannelItemListener(content -> {
                    mNumListDialog.dismiss();
                    // parseInt requires the picker to return a numeric string. Switching to one
                    // channel sets the user row to "admin" when that row exists and holds
                    // something else.
                    int channelCount = Integer.parseInt(content);
                    DeviceAddItemInfo itemUser = mAdapter.getData(KEY_ITEM_DEV_USER);
                    if (channelCount == 1 && itemUser != null && !itemUser.getContent().equals("admin")) {
                        itemUser.setContent("admin");
                        mAdapter.notifyItem(KEY_ITEM_DEV_USER);
                    }
                    DeviceAddItemInfo channel = mAdapter.getData(KEY_ITEM_DEV_CHANNEL);
                    if (channel != null) {
                        channel.setContent(content);
                        mAdapter.notifyItem(KEY_ITEM_DEV_CHANNEL);
                    }
                    // Panorama is unchecked on every change. With more than one channel the row is
                    // removed; with one channel it is re-added and the list scrolls to the end to
                    // show it. Example: picking "4" while panorama is listed removes it, and
                    // picking "1" afterwards inserts it at the end. A returned position of -1
                    // skips the notify.
                    mPanoramaItem.setChecked(false);
                    if(channelCount > 1) {
                        int panoramaRemovePos = mAdapter.removeData(mPanoramaItem);
                        if(panoramaRemovePos != -1) {
                            mAdapter.notifyItemRemoved(panoramaRemovePos);
                        }
                    } else {
                        int panoramaInsertPos = mAdapter.addData(mPanoramaItem);
                        if(panoramaInsertPos != -1) {
                            mAdapter.notifyItemInserted(panoramaInsertPos);
                            mListRv.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }
                });
            }
            mNumListDialog.setCurrentChannel(item.getContent());
            mNumListDialog.show();
        }
    }

    /**
     * Edits are not tracked per keystroke; handleSave reads each row's content when confirm is
     * pressed.
     */
    @Override
    public void onTextChanged(DeviceAddItemInfo deviceAddItemInfo) {

    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo item) {
        boolean isChanged = false;
        switch (item.getTag()) {
            case KEY_ITEM_DEV_PASSWORD: {
                item.setContentHided(!item.isContentHided());
                isChanged = true;
                break;
            }
            case KEY_ITEM_DEV_CHANNEL: {
                onItemClicked(item);
                break;
            }
        }
        return isChanged;
    }

    @Override
    public void onCheckChanged(DeviceAddItemInfo item) {
        // Turning panorama on forces the channel row to "1", which keeps the picker's rule that
        // panorama goes only with a single channel; turning it off changes nothing.
        if(KEY_ITEM_DEV_PANORAMA.equals(item.getTag())) {
            if(item.isChecked()) {
                DeviceAddItemInfo channelCountItem = mAdapter.getData(KEY_ITEM_DEV_CHANNEL);
                if(channelCountItem != null && !channelCountItem.getContent().equals("1")) {
                    channelCountItem.setContent("1");
                    mAdapter.notifyItem(KEY_ITEM_DEV_CHANNEL);
                }
            }
        }
    }

    /**
     * 增大对话框窗口高度以容纳隐藏项
     */
    private void updateListLayout() {
        // The new height is the root frame's current pixel height plus 91 dp in pixels; for
        // example, at density 2.0 with a 600 px root frame the window becomes 600 + 182 = 782 px.
        // The change is skipped without a context or window.
        if (getContext() == null) {
            return;
        }
        int increaseHeight = (int) DisplayUtil.dip2px(getContext(), 91.0F);
        if (getWindow() != null) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 调整高度
            params.height = mRootFl.getHeight() + increaseHeight;
            window.setAttributes(params);
        }
    }

    /**
     * 检测设备信息正确性
     *
     * @return 正确性检测结果
     */
    private int checkParamAvailable() {
        // Returns 0 when every field passes, or else the first failing code in this order.
        // Password: over 20 chars gives -6, an unsupported special char -7, not URL-encodable or
        // not matching the device password pattern -21. User: empty after trimming or over 20
        // chars -8, special chars -9. Nickname: an edited one containing emoji -14, over the 25
        // limit -15. Null fields are skipped. Example: a 21-character password returns -6 before
        // user or nickname are examined.
        String password = mSetupInfo.getDevicePassword();
        if (password != null) {
            if (password.length() > 20) {
                return -6;
            }
            if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
                return -7;
            }
            if (!RegularUtil.isURLEncodeSupport(password) || !RegularUtil.isDevPwdMatchCorrect(password)) {
                return -21;
            }
        }
        String user = mSetupInfo.getDeviceUser();
        if (user != null) {
            user = user.trim();
            if (user.length() == 0 || user.length() > 20) {
                return -8;
            }
            if (RegularUtil.isContainSpecialChar(user)) {
                return -9;
            }
            // The trimmed user name is written back, so "  admin " is saved as "admin".
            mSetupInfo.setDeviceUser(user);
        }
        String nick = mSetupInfo.getDeviceNick();
        if (nick != null) {
            // A nickname equal to the original is neither emoji-checked nor reformatted. An edited
            // one is formatted, and if formatting leaves it empty the original nickname is
            // restored. The 25 limit applies in both cases.
            if (!nick.equals(DeviceSetupInfo.defaultNick)) {
                if (NickHandleTool.isContainEmoji(nick)) {
                    return -14;
                }
                nick = NickHandleTool.formatNick(nick);
                if (TextUtils.isEmpty(nick)) {
                    nick = DeviceSetupInfo.defaultNick;
                }
                mSetupInfo.setDeviceNick(nick);
            }
            if (LimitStringTool.isMoreThanLimitCount(nick, 25)) {
                return -15;
            }
        }
        return 0;
    }

    /**
     * 处理保存动作
     */
    private void handleSave() {
        if (mWrapper == null) {
            dismiss();
            return;
        }
        // For IP/DDNS devices, each row is read back by tag; updateList builds these rows for this
        // device kind, and the code calls methods on getData results without null checks. An empty
        // port or name falls back to the row's hint.
        if (mWrapper.isIPDDNSDev()) {
            DeviceAddItemInfo itemIP = mAdapter.getData(KEY_ITEM_DEV_IP);
            String ip = itemIP.getContent();
            DeviceAddItemInfo itemPort = mAdapter.getData(KEY_ITEM_DEV_PORT);
            String port = itemPort.getContent();
            if (TextUtils.isEmpty(port)) {
                port = itemPort.getContentHint();
            }
            DeviceAddItemInfo itemNick = mAdapter.getData(KEY_ITEM_DEV_NAME);
            String nick = itemNick.getContent();
            if (TextUtils.isEmpty(nick)) {
                nick = itemNick.getContentHint();
            }
            DeviceAddItemInfo itemUser = mAdapter.getData(KEY_ITEM_DEV_USER);
            String user = itemUser.getContent();
            DeviceAddItemInfo itemPwd = mAdapter.getData(KEY_ITEM_DEV_PASSWORD);
            String password = itemPwd.getContent();
            // Channel count and device type start from the stored values. The channel row replaces
            // the count when its text parses, and a non-numeric text is printed and the stored
            // count kept. The panorama row, when listed, sets the type to 46 if checked and 0 if
            // not.
            int channelCount = mWrapper.getChannelCount();
            int panoramaType = mWrapper.getInfo().getDevicetype();

            DeviceAddItemInfo itemChannel = mAdapter.getData(KEY_ITEM_DEV_CHANNEL);
            if(itemChannel != null) {
                try {
                    channelCount = Integer.parseInt(itemChannel.getContent());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            DeviceAddItemInfo itemPanorama = mAdapter.getData(KEY_ITEM_DEV_PANORAMA);
            if(itemPanorama != null) {
                panoramaType = itemPanorama.isChecked() ? 46 : 0;
            }


            ((IPSetupInfo) mSetupInfo).setIpAddr(ip);
            ((IPSetupInfo) mSetupInfo).setPort(port);
            mSetupInfo.setDeviceNick(nick);
            mSetupInfo.setDeviceUser(user);
            mSetupInfo.setDevicePassword(password);
            mSetupInfo.setChannelCount(channelCount);
            mSetupInfo.setDeviceType(panoramaType);
            // infoChanged becomes true only when user or password differ from the stored ones;
            // nickname, port or channel edits alone leave it false.
            mSetupInfo.setInfoChanged(false);
            if (!user.equals(mWrapper.getInfo().getDevice_user())
                    || !password.equals(mWrapper.getInfo().getDevice_password())) {
                mSetupInfo.setInfoChanged(true);
            }
        } else {
            // For cloud devices, an empty name stops the save with a toast. The password comes
            // from the password row when it exists; otherwise the stored password is kept.
            DeviceAddItemInfo itemNick = mAdapter.getData(KEY_ITEM_DEV_NAME);
            String nick = itemNick.getContent();
            if (TextUtils.isEmpty(nick)) {
                showToast(getContext().getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty));
                return;
            }
            String password = mWrapper.getInfo().getDevice_password();
            DeviceAddItemInfo itemPwd = mAdapter.getData(KEY_ITEM_DEV_PASSWORD);
            if (itemPwd != null) {
                password = itemPwd.getContent();
            }
            int channelCount = mWrapper.getInfo().getChannel_count();
            int panoramaType = mWrapper.getInfo().getDevicetype();

            // Outside local API mode, channel count and type keep their stored values. In local
            // mode, a missing panorama row (more than one channel) resets the type to 0.
            if(DeviceSetupInfo.isLocalAPI) {
                DeviceAddItemInfo itemChannel = mAdapter.getData(KEY_ITEM_DEV_CHANNEL);
                if(itemChannel != null) {
                    try {
                        channelCount = Integer.parseInt(itemChannel.getContent());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                DeviceAddItemInfo itemPanorama = mAdapter.getData(KEY_ITEM_DEV_PANORAMA);
                if(itemPanorama != null) {
                    panoramaType = itemPanorama.isChecked() ? 46 : 0;
                } else {
                    panoramaType = 0;
                }
            }

            // Here infoChanged tracks only a password change.
            mSetupInfo.setInfoChanged(false);
            if (!password.equals(mWrapper.getInfo().getDevice_password())) {
                mSetupInfo.setInfoChanged(true);
            }
            // 清空已写入的 TUTK ID
            mSetupInfo.setTutkIdWritten(null);

            mSetupInfo.setDeviceNick(nick);
            mSetupInfo.setDevicePassword(password);
            mSetupInfo.setChannelCount(channelCount);
            mSetupInfo.setDeviceType(panoramaType);
            // Only temporary devices are validated here; the first failing code from
            // checkParamAvailable is shown and nothing is sent.
            if (mSetupInfo.isTemp()) {
                // 临时设备，检测信息正确性
                int code = checkParamAvailable();
                if (code != 0) { // 参数不合法，提示错误
                    handleInvalidParam(code);
                    return;
                }
            }
        }
        // 若数据有变更则执行更新任务，否则直接退出
        if (shouldUpdateInfo()) {
            doFirstTask();
        } else {
            clearTask();
            dismiss();
        }
    }

    /**
     * 检测是否应该更新信息
     *
     * @return true:应该更新信息
     */
    private boolean shouldUpdateInfo() {
        // Compares each editable field of the stored DeviceInfo with the setup object and returns
        // true on the first difference. IP devices compare the eseeid prefix before ':' plus the
        // port; cloud devices compare the full eseeid. equals is called on the stored values, so
        // those must be non-null.
        if (mWrapper == null) {
            return false;
        }
        DeviceInfo info = mWrapper.getInfo();
        if (mWrapper.isIPDDNSDev()) {
            IPSetupInfo ipInfo = (IPSetupInfo) mSetupInfo;
            // 若 有任何一个不相等，则返回 true
            return !info.getEseeid().split(":")[0].equals(ipInfo.getEseeId())
                    || !info.getPort().equals(ipInfo.getPort())
                    || !info.getNickname().equals(ipInfo.getDeviceNick())
                    || !info.getDevice_user().equals(ipInfo.getDeviceUser())
                    || !info.getDevice_password().equals(ipInfo.getDevicePassword())
                    || info.getChannel_count() != mSetupInfo.getChannelCount()
                    || info.getDevicetype() != ipInfo.getDeviceType();
        }
        return !info.getEseeid().equals(mSetupInfo.getEseeId())
                || !info.getNickname().equals(mSetupInfo.getDeviceNick())
                || !info.getDevice_user().equals(mSetupInfo.getDeviceUser())
                || !info.getDevice_password().equals(mSetupInfo.getDevicePassword())
                || info.getChannel_count() != mSetupInfo.getChannelCount()
                || info.getDevicetype() != mSetupInfo.getDeviceType();
    }

    /**
     * 处理错误参数
     *
     * @param code 错误代码
     */
    private void handleInvalidParam(int code) {
        // Maps checker and task codes to message strings, with -8 and -9 sharing the user-name
        // message and -10 and -11 the IP-format message. A code with no case keeps stringId at 0,
        // so only the loading indicator is hidden and no toast appears.
        int stringId = 0;
        switch (code) {
            case -6: {
                stringId = SrcStringManager.SRC_password_tips_length; // 密码超出长度限制
                break;
            }
            case -7: {
                stringId = SrcStringManager.SRC_login_password_without_special_charcters; // 密码不支持特殊字符
                break;
            }
            case -8:
            case -9: {
                stringId = SrcStringManager.SRC_addDevice_userName_error; // 用户名错误
                break;
            }
            case -4: { // ＩＤ为空
                stringId = SrcStringManager.SRC_cloud_ID_be_empty;
                break;
            }
            case -5: { // 云ID不合法
                stringId = SrcStringManager.SRC_cloud_ID_illegal;
                break;
            }
            case -11:
            case -10: {
                stringId = SrcStringManager.SRC_addDevice_IP_formatFail;
                break;
            }
            case -12: {
                stringId = SrcStringManager.SRC_port_number_error;
                break;
            }
            case -13: {
                stringId = SrcStringManager.SRC_addDevice_IP_existed;
                break;
            }
            case -15: {
                stringId = SrcStringManager.SRC_devSetting_name_length_not_more_than_15;
                break;
            }
            case -14: {
                stringId = SrcStringManager.SRC_devicelist_name_cannot_be_empty;
                break;
            }
            case -21: {
                stringId = SrcStringManager.SRC_login_password_contains_unsupportrd_character;
                break;
            }
        }
        hideLoading();
        if (stringId != 0) {
            showToast(stringId);
        }
    }

    /**
     * 执行第一个任务
     */
    private void doFirstTask() {
        // Does nothing without a task manager. Temporary devices bypass the chain and use a single
        // modifyDevice call. Other devices run the chain from its first step only in local API
        // mode or when DeviceTool.isConnectOnIPC is false; otherwise a network warning is shown
        // and nothing starts.
        if (mTaskManager == null) {
            return;
        }
        hideInputMethod();
        if (mSetupInfo.isTemp()) {
            onTempDeviceEdit();
        } else {
            if (DeviceSetupInfo.isLocalAPI || !DeviceTool.isConnectOnIPC(getContext())) {
                showLoading();
                mTaskManager.moveToFirst();
                doNextTask();
            } else {
                showToast(SrcStringManager.SRC_myDevice_networkAlert);
            }
        }
    }

    /**
     * 执行下一个任务
     *
     * @return 是否成功执行
     */
    private boolean doNextTask() {
        // Asks the manager for the next tag; null means the chain is finished and onTaskFinish
        // runs. A result of 1 recurses straight into the following step, 0 stops and waits for
        // onTaskChanged with next set, and -1 returns false. A run of skipped steps therefore
        // recurses once per step.
        if (mTaskManager == null) {
            return false;
        }
        DeviceSetupTag setupTeg = mTaskManager.nextTask();
        if (setupTeg == null) {
            LogcatUtil.d(TAG, "doNextTask: 所有任务执行完毕", true);
            onTaskFinish();
        } else {
            int execResult = doTask(setupTeg);
            if (execResult == 1) {
                doNextTask();
            } else if (execResult == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 执行任务
     *
     * @param taskFlag 任务标记 见 {@link DeviceSetupTag}
     * @return 任务执行结果，0：等待任务结果 1：继续下一个任务 -1：执行失败
     */
    private int doTask(DeviceSetupTag taskFlag) {
        // getTaskParam fills the exec parameters first. Skip advances the manager and returns 1.
        // bbreak returns 0 without starting anything. Otherwise the manager starts the step with
        // the given delay and arguments: if it starts and sync is false, the chain continues at
        // once (1); if sync is true, it returns 0 and waits for a callback; if the start is
        // refused, it returns -1.
        TaskExecParam taskExecParam = new TaskExecParam();
        getTaskParam(taskFlag, taskExecParam);
        if (taskExecParam.skip) {
            mTaskManager.skipTask();
            return 1;
        }
        if (taskExecParam.bbreak) {
            return 0;
        }
        if (mTaskManager.doTask(taskFlag, taskExecParam.delayTime, taskExecParam.objects)) {
            if (!taskExecParam.sync) {
                return 1;
            }
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Releases the task manager, restores cancelability and closes the dialog, then routes to the
     * main activity with from 9, result true and FLAG_ACTIVITY_CLEAR_TOP. It is reached from a
     * finished chain and from a successful temporary-device edit.
     */
    private void onTaskFinish() {
        clearTask();
        hideLoading();
        dismiss();
        // 跳转到主页
        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                .with("from", 9)
                .with("result", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(getContext());
    }

    /**
     * 获取任务参数
     *
     * @param taskFlag      任务标记 见 {@link DeviceSetupTag}
     * @param execParam     执行参数 [可直接对参数进行修改设置]
     */
    private void getTaskParam(DeviceSetupTag taskFlag, TaskExecParam execParam) {
        // 按任务标记的序号区分任务
        switch (taskFlag.ordinal()) {
            // Steps are matched by DeviceSetupTag ordinal, so reordering that enum changes which
            // branch runs. This step needs id 0 and a device that is not MONOPOLY, while ordinal
            // 31 needs a nonzero id, so for a non-MONOPOLY device exactly one of the two runs.
            case 30: {
                if (mSetupInfo.getlDeviceId() == 0 && mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {
                    execParam.objects = new Object[]{ UserCache.getInstance().getAccessToken(), mSetupInfo };
                } else {
                    LogcatUtil.d(TAG, "doTask: 设备已存在于服务器，跳过" + taskFlag, true);
                    execParam.skip = true;
                }
                break;
            }
            // Ordinals 25 and 34 get the setup object alone; 35 and 36 get the setup object and
            // true.
            case 25:
            case 34: {
                execParam.objects = new Object[]{ mSetupInfo };
                break;
            }
            case 35:
            case 36: {
                execParam.objects = new Object[]{ mSetupInfo, true };
                break;
            }
            // Runs only while no private info is stored, so a value returned by an earlier step
            // prevents a second request.
            case 37: {
                if (mSetupInfo.getPrivateInfo() == null) {
                    execParam.objects = new Object[]{ UserCache.getInstance().getAccessToken(), mSetupInfo };
                } else {
                    execParam.skip = true;
                }
                break;
            }
            // The stored device list is reused for 30000 ms. Example: stored at t and checked
            // again at t + 10 s, the step is skipped; at t + 31 s, or after REMOVE_SHARE_DEVICE
            // cleared the list, it is fetched again.
            case 24: {
                DeviceTempListInfo deviceList = mSetupInfo.getDeviceList();
                if (deviceList == null || (System.currentTimeMillis() - deviceList.getGotTime() > 30000L)) {
                    execParam.objects = new Object[]{ UserCache.getInstance().getAccessToken() };
                } else {
                    LogcatUtil.d(TAG, "doTask: 设备列表已获取，跳过" + taskFlag, true);
                    execParam.skip = true;
                }
                break;
            }
            // Runs only when a share id is set.
            case 29: {
                if (!TextUtils.isEmpty(mSetupInfo.getShareId())) {
                    execParam.objects = new Object[]{ UserCache.getInstance().getAccessToken(), mSetupInfo };
                } else {
                    LogcatUtil.d(TAG, "doTask: 不存在分享设备，跳过" + taskFlag, true);
                    execParam.skip = true;
                }
                break;
            }
            case 38: {
                execParam.objects = new Object[]{
                        UserCache.getInstance().getAccessToken(),
                        mSetupInfo,
                        true
                };
                break;
            }
            // These ordinals are always skipped by this dialog.
            case 17:
            case 18:
            case 27:
            case 39:
            case 40:
            case 41: {
                execParam.skip = true;
                break;
            }
            // Skipped when the id is 0, either never set or reset after ADD_TO_SERVER.
            case 31: {
                if (mSetupInfo.getlDeviceId() == 0) {
                    LogcatUtil.d(TAG, "doTask: 已经执行添加服务器，跳过" + taskFlag, true);
                    execParam.skip = true;
                } else {
                    execParam.objects = new Object[]{ UserCache.getInstance().getAccessToken(), mSetupInfo };
                }
                break;
            }
            // Ordinals not listed keep the exec parameters as TaskExecParam created them.
            default: {
                break;
            }
        }
    }

    /**
     * 处理临时设备编辑
     */
    private void onTempDeviceEdit() {
        // Sends the edited user, password, nickname, type and channel count in one modifyDevice
        // call, using the stored device id. The result is posted through mHandler, so view updates
        // run on the handler's thread.
        showLoading();
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(
                UserCache.getInstance().getAccessToken(),
                mSetupInfo.getlDeviceId(),
                null,
                mSetupInfo.getDeviceUser(),
                mSetupInfo.getDevicePassword(),
                mSetupInfo.getDeviceNick(),
                mSetupInfo.getDeviceType(),
                mSetupInfo.getChannelCount(),
                null,
                true,
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer sequence, BaseInfo baseInfo, IOException e) {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                // An IO failure shows the timeout prompt with its code. A null
                                // body or nonzero error shows the server's description, or the
                                // generic save-failed text. Error 0 finishes through onTaskFinish.
                                if (e != null) {
                                    handleDefaultTimeout(e);
                                } else if (baseInfo == null || baseInfo.getError() != 0) {
                                    hideLoading();
                                    if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                                        showToast(baseInfo.getError_description());
                                    } else {
                                        showToast(SrcStringManager.SRC_setting_save_failed);
                                    }
                                } else {
                                    onTaskFinish();
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * 显示等待指示器
     */
    private void showLoading() {
        // Shows the spinner and blocks back-press and outside-touch cancel while a request runs;
        // hideLoading undoes all three.
        if (mLoadingPb != null) {
            mLoadingPb.setVisibility(View.VISIBLE);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 隐藏等待指示器
     */
    private void hideLoading() {
        if (mLoadingPb != null) {
            mLoadingPb.setVisibility(View.GONE);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 处理默认超时
     *
     * @param param 附加操作
     */
    private void handleDefaultTimeout(Object param) {
        // The message is the generic save-failed text plus a suffix from IOExceptionUtil. A code
        // of 0 or more is appended in parentheses, -2 appends "(Unknow host)", and -1 (also the
        // value for non-IO params) adds nothing. Example: a prompt code of 5 gives the text
        // followed by "(5)". Exceptions here are printed and ignored.
        try {
            String prompt = getContext().getString(SrcStringManager.SRC_setting_save_failed);
            int code = -1;
            if (param != null && param instanceof IOException) {
                code = IOExceptionUtil.getPromptCode((IOException) param);
            }
            if (code >= 0) {
                prompt += "(" + code + ")";
            } else if (code == -2) {
                prompt += "(Unknow host)";
            }
            hideLoading();
            showToast(prompt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理接口调用错误
     *
     * @param param 附加操作
     * @return 是否已处理错误
     */
    private boolean handleApiError(Object param) {
        // Turns the raw error param into a code and an optional BaseInfo and lets
        // handleServerError decide. False means nothing was shown and the caller should show its
        // own message.
        TaskErrorParam errorParam = new TaskErrorParam();
        genTaskErrorCode(param, errorParam);
        return handleServerError(errorParam.getCode(), errorParam.getBaseInfo());
    }

    /**
     * 生成任务错误码
     *
     * @param param  和具体任务相关的【参数】
     * @param errorParam 待填错误参数
     */
    private void genTaskErrorCode(Object param, TaskErrorParam errorParam) {
        // A String becomes -16. An IOException whose text names SQLiteConstraintException becomes
        // -9999, and one naming UnknownHostException becomes -9998. A BaseInfo gives its error
        // value, and an Integer is used as is. Other IOExceptions, other types and null leave
        // errorParam at its initial code.
        if (param != null) {
            if (param instanceof String) {
                errorParam.setCode(-16);
            } else if (param instanceof IOException) {
                String str = param.toString();
                if (str.contains("SQLiteConstraintException")) {
                    errorParam.setCode(-9999);
                } else if (str.contains("UnknownHostException")) {
                    errorParam.setCode(-9998);
                }
            } else if (param instanceof BaseInfo) {
                BaseInfo baseInfo = (BaseInfo) param;
                errorParam.setCode(baseInfo.getError());
                errorParam.setBaseInfo(baseInfo);
            } else if (param instanceof Integer) {
                errorParam.setCode((int) param);
            }
        }
    }

    /**
     * 处理服务器错误
     *
     * @param code    错误码
     * @param baseInfo 基础信息结构体
     * @return true:服务器错误并处理
     */
    private boolean handleServerError(int code, BaseInfo baseInfo) {
        // Known codes either show a fixed message or drive the chain: -16 continues with the next
        // step, and 3302 clears the device list and restarts from the first step. 3002 is handled
        // silently. Unknown codes count as handled only when the server sent an error description;
        // otherwise false is returned.
        switch (code) {
            case -9999: { // 数据库错误
                showToast("db error");
                break;
            }
            case -9998: { // 未知主机
                showToast(SrcStringManager.SRC_addDevice_network_failure);
                break;
            }
            case 3001:
            case 3303: {
                showToast(SrcStringManager.SRC_cloud_id_inexistence);
                break;
            }
            case -16: {
                doNextTask();
                break;
            }
            case 3302: {
                mSetupInfo.setDeviceList(null);
                doFirstTask();
                break;
            }
            case 3002: { // 不做提示
                break;
            }
            case 3004: {
                showToast(SrcStringManager.SRC_an_unknown_error);
                break;
            }
            // Shows the already-bound prompt with 1000 appended.
            case 3803: {
                handleDeviceBoundPrompt(1000);
                break;
            }
            case 604: {
                showToast(SrcStringManager.SRC_addDevice_add_failure);
                break;
            }
            default: {
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    showToast(baseInfo.getError_description());
                } else {
                    return false;
                }
                break;
            }
        }
        return true;
    }

    /**
     * 处理设备绑定提示
     */
    private void handleDeviceBoundPrompt(int errorCode) {
        // Chooses between the NVR and plain already-bound messages from the first source
        // available. That is the code-extra device type (50, 51, 55 or 56 choose NVR), then the
        // serial id prefix from the listed set, then a channel count above 1. The code is appended
        // in parentheses, e.g. "(1000)".
        if (mSetupInfo.getCodeExtra() != null) {
            int type = mSetupInfo.getCodeExtra().getDeviceType();
            if (type == 50 || type == 51 || type == 55 || type == 56) {  // 判断是否已被绑定的是NVR
                showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errorCode + ")");
            } else {
                showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + errorCode + ")");
            }
        } else {
            String serialId = mSetupInfo.getSerialId();
            if (serialId != null) {
                if (serialId.startsWith("JAD") || serialId.startsWith("JAN")
                        || serialId.startsWith("JAT") || serialId.startsWith("JAG") || serialId.startsWith("JAR")) {
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errorCode + ")");
                } else {
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + errorCode + ")");
                }
            } else {
                if (mSetupInfo.getChannelCount() > 1) {
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + errorCode + ")");
                } else {
                    showToast(getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + errorCode + ")");
                }
            }
        }
    }

    /**
     * Resolves the string id with the dialog's context and shows it through the String overload as
     * a short centered toast.
     */
    private void showToast(int stringId) {
        showToast(getContext().getString(stringId));
    }

    private void showToast(String content) {
        JAToast.show(getContext(), content, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

}
