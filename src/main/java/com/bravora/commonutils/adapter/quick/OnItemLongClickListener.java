/*
 * Callback for a long press on an adapter row, returning a boolean.
 */
package com.bravora.commonutils.adapter.quick;

import android.view.View;

@FunctionalInterface
public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
