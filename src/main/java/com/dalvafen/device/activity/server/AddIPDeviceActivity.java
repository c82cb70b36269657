/*
 * Builds a five-row form in a recycler adapter keyed by item IDs: address, port, name, user and
 * password. On confirm it copies the form into the IP setup record held in the inherited
 * mSetupInfo. init attaches the adapter that initPriData creates, and the confirm path reads rows
 * by the keys given there. A confirm tap reads the form and validates the address and nickname,
 * then either reports the error code through handleError or starts the first task. The protected
 * fields and hooks let the add-by-ID page reuse the same flow.
 */
package com.dalvafen.device.activity.server;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.NewTipDialog;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Adds a device by its IP address or domain name and port; the form's rows are filled by the user
 * and the title bar's right button adds it. Adding by ID builds on this page.
 */
public class AddIPDeviceActivity extends Add2ServerActivity implements DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {

    /**
     * Row keys; handleDevice2Server looks rows up by these, so they must match the keys the rows
     * get in initPriData.
     */
    private static final String ITEM_IP = "item_dev_ip";
    private static final String ITEM_PORT = "item_dev_port";

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    RecyclerView mDevItemRv;
    TextView mNotFoundTv;

    protected DeviceAddItemRecyclerAdapter mAdapter;
    /**
     * Prefilled as the user row's content, while the other rows start empty and show only hints.
     */
    protected String mOriginUser = "admin";
    protected String mOriginPassword = "";
    protected String mOriginDeviceName;
    /**
     * Copied into the setup's channel count on every confirm; nothing on this page changes it.
     */
    protected int mOriginChannel = 1;
    protected int mOriginDeviceType;
    protected DeviceAddItemInfo mPanoramaItem;
    /** 2: the page belongs to the unified add flow */
    protected int titleType;
    protected NewTipDialog mNotFoundIdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_ip;
    }

    @Override
    protected void initPriData() {
        mSetupInfo = new IPSetupInfo();
        mSetupInfo.setType(DeviceSetupType.IP);
        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);
        mAdapter.addData(new DeviceAddItemInfo(ITEM_IP, SrcStringManager.SRC_addDevice_process_IP_DDNS, "", SrcStringManager.SRC_addDevice_process_IP_DDNS, true));
        // The hint "80" doubles as the default port: handleDevice2Server uses it when this row is
        // left empty.
        mAdapter.addData(new DeviceAddItemInfo(ITEM_PORT, SrcStringManager.SRC_addDevice_port_number, "", "80", true));
        mAdapter.addData(new DeviceAddItemInfo("item_dev_name", SrcStringManager.SRC_addDevice_name, "", DeviceSetupInfo.defaultNick, true));
        mAdapter.addData(new DeviceAddItemInfo("item_dev_user", SrcStringManager.SRC_addDevice_user_name, mOriginUser, SrcStringManager.SRC_addDecice_user_input, true));
        mAdapter.addData(new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password, "", SrcStringManager.SRC_addDevice_enter_password,
                true, true, R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show));
        // Prepares the inherited tasks for the IP setup type; onCompleteClicked later starts them
        // with doFirstTask.
        initTask(DeviceSetupType.IP);
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        if (mCommonTitleTv != null) {
            mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        }
        if (mCommonTitleRightTv != null) {
            mCommonTitleRightTv.setText(SrcStringManager.SRC_confirm);
        }
        // mDevItemRv and mNotFoundTv are used without null checks, so the view binding must
        // already have run.
        mDevItemRv.setLayoutManager(new LinearLayoutManager(this));
        mDevItemRv.setAdapter(mAdapter);
        mNotFoundTv.setVisibility(View.GONE);
    }

    public void onCompleteClicked() {
        // Taps after mIsFinish is set are ignored, and no task starts unless the form passes
        // handleDevice2Server.
        if (!mIsFinish) {
            hideInputMethod();
            if (handleDevice2Server()) {
                doFirstTask();
            }
        }
    }

    public void onNotFoundClicked() {
    }

    /**
     * Reads the form into the setup.
     *
     * @return false when a value is refused (and the user was told)
     */
    protected boolean handleDevice2Server() {
        String ip = mAdapter.getData(ITEM_IP).getContent();
        String port = mAdapter.getData(ITEM_PORT).getContent();
        // An empty port falls back to the row's hint, so a blank port row gives "80".
        if (TextUtils.isEmpty(port)) {
            port = mAdapter.getData(ITEM_PORT).getContentHint();
        }
        IPSetupInfo info = (IPSetupInfo) mSetupInfo;
        info.setIpAddr(ip);
        info.setPort(port);
        info.setEseeId(TextUtils.isEmpty(ip) ? "" : ip + ":" + port);
        info.setDeviceNick(mAdapter.getData("item_dev_name").getContent());
        info.setDeviceUser(mAdapter.getData("item_dev_user").getContent());
        info.setDevicePassword(mAdapter.getData("item_dev_psw").getContent());
        info.setChannelCount(mOriginChannel);
        info.setDeviceType(mOriginDeviceType);
        // Validation runs after every field is copied, so mSetupInfo holds the typed values even
        // when this returns false.
        int code = checkParamAvailable();
        if (code == 0) {
            return true;
        }
        handleInvalidParam(code);
        return false;
    }

    /**
     * @return 0 when the setup can be added, else the error: -4 no ID (address), -14 a nick that
     * is not allowed, -15 a nick too long
     */
    protected int checkParamAvailable() {
        if (TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            return -4;
        }
        String nick = mSetupInfo.getDeviceNick();
        // An empty nick skips both checks and is accepted. Emoji is checked before length, so a
        // long nick that also has emoji reports -14.
        if (!TextUtils.isEmpty(nick)) {
            if (NickHandleTool.isContainEmoji(nick)) {
                return -14;
            }
            // The count against 25 is made by LimitStringTool; a nick over the limit is refused
            // with -15.
            if (LimitStringTool.isMoreThanLimitCount(nick, 25)) {
                return -15;
            }
        }
        return 0;
    }

    protected void handleInvalidParam(int code) {
        // Passes the code on with no extra data; subclasses can override this to report their own
        // codes.
        handleError(code, null);
    }

    @Override
    public void onItemClicked(DeviceAddItemInfo info) {
    }

    @Override
    public void onCheckChanged(DeviceAddItemInfo info) {
    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo info) {
        return true;
    }

    @Override
    public void onTextChanged(DeviceAddItemInfo info) {
    }
}
