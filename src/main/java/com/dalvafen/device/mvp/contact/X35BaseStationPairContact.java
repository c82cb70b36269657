/*
 * Contract for the pairing guide: the presenter supplies step descriptions, title and image URL;
 * the view adds nothing.
 */
package com.dalvafen.device.mvp.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35BaseStationPairContact {
    public interface IView extends IBaseView{

    }

    public interface Presenter extends IBasePresenter<IView>{
        String[] getConfigStepDescription();

        String getConfigTitle();

        String getConfigImgUrl();
    }
}
