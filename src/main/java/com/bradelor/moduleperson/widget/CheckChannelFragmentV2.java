/*
 * Shows a bottom-anchored dialog that lists a device's channels in a four-column grid, and Confirm
 * becomes usable only when the number of ticked channels equals mMaxCheck. A caller fills it
 * through setData and setDeviceId, attaches an OnRebindClickListener, then calls show. setData and
 * setDeviceId must run before the view is created, because initView reads mMaxCheck, hasCheck and
 * mDeviceWrapper once. The inner adapter reads and changes the shared mData list and the hasCheck
 * counter on each tap, then rebinds every cell and toggles Confirm.
 * ListConstants.X35_STYLE_ENABLED picks between two styles and layouts throughout.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择通道的dialog，最多可选 mMaxCheck 个通道
 */
public class CheckChannelFragmentV2 extends DialogFragment {
    public static final String TAG = "CheckChannelFragment";
    private Context mContext;
    private View mRootView;
    private OnRebindClickListener mOnRebindClickListener;
    private Button mCancelBtn;
    private TextView mselectTitleTv;
    private Button mConfirmBtn;
    private TextView mHeaderTv;
    private ImageView mCancelIv;
    private TextView mDeviceNameTv;
    private TextView mDeviceIdTv;
    private JARecyclerView mRecyclerView;
    private CheckItemRecyclerAdapter mAdapter;

    /**
     * Count of entries in mData whose check flag is true. setData recounts it and the click
     * handler adjusts it by one per toggle. Both the Confirm state and the cell dimming in
     * onBindViewHolder compare it with mMaxCheck.
     */
    private int hasCheck = 0;
    private List<CheckItemInfo> mData = new ArrayList<>();

    /**
     * Number of channels that must be ticked for Confirm to enable. Only setData assigns it, so
     * without setData it stays 0 and Confirm starts enabled with nothing ticked.
     */
    private int mMaxCheck;
    /**
     * Output buffer that each Confirm clears and refills. The listener receives this list object
     * itself, not a copy.
     */
    private List<Integer> CheckChannelList = new ArrayList<>();
    private DeviceWrapper mDeviceWrapper;

    /**
     * Per-channel row model. addAll stores references, so the click handler flips check on the
     * same objects the caller passed to setData, and the caller sees the final flags too.
     */
    public static class CheckItemInfo {
        private int channel;    // 通道
        private String content; // 通道显示内容
        private boolean check;  // 是否选中

        /**
         * Cells for these items are drawn dimmed and their layout is disabled, so they can't be
         * toggled by a tap. A check they arrive with still counts in hasCheck.
         */
        private boolean hasCloud; // 是否已绑定云

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isHasCloud() {
            return hasCloud;
        }

        public void setHasCloud(boolean hasCloud) {
            this.hasCloud = hasCloud;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With X35 styling, the frameless bottom style gives the dialog its look. The default path
        // instead sets its animation in onCreateView and its window in onStart.
        if (ListConstants.X35_STYLE_ENABLED) { // X35样式
            setStyle(STYLE_NO_FRAME, R.style.common_dialog_fragment_x35_bottom_default);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the default style overrides the window animation here.
        if (!ListConstants.X35_STYLE_ENABLED) {
            //默认对话框动画
            getDialog().getWindow().getAttributes().windowAnimations = com.bravora.commonutils.R.style.common_dialog_fragment_bottom_default;
        }
        mContext = getActivity();
        // Inflated without a parent, and the returned view becomes the dialog's content. The
        // layout variant follows the same X35 switch as the style.
        mRootView = LayoutInflater.from(mContext).inflate(ListConstants.X35_STYLE_ENABLED ? R.layout.person_dialong_x35_fragment_listv2 : R.layout.person_dialong_fragment_listv2, null);
        initView();
        return mRootView;
    }

    /**
     * 对话框 位置和宽高
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the dialog to the bottom of the screen at full width. In the default branch,
        // setAttributes applies these params and the window's background is replaced with a
        // transparent one.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (ListConstants.X35_STYLE_ENABLED) { // X35样式
            // The X35 branch sizes the window through setLayout to full width and content height,
            // instead of calling setAttributes.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initView() {
        mConfirmBtn = (Button) mRootView.findViewById(R.id.dialog_confirm_btn);
        mHeaderTv = (TextView) mRootView.findViewById(R.id.dialog_header_tv);
        mCancelIv = (ImageView) mRootView.findViewById(R.id.dialog_cancel_iv);
        mDeviceNameTv = (TextView) mRootView.findViewById(R.id.device_name_tv);
        mDeviceIdTv = (TextView) mRootView.findViewById(R.id.device_id_tv);
        mselectTitleTv = (TextView) mRootView.findViewById(R.id.select_title_tv);
        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);
        mCancelBtn = (Button) mRootView.findViewById(R.id.dialog_cancel_btn);

        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);

        mHeaderTv.setText(SrcStringManager.SRC_cloud_newly_add_migrate);
        // The title embeds mMaxCheck as a string argument, so setData must already have run.
        mselectTitleTv.setText(getString(SrcStringManager.SRC_cloud_select_device_channel, String.valueOf(mMaxCheck)));
        // mDeviceWrapper stays null when setDeviceId was not called or found nothing; the name and
        // id views then keep their layout text.
        if (mDeviceWrapper != null) {
            mDeviceNameTv.setText(mDeviceWrapper.getInfo().getNickname());
            mDeviceIdTv.setText(mDeviceWrapper.getInfo().getEseeid());
        }
        // Confirm starts enabled only if the items passed in already fill mMaxCheck. It is
        // re-evaluated after every tap.
        mConfirmBtn.setAlpha(hasCheck == mMaxCheck ? 1.0f : 0.5f);
        mConfirmBtn.setEnabled(hasCheck == mMaxCheck);

        mAdapter = new CheckItemRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Four channel cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        mCancelIv.setOnClickListener(view -> dismiss());
        mCancelBtn.setOnClickListener(view -> dismiss());
        // 确定按钮点击事件
        mConfirmBtn.setOnClickListener(view -> {
            // Collects the channel numbers of checked items in mData order. For example, items for
            // channels 1 to 4 with 2 and 4 checked yield [2, 4]. hasCloud items that arrived
            // checked are included as well.
            CheckChannelList.clear();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isCheck()) {
                    // 获取选中通道---集合
                    CheckChannelList.add(mData.get(i).getChannel());
                }
            }

            if (mOnRebindClickListener != null) {
                mOnRebindClickListener.onConfirmClick(CheckChannelList);
            }
            // Dismisses whether or not a listener is attached.
            dismiss();
        });
    }

    /**
     * Entries are copied by reference into the field list, so later changes to the caller's list
     * object don't reach the adapter, and a null list gives an empty grid. Nothing here notifies
     * the adapter, so call this before the dialog's view is created.
     */
    public void setData(List<CheckItemInfo> mData, int maxSelect) {
        this.mData.clear();
        if (mData != null) {
            this.mData.addAll(mData);
        }
        this.mMaxCheck = maxSelect;
        // hasCheck starts from the items that arrive with check already true.
        hasCheck = 0;
        // Example: maxSelect 2 with one item already checked gives hasCheck 1, so Confirm starts
        // disabled and one more tap enables it.
        for (CheckItemInfo info : this.mData) {
            if (info.isCheck()) {
                hasCheck++;
            }
        }
    }

    public void setDeviceId(String deviceId) {
        // Resolved once from DeviceListManager's shared instance; initView reads the result.
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(deviceId);
    }

    // 用于对话框弹出
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // Removes this fragment from the manager, then shows it again under the tag. Any
            // exception from either step is printed and swallowed, so a failed show leaves no
            // dialog and raises no error for the caller.
            fragmentTransaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CheckItemRecyclerAdapter extends RecyclerView.Adapter {
        private class CheckItemViewHolder extends RecyclerView.ViewHolder {
            public TextView itemContentTv;
            public LinearLayout itemBgLl;

            public CheckItemViewHolder(View itemView) {
                super(itemView);
                itemBgLl = (LinearLayout) itemView.findViewById(R.id.check_item_bg_ll);
                itemContentTv = (TextView) itemView.findViewById(R.id.check_item_content_tv);
                // The listener sits on the background layout, so disabling that layout in
                // onBindViewHolder blocks taps on hasCloud cells.
                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A negative position means the holder is not bound to an item at the
                        // moment, so the tap is dropped.
                        int position = getAdapterPosition();

                        if (position < 0) {
                            return;
                        }

                        // 达到最大可选数，只允许取消选中
                        if (hasCheck >= mMaxCheck) {
                            if (mData.get(position).isCheck()) {
                                mData.get(position).setCheck(false);
                                hasCheck--;
                            } else {
                                return;
                            }
                        } else {
                            // 未达到最大可选数，正常点击选中/取消选中
                            if (mData.get(position).isCheck()) {
                                mData.get(position).setCheck(false);
                                hasCheck--;
                            } else {
                                mData.get(position).setCheck(true);
                                hasCheck++;
                            }
                        }

                        // Rebinds every cell, not just this one, because the dimming of each
                        // unchecked cell depends on whether hasCheck has reached mMaxCheck.
                        notifyDataSetChanged();

                        // Same rule as in initView: Confirm is enabled only when the count equals
                        // the limit.
                        if (hasCheck == mMaxCheck) {
                            mConfirmBtn.setAlpha(1.0f);
                            mConfirmBtn.setEnabled(true);
                        } else {
                            mConfirmBtn.setAlpha(0.5f);
                            mConfirmBtn.setEnabled(false);
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public CheckItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching it, so the grid's layout params apply
            // and RecyclerView attaches the view itself.
            CheckItemViewHolder itemViewHolder = new CheckItemViewHolder(LayoutInflater.from(mContext).inflate(ListConstants.X35_STYLE_ENABLED ? R.layout.person_item_x35_check_channel_fragmentv2 : R.layout.person_item_check_channel_fragmentv2, parent, false));
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckItemInfo itemInfo = mData.get(position);
            CheckItemViewHolder viewHolder = (CheckItemViewHolder) holder;

            viewHolder.itemContentTv.setText(itemInfo.getContent());

            // Each branch sets enabled state, alpha, background and text colour, because holders
            // are recycled between positions. X35 dims the whole cell layout; the default style
            // dims only the text view.
            if (ListConstants.X35_STYLE_ENABLED) {
                Drawable unselectDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_service_unselect_btn_gb, null);
                if (itemInfo.isHasCloud()) {
                    viewHolder.itemContentTv.setBackground(unselectDrawable);
                    viewHolder.itemBgLl.setEnabled(false);
                    viewHolder.itemBgLl.setAlpha(0.5f);
                    viewHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c50));
                } else {
                    viewHolder.itemBgLl.setEnabled(true);
                    viewHolder.itemBgLl.setAlpha(1.0f);
                    if (itemInfo.isCheck()) {
                        // 设置通道已选择
                        viewHolder.itemContentTv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_service_confirm_btn_gb, null));
                        viewHolder.itemContentTv.setTextColor(getResources().getColor(R.color.common_utils_white));
                    } else {
                        // 设置通道未选择
                        if (hasCheck < mMaxCheck) {
                            viewHolder.itemContentTv.setBackground(unselectDrawable);
                            viewHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c50));
                        } else {
                            // At the limit, unchecked cells are dimmed but stay enabled; the click
                            // handler rejects taps on them.
                            viewHolder.itemBgLl.setAlpha(0.5f);
                            viewHolder.itemContentTv.setBackground(unselectDrawable);
                            viewHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c50));
                        }
                    }
                }
            } else {
                if (itemInfo.isHasCloud()) {
                    viewHolder.itemContentTv.setBackground(null);
                    viewHolder.itemBgLl.setEnabled(false);
                    viewHolder.itemContentTv.setAlpha(0.5f);
                    viewHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                } else {
                    viewHolder.itemBgLl.setEnabled(true);
                    viewHolder.itemContentTv.setAlpha(1.0f);
                    if (itemInfo.isCheck()) {
                        // 设置通道已选择
                        viewHolder.itemContentTv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_service_confirm_btn_gb, null));
                        viewHolder.itemContentTv.setTextColor(getResources().getColor(R.color.common_utils_white));
                    } else {
                        // 设置通道未选择
                        if (hasCheck < mMaxCheck) {
                            viewHolder.itemContentTv.setBackground(null);
                            viewHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                        } else {
                            viewHolder.itemContentTv.setBackground(null);
                            viewHolder.itemContentTv.setAlpha(0.5f);
                            viewHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }

    public interface OnRebindClickListener {
        /**
         * Receives the checked channel numbers in grid order. The list is the dialog's own buffer
         * and is cleared on the next Confirm.
         */
        void onConfirmClick(List<Integer> CheckChannelList);
    }

    public void setOnRebindClickListener(OnRebindClickListener listener) {
        // May be set before or after show, since it is read only when Confirm is tapped.
        this.mOnRebindClickListener = listener;
    }
}
