/*
 * Contract for the failure screen: the presenter exposes its argument bundle, device id and
 * product image URL; the view can open online service.
 */
package com.dalvafen.device.mvp.contact;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35BaseStationFailedContact {
    public interface IView extends IBaseView{
        void supportOnlineService();
    }

    public interface Presenter extends IBasePresenter<IView>{
        void setArguments(Bundle arguments);

        Bundle getExtraBundle();
        String getDevId();
        String getProductPngUrl();
    }
}
