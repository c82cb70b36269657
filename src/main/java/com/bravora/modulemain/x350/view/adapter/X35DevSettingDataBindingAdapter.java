/*
 * Multi-type settings adapter that renders each row through its generated data binding. View types
 * 0–5 map to one layout each, and every holder is a BaseDataBindingHolder, so convert can cast its
 * binding to the type's class. Positions held in disableItems are drawn at half opacity. Checkbox
 * rows also forward switch changes and help-button taps to listeners the caller registers.
 * Background and section-margin handling come from the parent's convert, which runs before the
 * binding.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.adapter.quick.BaseDataBindingHolder;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingTextCopyBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckboxBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSimpleCheckBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class X35DevSettingDataBindingAdapter extends X35BaseDeviceSettingAdapter {

    /**
     * Holds data-list indexes, the same index convert gets from getItemPosition, and not indexes
     * that include header views.
     */
    protected Set<Integer> disableItems = new HashSet<>();
    protected OnItemSwitchButtonCheckedChangedListener mOnCheckedChangeListener;
    protected OnItemHelpButtonClickListener onItemHelpButtonClickListener;
    protected X35BaseSettingCommonListVM viewModel;

    public X35DevSettingDataBindingAdapter(List<X35SettingItem> data) {
        super(data);
        // Each item type is registered with its layout here, and onCreateDefViewHolder must return
        // a holder for the same type and layout.
        addItemType(1, R.layout.x35_main_device_setting_section);
        addItemType(0, R.layout.x35_main_item_device_setting);
        addItemType(2, R.layout.x35_main_item_device_setting_checkbox);
        addItemType(3, R.layout.x35_main_item_dev_setting_text_copy);
        addItemType(4, R.layout.x35_main_item_device_setting_check);
        addItemType(5, R.layout.x35_main_item_device_setting_simple_check);

        // Called from the constructor, so an override runs before the subclass's own field
        // initializers have been applied.
        initData();
    }

    public X35DevSettingDataBindingAdapter() {
        this(null);
    }

    /**
     * Unknown view types return null, so any new item type needs a case both here and in the
     * constructor.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new BaseDataBindingHolder(getItemView(parent, R.layout.x35_main_device_setting_section));
            case 0:
                return new BaseDataBindingHolder(getItemView(parent, R.layout.x35_main_item_device_setting));
            case 2:
                return new BaseDataBindingHolder(getItemView(parent, R.layout.x35_main_item_device_setting_checkbox));
            case 3:
                return new BaseDataBindingHolder(getItemView(parent, R.layout.x35_main_item_dev_setting_text_copy));
            case 4:
                return new BaseDataBindingHolder(getItemView(parent, R.layout.x35_main_item_device_setting_check));
            case 5:
                return new BaseDataBindingHolder(getItemView(parent, R.layout.x35_main_item_device_setting_simple_check));
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, X35SettingItem item) {
        super.convert(helper, item);
        int position = getItemPosition(item);
        boolean enable = !disableItems.contains(position);
        // In this method a disabled row is only dimmed to half opacity; nothing here blocks its
        // clicks.
        helper.itemView.setAlpha(enable ? 1.0f : 0.5f);
        switch (item.getItemType()) {
            case 1:
                BaseDataBindingHolder baseDataBindingHolder0 = (BaseDataBindingHolder) helper;
                ((X35MainDeviceSettingSectionBinding) baseDataBindingHolder0.dataBinding).setItem(item);
                ((X35MainDeviceSettingSectionBinding) baseDataBindingHolder0.dataBinding).executePendingBindings();
                break;
            case 0:
                BaseDataBindingHolder baseDataBindingHolder1 = (BaseDataBindingHolder) helper;
                ((X35MainItemDeviceSettingBinding) baseDataBindingHolder1.dataBinding).setItem(item);
                ((X35MainItemDeviceSettingBinding) baseDataBindingHolder1.dataBinding).executePendingBindings();
                break;
            case 3:
                BaseDataBindingHolder baseDataBindingHolder11 = (BaseDataBindingHolder) helper;
                ((X35MainItemDevSettingTextCopyBinding) baseDataBindingHolder11.dataBinding).setItem(item);
                ((X35MainItemDevSettingTextCopyBinding) baseDataBindingHolder11.dataBinding).executePendingBindings();
                break;
            case 2:
                // Listeners are set again on every bind, replacing those left from the holder's
                // previous row. The lambdas capture this bind's position and item.
                BaseDataBindingHolder baseDataBindingHolder2 = (BaseDataBindingHolder) helper;
                ((X35MainItemDeviceSettingCheckboxBinding) baseDataBindingHolder2.dataBinding).setItem(item);
                ((X35MainItemDeviceSettingCheckboxBinding) baseDataBindingHolder2.dataBinding).cbRight.setOnCheckedChangeListener((buttonView, isChecked, fromUser) -> {
                    //如果是代码主动触发而非用户触发
                    if (!fromUser) {
                        //而且状态有变化
                        if (item.isChecked() != isChecked) {
                            //更新状态
                            item.setChecked(isChecked);
                        }
                        // This point is reached only for changes reported with fromUser false,
                        // after the item has been synced to the new state.
                        if (mOnCheckedChangeListener != null) {
                            mOnCheckedChangeListener.onCheckedChanged(buttonView, position, isChecked);
                        }
                    }
                    // Runs for every change, whether or not it came from the user.
                    VibrateUtils.getInstance().shortVibrate();
                });
                ((X35MainItemDeviceSettingCheckboxBinding) baseDataBindingHolder2.dataBinding).ivHelp.setOnClickListener(v -> {
                    // Reports the data index captured when this row was bound.
                    if (onItemHelpButtonClickListener != null) {
                        onItemHelpButtonClickListener.onClick(v, position);
                    }
                });
                ((X35MainItemDeviceSettingCheckboxBinding) baseDataBindingHolder2.dataBinding).executePendingBindings();
                break;
            case 5:
                BaseDataBindingHolder baseDataBindingHolder3 = (BaseDataBindingHolder) helper;
                ((X35MainItemDeviceSettingSimpleCheckBinding) baseDataBindingHolder3.dataBinding).setItem(item);
                ((X35MainItemDeviceSettingSimpleCheckBinding) baseDataBindingHolder3.dataBinding).executePendingBindings();
                break;
            case 4:
                BaseDataBindingHolder baseDataBindingHolder4 = (BaseDataBindingHolder) helper;
                ((X35MainItemDeviceSettingCheckBinding) baseDataBindingHolder4.dataBinding).setItem(item);
                ((X35MainItemDeviceSettingCheckBinding) baseDataBindingHolder4.dataBinding).executePendingBindings();
                break;
        }
    }


    //设置点击事件是否有效
    public void setItemEnable(boolean isEnable, List<Integer> disableItems) {
        // Positions are added or removed as one batch, and the set ignores duplicates. For
        // example, (false, [2, 3]) followed by (true, [3]) leaves {2} dimmed. The full refresh
        // rebinds every row so the alpha changes show.
        if (isEnable) {
            this.disableItems.removeAll(disableItems);
        } else {
            this.disableItems.addAll(disableItems);
        }
        notifyDataSetChanged();
    }

    //重新设置所有item为可用状态
    public void setAllItemEnable() {
        this.disableItems.clear();
        notifyDataSetChanged();
    }

    //如果有特殊需求需要监听事件
    public void setSwitchButtonListener(OnItemSwitchButtonCheckedChangedListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    //监听帮助按钮的点击事件
    public void setHelpButtonClickListener(OnItemHelpButtonClickListener listener) {
        this.onItemHelpButtonClickListener = listener;
    }

    /**
     * Empty hook for subclasses; it runs at the end of the constructor, after the item types are
     * registered.
     */
    protected void initData(){
    }

    //switch按钮开关事件
    public interface OnItemSwitchButtonCheckedChangedListener {
        /**
         * Receives the switch view, the row's data index and the new state.
         */
        void onCheckedChanged(SwitchButton buttonView, int position, boolean isChecked);
    }

    //help按钮点击事件
    public interface OnItemHelpButtonClickListener {
        void onClick(View v, int position);
    }
}
