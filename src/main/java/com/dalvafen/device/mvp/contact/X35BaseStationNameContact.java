/*
 * Contract for naming the base station: the presenter changes and returns the nickname and exposes
 * UID, bundle and image URL; the view hears the rename result or a missing TF card.
 */
package com.dalvafen.device.mvp.contact;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35BaseStationNameContact {
    public interface IView extends IBaseView{
        void modifyDevNickResult(boolean isSuccess, String errorMsg);

        void devNotHasTfCard();
    }

    public interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle bundle);

        void modifyDevNick(String nick);

        String getDevNick();

        Bundle getExtraBundle();

        String getDevUID();

        String getProductPngUrl();
    }
}
