/*
 * A bottom-sheet dialog that shows a camera's PTZ presets as a three-column grid of six fixed
 * slots, plus a second tab where preset numbers 7 to 255 can be typed in and called, set or
 * deleted. The presenter is attached in the constructor and again in show(), and
 * loadPresetIfChanged is asked for data; the presenter answers through showPresetResult, which
 * rebuilds the slots. Adding a slot runs capture4PTZ, then the presenter's showNewPresetCapture
 * callback, then a naming dialog, and finally addPreset on the presenter. Each add or delete
 * broadcasts a "ptz_preset_change" bundle through ContactBridge, and every registered bridge that
 * receives that flag reloads its presets.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.X35PresetAdapter;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.pojo.PresetItemInfo;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * <p>Description: 预置点弹窗
 */
public class X35PresetDialog extends X35BottomSheetDialog implements PTZControlContact.IView, ContactBridge.Bridge {

    /**
     * Number of slots in the grid; showPresetResult always creates exactly this many default
     * items, and the fast-entry tab rejects numbers up to this value.
     */
    public static final int PRESET_LIST_SIZE = 6;

    private Context mContext;
    private PTZControlContact.Presenter mPTZControlPresenter;
    private X35SurfaceConfigContact.IView mIDisplayView;

    /**
     * Main-looper handler used to move the capture callback onto the UI thread before the naming
     * dialog is touched.
     */
    private Handler mHandler;

    @BindView(R2.id.preset_type_rg)
    RadioGroup presetTypeRg;

    @BindView(R2.id.preset_type_normal_rb)
    RadioButton presetTypeNormalRb;

    @BindView(R2.id.preset_type_fast_rb)
    RadioButton presetTypFastRb;

    @BindView(R2.id.preset_layout)
    FrameLayout presetNormalLayout;

    @BindView(R2.id.preset_number_et)
    EditText presetNumEt;

    @BindView(R2.id.preset_fast_del_tv)
    TextView presetFastDelTv;

    @BindView(R2.id.preset_fast_set_tv)
    TextView presetFastSetTv;

    @BindView(R2.id.preset_fast_call_tv)
    TextView presetFastCallTv;

    @BindView(R2.id.preset_fast_layout)
    LinearLayout presetFastLayout;

    @BindView(R2.id.preset_rv)
    RecyclerView presetRv;

    @BindView(R2.id.preset_edit_iv)
    ImageView presetEditIv;

    @BindView(R2.id.preset_help_iv)
    ImageView presetHelpIv;

    private X35PresetAdapter mPresetAdapter;

    /**
     * Both hint dialogs are created on first use and then reused; the add dialog keeps a single
     * listener, while the remove dialog gets a new listener on every call.
     */
    private X35PresetHintDialog mPTZPresetAddDialog;
    private X35PresetHintDialog mPTZPresetRemoveDialog;

    private X35PresetHelpDialog mHelpDialog;

    // 当前添加pos位置
    private int mPosition = -1;

    /**
     * Toggled only by onEditClicked; the dismiss listener and remove() call that method so the
     * edit icon, help icon and adapter stay in step with this flag.
     */
    private boolean isEditMode;

    public X35PresetDialog(Context context, PTZControlContact.Presenter ptzPresenter, X35SurfaceConfigContact.IView displayView) {
        super(context);
        this.mContext = context;
        this.mPTZControlPresenter = ptzPresenter;
        this.mIDisplayView = displayView;
        // Attaches before init() because init() reads isSupportGuardPosition and calls
        // loadPresetIfChanged on the presenter.
        this.mPTZControlPresenter.onAttach(this, context);
        init();
    }

    @Override
    protected View createDialogView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.preview_preset_pop, null);
        // Binds the @BindView fields, so init() must not run before this inflation has happened.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    public void init() {
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0);
        // On dismiss, an open edit mode is toggled off, the current preset count is logged and a
        // visible add dialog is closed, so the next show() starts out of edit mode.
        setOnDismissListener(dialog -> {
            if (isEditMode) {
                onEditClicked();
            }

            //根据对话框关闭时的预置点总数上报
            if (mPTZControlPresenter != null) {
                int ptzPresetSize = mPTZControlPresenter.getPresetSize();
                mIDisplayView.getLogger().presetCnt(ptzPresetSize);
            }
            if (mPTZPresetAddDialog != null && mPTZPresetAddDialog.isShowing()) {
                mPTZPresetAddDialog.dismiss();
            }
        });

        // setCompoundDrawables uses the drawable's bounds, so they are set here once; the same
        // underline drawable is moved between the two radio buttons.
        Drawable drawable = mContext.getDrawable(R.mipmap.preview_preset_ic_higlight);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Switching tabs swaps the text colours, moves the underline and shows one of the two
        // layouts; the edit icon is visible only on the normal tab.
        presetTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.preset_type_normal_rb) {
                    presetTypeNormalRb.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                    presetTypFastRb.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    presetTypeNormalRb.setCompoundDrawables(null, null, null, drawable);
                    presetTypFastRb.setCompoundDrawables(null, null, null, null);

                    presetNormalLayout.setVisibility(View.VISIBLE);
                    presetFastLayout.setVisibility(View.GONE);
                    presetEditIv.setVisibility(View.VISIBLE);
                    // Returning to the grid tab hides the keyboard that may still be open for the
                    // number field; any failure here is ignored.
                    try {
                        IBinder windowToken = presetNumEt.getWindowToken();
                        if (windowToken != null) {
                            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (manager != null) {
                                manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    presetTypeNormalRb.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    presetTypFastRb.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                    presetTypFastRb.setCompoundDrawables(null, null, null, drawable);
                    presetTypeNormalRb.setCompoundDrawables(null, null, null, null);

                    presetFastLayout.setVisibility(View.VISIBLE);
                    presetNormalLayout.setVisibility(View.GONE);
                    presetEditIv.setVisibility(View.GONE);
                }
            }
        });
        // Checked after the listener is registered so the listener applies the initial colours and
        // layout visibility.
        presetTypeNormalRb.setChecked(true);

        presetFastDelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_delete));
        presetFastSetTv.setText(mContext.getResources().getString(SrcStringManager.SRC_setting));
        presetFastCallTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_transfer));
        presetNumEt.setHint(SrcStringManager.SRC_person_setting_preview_enterpreset);

        presetRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPresetAdapter = new X35PresetAdapter(mContext);
        // Guard-position support is copied into the adapter once here and is not refreshed by
        // show().
        mPresetAdapter.setIsSupportGuardPosition(mPTZControlPresenter.isSupportGuardPosition());
        presetRv.setAdapter(mPresetAdapter);

        mPresetAdapter.setOnClickListener(new X35PresetAdapter.OnClickListener() {
            @Override
            public void onClickAdd(int position) {
                // Kept so showPTZPresetAddDialog can later pass this slot to the presenter and
                // prefill its current name.
                mPosition = position;
                capture4PTZ(position);
            }

            @Override
            public void onClickCall(int position) {
                PresetItemInfo itemInfo = mPresetAdapter.getData(position);
                // Empty slots have no bound preset, so a call on one does nothing and is not
                // logged.
                if (itemInfo.getPreset() != null) {
                    itemInfo.getPreset().go();

                    mIDisplayView.getLogger().presetCtrlCnt();
                }
            }

            @Override
            public void onClickDel(int position) {
                showPTZPresetRemoveDialog(position);
            }
        });

        mHandler = new Handler(Looper.getMainLooper());
        // The grid is filled later by showPresetResult; until then the adapter is empty.
        mPTZControlPresenter.loadPresetIfChanged();

        // Registers for bridge broadcasts under the "PTZ_VALUE" tag; release() is the matching
        // unregister.
        ContactBridge.register(this);
    }

    /**
     * Skips the capture when Memory.hasEnoughMemory reports less than 50 * 1024 * 1024 =
     * 52,428,800 bytes free, so no naming dialog appears in that case.
     */
    private void capture4PTZ(int position) {
//检测本地剩余空间，小于50MB时不截图
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            return;
        }
        mPTZControlPresenter.capture4PresetX35(position);
    }

    /**
     * 显示预置点新增对话框
     *
     * @param imagePath 预置点截图地址
     */
    private void showPTZPresetAddDialog(String imagePath) {
        // The capture result may arrive after this dialog closed; no add dialog is opened then.
        if (!isShowing()) {
            return;
        }

        if (null == mPTZPresetAddDialog) {
            X35PresetHintDialog.DialogItemListener listener = new X35PresetHintDialog.DialogItemListener() {
                @Override
                public boolean onClickItem(boolean isConfirm, String presetName, String presetImage) {
                    // Cancel returns true; an empty or duplicate name shows a toast and returns
                    // false; every other path, including a null preset from addPreset, returns
                    // true.
                    if (!isConfirm) {
                        return true;
                    }

                    if (TextUtils.isEmpty(presetName)) {
                        showToast(SrcStringManager.SRC_preset_name_cnanot_empty);
                        return false;
                    }
                    if (mPTZControlPresenter.checkPresetNameExit(presetName)) {
                        showToast(SrcStringManager.SRC_preview_preset_name_unsame);
                        return false;
                    }
                    // The grid slot is taken from the position of the returned preset, not from
                    // mPosition.
                    PTZPreset newPreset = mPTZControlPresenter.addPreset(presetName);
                    if (null == newPreset) {
                        // 实际添加失败了
                        return true;
                    }
                    // Position 0 is also the guard position on devices that support it, so adding
                    // there turns guard on and remove() turns it off.
                    if (newPreset.getPosition() == 0 && mPTZControlPresenter.isSupportGuardPosition()) {
                        mPTZControlPresenter.settingGuard(true, 0);
                    }

                    // 实际已经成功了, 直接修改item
                    updateItemInfo(newPreset, presetName, presetImage, newPreset.getPosition());
                    mPresetAdapter.notifyItemChanged(newPreset.getPosition());
                    notifyPresetValueChange(true);
                    return true;
                }
            };

            // The dialog is shown before its setters are called; later calls skip this block and
            // only refresh the image, slot and name below.
            mPTZPresetAddDialog = new X35PresetHintDialog(mContext);
            mPTZPresetAddDialog.show();
            mPTZPresetAddDialog.setDialogItemListener(listener);
            mPTZPresetAddDialog.setEditVisible(true);
            mPTZPresetAddDialog.setEditHint(SrcStringManager.SRC_preview_preset_name);
            mPTZPresetAddDialog.setTitleText(mContext.getString(SrcStringManager.SRC_preset_add_new));
            mPTZPresetAddDialog.setConfirmText(mContext.getString(SrcStringManager.SRC_confirm));
            mPTZPresetAddDialog.setConfirmTextColor(R.color.src_c1);
        }

        // Runs on every call, so a reused dialog shows the newest capture and the name of the slot
        // chosen last.
        mPTZPresetAddDialog.setPresetImage(imagePath);
        mPTZControlPresenter.setPresetPosition(mPosition);
        mPTZPresetAddDialog.setEditText(mPresetAdapter.getPresetName(mPosition));
        if (!mPTZPresetAddDialog.isShowing()) {
            mPTZPresetAddDialog.show();
        }
    }

    /**
     * 显示预置点删除对话框
     *
     * @param position 预置点位置
     */
    private void showPTZPresetRemoveDialog(int position) {
        if (mPTZPresetRemoveDialog == null) {
            mPTZPresetRemoveDialog = new X35PresetHintDialog(mContext);
            mPTZPresetRemoveDialog.show();
            mPTZPresetRemoveDialog.setEditVisible(false);
            mPTZPresetRemoveDialog.setTitleText(mContext.getString(SrcStringManager.SRC_preview_delete_preset));
            mPTZPresetRemoveDialog.setConfirmText(mContext.getString(SrcStringManager.SRC_delete));
            mPTZPresetRemoveDialog.setConfirmTextColor(R.color.src_c32);
        }
        // Replaced on each call so the confirm button deletes the slot that was tapped this time.
        mPTZPresetRemoveDialog.setDialogItemListener(new X35PresetHintDialog.DialogItemListener() {
            @Override
            public boolean onClickItem(boolean isConfirm, String presetName, String presetImage) {
                if (!isConfirm) {
                    return true;
                }

                remove(position);
                return true;
            }
        });

        if (!mPTZPresetRemoveDialog.isShowing()) {
            mPTZPresetRemoveDialog.show();
        }
    }

    private void remove(int position) {
        // Deletes the device preset if the slot has one, removes its local image, resets the slot,
        // leaves edit mode once no presets remain and broadcasts the change.
        PresetItemInfo itemInfo = mPresetAdapter.getData(position);
        PTZPreset itemPreset = itemInfo.getPreset();
        if (itemPreset != null) {
            itemPreset.delete();
        }

        FileUtil.deletePresetImage(itemInfo.getImagePath());

        if (position == 0 && mPTZControlPresenter.isSupportGuardPosition()) {
            mPTZControlPresenter.settingGuard(false, 0);
        }
        removeItemInfo(position);

        if (mPresetAdapter.isNoPreset()) {
            onEditClicked();
        }
        notifyPresetValueChange(true);
    }

    /**
     * Appends an empty slot whose name is the localized preset label followed by index;
     * showPresetResult passes 1 to 6.
     */
    public PresetItemInfo addDefaultItemInfo(int index) {
        PresetItemInfo itemInfo = new PresetItemInfo();
        itemInfo.setImagePath(null);
        // Position -1 marks the slot as having no preset.
        itemInfo.setPosition(-1);
        itemInfo.setPresetName(mContext.getString(SrcStringManager.SRC_preview_Preset) + index);
        mPresetAdapter.addData(itemInfo);

        return itemInfo;
    }

    /**
     * Fills the slot at adapter index position with the given name, image and preset; an index
     * with no item is ignored.
     */
    public void updateItemInfo(PTZPreset preset, String name, String image, int position) {
        PresetItemInfo item = mPresetAdapter.getData(position);
        if (null == item) {
            return;
        }
        item.setImagePath(image);
        item.setPresetName(name);
        item.bindPreset(preset);
    }

    public void removeItemInfo(int position) {
        PresetItemInfo item = mPresetAdapter.getData(position);
        item.setImagePath(null);
        item.setPosition(-1);
        // Restores the default name with the same 1-based numbering as addDefaultItemInfo, e.g.
        // position 0 becomes label + "1".
        item.setPresetName(mContext.getString(SrcStringManager.SRC_preview_Preset) + (position + 1));

        mPresetAdapter.notifyItemChanged(position);
    }

    @Override
    public void show() {
        // Re-attaches and reloads on every show, so presets changed while the dialog was hidden
        // are picked up.
        super.show();
        if (mPTZControlPresenter != null) {
            if (mContext != null) {
                mPTZControlPresenter.onAttach(this, mContext);
            }
            mPTZControlPresenter.loadPresetIfChanged();
        }
    }

    public void release() {
        ContactBridge.unregister(this);
    }

    @Override
    public void showPresetResult(List<PTZPreset> presetList, String presetImagePrefix) {
        // The grid is rebuilt from scratch each time: six default slots first, then overwritten by
        // device presets.
        mPresetAdapter.clearData();
        for (int i = 0; i < PRESET_LIST_SIZE; i++) {
            addDefaultItemInfo(i + 1);
        }

        // A null list counts as zero presets and leaves all six slots at their defaults.
        int ptzPresetSize = presetList != null ? presetList.size() : 0;
        if (ptzPresetSize != 0) {
            for (int i = 0; i < presetList.size(); i++) {
                PTZPreset tempPTZPreset = presetList.get(i);
                // Stops at the first preset whose position exceeds PRESET_LIST_SIZE, so any
                // presets after it in the list are not shown either.
                if (tempPTZPreset.getPosition() > PRESET_LIST_SIZE) {
                    break;
                }

                // The image file name is the prefix, an underscore, the position and ".jpeg", e.g.
                // prefix "cam" with position 2 gives "cam_2.jpeg".
                String imagePath = FileUtil.getPresetImage(presetImagePrefix +
                        "_" + tempPTZPreset.getPosition() + ".jpeg");
                updateItemInfo(tempPTZPreset, tempPTZPreset.getName(), imagePath, tempPTZPreset.getPosition());
            }
        }
        mPresetAdapter.notifyDataSetChanged();
        // Logs the size of the whole list from the device, not only the presets shown in the grid.
        mIDisplayView.getLogger().presetCnt(ptzPresetSize);
    }

    @Override
    public void configHorizontalPTZ() {
    }

    @Override
    public void configVerticalPTZ() {
    }

    @Override
    public void showNewPresetCapture(boolean isCaptured, String imagePath) {
        // A failed capture only shows a toast, and that toast appears only while this dialog is
        // visible.
        if (!isCaptured) {
            showToast(SrcStringManager.SRC_preset_current_location_fail);
            return;
        }

        if (!isShowing()) {
            return;
        }

        // Visibility is checked again inside the posted task because the dialog can be dismissed
        // before the task runs.
        mHandler.post(() -> {
            if (!isShowing()) {
                return;
            }
            showPTZPresetAddDialog(imagePath);
        });
    }

    @Override
    public void updatePtzGuard(int guardPosition, boolean isGuard) {
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    @Override
    public void unbindPTZAdjustFunction() {
    }

    @Override
    public void notSupportPTZAF() {
    }

    @Override
    public void updateSpeedDialog(int speed) {
    }

    @Override
    public void showSpeedLevelDialog() {
    }

    @Override
    public void updatePtzGesture(boolean isOpen) {
    }

    @Override
    public void switchCruise(boolean isStartCruise) {
    }

    @Override
    public void showHideSelfCheck(boolean isOpen) {
    }

    @Override
    public void showToast(int resId) {
        // Only this resource-id overload is silenced while the dialog is hidden; the other
        // overloads always forward.
        if(!isShowing()){
            return;
        }
        mIDisplayView.showToast(resId);
    }

    @Override
    public void showToast(String content) {
        mIDisplayView.showToast(content);
    }

    @Override
    public void showToast(int resId, boolean isLongDuration) {
        mIDisplayView.showToast(resId, isLongDuration);
    }

    @Override
    public void showToast(String content, boolean isLongDuration) {
        mIDisplayView.showToast(content, isLongDuration);
    }

    @Override
    public void showToast(String content, boolean isLongDuration, int gravity) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showLoadingDialogWithText(int strResId) {
    }

    @Override
    public void hideLoadingDialog() {
    }

    /**
     * 通知设备预置点发生变化
     */
    private void notifyPresetValueChange(boolean isChange) {
        // Goes to every bridge registered with ContactBridge; onContactAvailable reloads presets
        // when it sees this key set to true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("ptz_preset_change", isChange);
        ContactBridge.send(this, bundle);
    }

    @OnClick(R2.id.preset_fast_call_tv)
    void onClickFastCall() {
        // The fast-entry buttons share one rule: an empty field does nothing, and only 7 to 255 is
        // accepted.
        String text = presetNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int nValue = Integer.parseInt(text);
        // Values 1 to 6 belong to the grid slots, so they are rejected here together with anything
        // above 255.
        if (nValue <= 6 || nValue > 255) {
            JAToast2.makeText(mContext, mContext.getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }

        presetNumEt.setText("");
        // The device index is one less than the typed number, e.g. typing 7 sends 6.
        mPTZControlPresenter.go(nValue - 1);
    }

    @OnClick(R2.id.preset_fast_set_tv)
    void onClickFastSetting() {
        String text = presetNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int nValue = Integer.parseInt(text);
        if (nValue <= 6 || nValue > 255) {
            JAToast2.makeText(mContext, mContext.getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }

        presetNumEt.setText("");
        // Uses the number-based addPreset overload, so no name, image or grid update is involved.
        mPTZControlPresenter.addPreset(nValue - 1);
    }

    @OnClick(R2.id.preset_fast_del_tv)
    void onClickFastDel() {
        String text = presetNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int nValue = Integer.parseInt(text);
        if (nValue <= 6 || nValue > 255) {
            JAToast2.makeText(mContext, mContext.getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }

        presetNumEt.setText("");
        mPTZControlPresenter.removePreset(nValue - 1);
    }

    @OnClick(R2.id.preset_help_iv)
    public final void onHelpClicked(){
        // The help dialog is created and shown on the first tap and reused after that.
        if(mHelpDialog == null) {
            mHelpDialog = new X35PresetHelpDialog(mContext);
            mHelpDialog.show();
        }
        if(!mHelpDialog.isShowing()){
            mHelpDialog.show();
        }
    }
    
    @OnClick(R2.id.preset_edit_iv)
    public final void onEditClicked(){
        // Edit mode hides the help icon, switches the edit icon to its finish image and tells the
        // adapter to switch modes.
        isEditMode = !isEditMode;
        presetHelpIv.setVisibility(isEditMode? View.INVISIBLE : View.VISIBLE);
        presetEditIv.setImageResource(isEditMode? R.mipmap.location_icon_finish : R.mipmap.location_icon_edit);
        mPresetAdapter.setEditMode(isEditMode);
    }
    
    @OnClick(R2.id.setting_dialog_close_iv)
    public final void onCloseClicked(){
        dismiss();
    }

    @Override
    public Object onContactAvailable(Bundle arg) {
        if (arg == null) {
            return null;
        }

        // Any other bundle content is ignored, and null is returned in every case.
        if (arg.getBoolean("ptz_preset_change", false)) {
            mPTZControlPresenter.loadPresetIfChanged();
        }

        return null;
    }

    @Override
    public String bridgeTag() {
        // Tag under which this dialog is registered with ContactBridge.
        return "PTZ_VALUE";
    }
}
