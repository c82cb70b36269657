/*
 * A list row for a native ad. The constructor fixes its view type. The ad object, the view it
 * renders into, that view's layout params and the row index are filled in through setters later
 * and stay null or 0 until then.
 */
package com.dalvafen.modulelist.pojo.list;

import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.bussiness.ad.IAD;

/**
 * <p>
 * Description: 列表中的原生广告：广告对象、它的视图与位置
 * </p>
 */
public class NativeAdInfo extends ListItemInfo {

    private IAD mAd;
    private View mView;
    private ViewGroup.LayoutParams mLayoutParams;
    private int mItemIndex;

    public NativeAdInfo() {
        // the list's native ad row
        setViewType(13);
    }

    public IAD getAd() {
        return mAd;
    }

    public void setAd(IAD ad) {
        mAd = ad;
    }

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    public int getItemIndex() {
        return mItemIndex;
    }

    public void setItemIndex(int itemIndex) {
        mItemIndex = itemIndex;
    }
}
