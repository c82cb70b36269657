/*
 * Callback for a click on a child view within an adapter row.
 */
package com.bravora.commonutils.adapter.quick;

import android.view.View;

@FunctionalInterface
public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
