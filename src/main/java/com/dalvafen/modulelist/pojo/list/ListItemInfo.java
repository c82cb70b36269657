/*
 * The base of every list row: it holds the view type an adapter switches on and a removing flag,
 * which start as 0 and false until set.
 */
package com.dalvafen.modulelist.pojo.list;

/**
 * <p>
 * Description: 列表的一项（设备、分组、广告）：显示类型与是否正在移除
 * </p>
 */
public class ListItemInfo {

    private int mViewType;
    private boolean mRemoving;

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public boolean isRemoving() {
        return mRemoving;
    }

    public void setRemoving(boolean removing) {
        mRemoving = removing;
    }
}
