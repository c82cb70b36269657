/*
 * Loads a device's LTE data packages and lists them in two sections. initData asks the LTE
 * interface to refresh. On success it reads three lists by status code and passes them to
 * addViews. addViews adds an available section for in-use and unused packages and an unavailable
 * section for the rest; each row shows the name, purchase date and status. A failed refresh fires
 * emptyList instead, and the loading indicator shown before the request is dismissed in both
 * cases.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.List;

public class X35LtePackageVM extends X35BaseSettingCommonListVM {
    
    private LTEAPI mLte;

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public final SingleLiveEvent<Void> emptyList = new SingleLiveEvent<>();

    public X35LtePackageVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Without an LTE interface nothing is loaded and no loading indicator is shown.
        mLte = mDeviceWrapper.getLTE();
        if (mLte == null) {
            return;
        }

        showLoading();

        mLte.refreshPackList((msg, result, data) -> {
            boolean requestSucceed = true;
            if (result == 0) {
                // Status codes 0, 1 and 2 are read into the ready, in-use and disabled lists.
                // addViews takes the in-use list first, so those rows come first.
                List<PackageListInfo.DataBean> readyPMs = mLte.getPackList(0);
                List<PackageListInfo.DataBean> usingPMs = mLte.getPackList(1);
                List<PackageListInfo.DataBean> disablePMs = mLte.getPackList(2);

                addViews(usingPMs, readyPMs, disablePMs);
            } else {
                requestSucceed = false;
            }

            if (!requestSucceed) {
                emptyList.post();
            }

            dismissLoading();
        });
    }

    private void addViews(List<PackageListInfo.DataBean> usingPMs,
                          List<PackageListInfo.DataBean> readyPMs, List<PackageListInfo.DataBean> disablePMs) {
        // The available section appears only when at least one of these two lists has entries. If
        // all three lists are empty, no rows are added but postItems still runs.
        if (!usingPMs.isEmpty() || !readyPMs.isEmpty()) {
            // 使用中 和 未使用
            addSection(getString(SrcStringManager.SRC_Devicesetting_Available_packages));
            for (PackageListInfo.DataBean usingPM : usingPMs) {
                // In-use rows use a different right-text colour from unused rows, and neither
                // shows a next arrow.
                addCommonItem(usingPM.getPackageName(), formatBuyTime(usingPM.getBuyTime()), getString(SrcStringManager.SRC_devicesetting_4G_card_package_using))
                        .withRightTextColor(0xFF4D94FF).withShowNext(false);
            }
            for (PackageListInfo.DataBean usingPM : readyPMs) {
                addCommonItem(usingPM.getPackageName(), formatBuyTime(usingPM.getBuyTime()), getString(SrcStringManager.SRC_devicesetting_4G_card_package_unused))
                        .withRightTextColor(0xFF2A363E).withShowNext(false);
            }
        }

        if (!disablePMs.isEmpty()) {
            addSection(getString(SrcStringManager.SRC_Devicesetting_Unavailable_packages));
            for (PackageListInfo.DataBean disablePM : disablePMs) {
                addCommonItem(disablePM.getPackageName(), formatBuyTime(disablePM.getBuyTime()), getString(SrcStringManager.SRC_adddevice_used))
                        .withRightTextColor(0xFF2A363E).withShowNext(false).withAlpha(0.5f);
            }
        }

        postItems();
    }

    private String formatBuyTime(long buyTime) {
        // buyTime is in seconds and is multiplied by 1000 to get milliseconds. It is formatted as
        // yyyy/MM/dd after the purchase-time label.
        return getString(SrcStringManager.SRC_devicesetting_4G_card_management_purchase_time) + mDateFormat.format(buyTime * 1000);
    }
}
