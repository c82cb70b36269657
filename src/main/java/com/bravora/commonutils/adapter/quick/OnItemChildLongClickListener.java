/*
 * Callback for a long press on a child view in an adapter row, returning a boolean.
 */
package com.bravora.commonutils.adapter.quick;

import android.view.View;

@FunctionalInterface
public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
