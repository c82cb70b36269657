/*
 * Supports the screen shown when adding a base station fails. setArguments reads the setup info
 * and asynchronously asks HelpCenterUtils whether online service is supported for that device id,
 * telling the view only on a true result. getExtraBundle forwards the device id and setup info to
 * the next screen. getProductPngUrl reads the side image URL of the base station currently being
 * added from AddBaseStationCache.
 */
package com.dalvafen.device.mvp.presenter;

import android.os.Bundle;

import com.dalvafen.device.mvp.contact.X35BaseStationFailedContact;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.mvpbase.BasePresenter;

public class X35BaseStationFailedPresenter extends BasePresenter<X35BaseStationFailedContact.IView> implements X35BaseStationFailedContact.Presenter {

    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void init() {

    }

    @Override
    public void setArguments(Bundle arguments) {
        // Stays null if the key is absent; then no support check runs, getDevId returns null and
        // the extra bundle is empty.
        mSetupInfo = (DeviceSetupInfo) arguments.getSerializable("setup_info");
        if (mSetupInfo != null && getContext() != null) {
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getContext(), mSetupInfo.getEseeId(), result -> {
                if (result && getView() != null) {
                    getView().supportOnlineService();
                }
            });
        }
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mSetupInfo != null) {
            bundle.putString("uid_key", mSetupInfo.getEseeId());
            bundle.putSerializable("setup_info", mSetupInfo);
        }
        return bundle;
    }

    @Override
    public String getProductPngUrl() {
        String aid = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(aid);
        String sideImgUrl = null;
        // Returns null when there is no guide info for the current add id or it has no product
        // info.
        if (addDeviceGuideInfo != null && addDeviceGuideInfo.getProductInfo() != null) {
            sideImgUrl = addDeviceGuideInfo.getProductInfo().getSideImgUrl();
        }
        return sideImgUrl;
    }

    @Override
    public String getDevId() {
        return mSetupInfo != null ? mSetupInfo.getEseeId() : null;
    }
}
