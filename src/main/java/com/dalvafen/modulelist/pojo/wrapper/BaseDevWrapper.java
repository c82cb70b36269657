/*
 * The common base for device and group rows, each of which must report its channel count.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import com.dalvafen.modulelist.pojo.list.ListItemInfo;

/**
 * <p>
 * Description: 列表中的设备项（设备或分组）
 * </p>
 */
public abstract class BaseDevWrapper extends ListItemInfo {

    public abstract int getChannelCount();
}
