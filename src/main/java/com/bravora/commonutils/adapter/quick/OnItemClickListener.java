/*
 * Callback for a click on a whole adapter row at a position.
 */
package com.bravora.commonutils.adapter.quick;

import android.view.View;

@FunctionalInterface
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
