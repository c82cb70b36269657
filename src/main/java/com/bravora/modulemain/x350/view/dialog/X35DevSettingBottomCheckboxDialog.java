/*
 * A bottom sheet listing model items in a RecyclerView, built from a data-binding layout with left
 * and right buttons. createDialogView, called from the superclass constructor, creates the binding
 * and the adapter. setData then attaches the model once, loads its observable list into the
 * adapter and mirrors later list changes onto the adapter, so rows update without rebinding the
 * whole list.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.adapter.quick.BaseDataBindingHolder;
import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBinding;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public class X35DevSettingBottomCheckboxDialog extends X35BottomSheetDialog {

    private X35BottomCheckDialogModel mModel;
    private X35MainDialogDevSettingListBinding mDialogBinding;
    private BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingDialogSelectBinding>> mAdapter;

    public X35DevSettingBottomCheckboxDialog(@NonNull Context context) {
        this(context, true);
    }

    public X35DevSettingBottomCheckboxDialog(@NonNull Context context, boolean isCancelable) {
        super(context, isCancelable);
    }

    /**
     * Must be called only once, and after construction, since it uses the adapter and binding made
     * in createDialogView; a second call throws IllegalArgumentException.
     */
    public void setData(X35BottomCheckDialogModel model) {
        if (this.mModel != null) {
            throw new IllegalArgumentException("请勿重复设置 Data");
        }

        this.mModel = model;
        mAdapter.setList(mModel.listData);
        this.mModel.listData.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableArrayList<X35BottomCheckDialogModel.Item>>() {
            @Override
            public void onChanged(ObservableArrayList<X35BottomCheckDialogModel.Item> item) {
                // A general change replaces the adapter's whole list with the current list.
                mAdapter.setList(item);
            }

            @Override
            public void onItemRangeChanged(ObservableArrayList<X35BottomCheckDialogModel.Item> item, int i, int i1) {
                // Only a refresh is requested here; i is the first changed position and i1 the
                // count.
                mAdapter.notifyItemRangeChanged(i, i1);
            }

            @Override
            public void onItemRangeInserted(ObservableArrayList<X35BottomCheckDialogModel.Item> item, int i, int i1) {
                // Receives the whole list with the start index; only the inserted range is added.
                mAdapter.addData(i, item.subList(i, i + i1));
            }

            @Override
            public void onItemRangeMoved(ObservableArrayList<X35BottomCheckDialogModel.Item> item, int i, int i1, int i2) {

            }

            @Override
            public void onItemRangeRemoved(ObservableArrayList<X35BottomCheckDialogModel.Item> item, int position, int itemCount) {
                // Removing at the same position itemCount times deletes a contiguous run, because
                // each removal shifts later rows down: position 2 with count 3 removes original
                // rows 2, 3 and 4.
                for (int i = 0; i < itemCount; i++) {
                    mAdapter.getData().remove(position);
                }
                // The data was already changed in place, so only the removal is notified.
                mAdapter.notifyItemRangeRemoved(position, itemCount);
            }
        });
        // The binding receives the model last, after the adapter holds its list and the callback
        // is registered.
        mDialogBinding.setData(this.mModel);
    }

    public BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingDialogSelectBinding>> getAdapter() {
        return mAdapter;
    }

    public void setOnLeftButtonOnClickListener(View.OnClickListener clickListener) {
        mDialogBinding.tvBtnLeft.setOnClickListener(clickListener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener clickListener) {
        mDialogBinding.tvBtnRight.setOnClickListener(clickListener);
    }

    public X35MainDialogDevSettingListBinding getDialogBinding() {
        return mDialogBinding;
    }

    @Override
    protected View createDialogView(final Context context) {
        // Runs inside the superclass constructor, so mDialogBinding and mAdapter must stay free of
        // field initializers, which would run afterwards and overwrite them.
        mDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.x35_main_dialog_dev_setting_list, null, false);
        mAdapter = new BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingDialogSelectBinding>>(R.layout.x35_main_item_dev_setting_dialog_select) {
            @Override
            protected void convert(BaseDataBindingHolder<X35MainItemDevSettingDialogSelectBinding> baseDataBindingHolder, X35BottomCheckDialogModel.Item item) {
                baseDataBindingHolder.dataBinding.setItem(item);
                // Binds at once so each row shows its item's values before it is laid out, not on
                // a later frame.
                baseDataBindingHolder.dataBinding.executePendingBindings();
            }
        };
        mDialogBinding.rvContent.setLayoutManager(new LinearLayoutManager(context));
        mDialogBinding.rvContent.setAdapter(mAdapter);
        return mDialogBinding.getRoot();
    }
}
