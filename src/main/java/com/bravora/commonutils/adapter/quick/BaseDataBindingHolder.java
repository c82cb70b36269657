/*
 * Row holder that binds its item view with DataBindingUtil when it is constructed and keeps the
 * binding in the public dataBinding field.
 */
package com.bravora.commonutils.adapter.quick;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {

    public BD dataBinding;

    public BaseDataBindingHolder(View itemView) {
        super(itemView);
        dataBinding = DataBindingUtil.bind(itemView);
    }
}
