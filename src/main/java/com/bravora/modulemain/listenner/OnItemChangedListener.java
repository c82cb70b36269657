/*
 * Each callback receives the row's ListItemInfo and its index. Channel clicks carry both a group
 * index and the index within that group. The int action and view ids tell which part of the row
 * raised the event.
 */
package com.bravora.modulemain.listenner;

import android.view.View;

import com.dalvafen.modulelist.pojo.list.ListItemInfo;

/**
 * Events of the rows of a device or group list: clicks (the action says which view), checks,
 * ad clicks, text input and a row coming on screen.
 */
public interface OnItemChangedListener {

    void onItemClicked(View view, ListItemInfo itemInfo, int index, int actionType, Object... objects);

    void onChannelItemClicked(View view, ListItemInfo itemInfo, int groupIndex, int index, int viewType);

    void onItemCheckChanged(View view, ListItemInfo itemInfo, int index, boolean isChecked, int actionViewId);

    void onItemThirdAdClicked(ListItemInfo itemInfo, int index, int adViewId);

    void onTextChange(ListItemInfo itemInfo, int index, int actionViewId, CharSequence text);

    void onItemAttach(ListItemInfo itemInfo, int index);
}
