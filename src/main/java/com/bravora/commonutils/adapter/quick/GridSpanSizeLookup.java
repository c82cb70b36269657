/*
 * Decides how many grid spans a row takes, given its view type and position.
 */
package com.bravora.commonutils.adapter.quick;

import androidx.recyclerview.widget.GridLayoutManager;

public interface GridSpanSizeLookup {

    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
