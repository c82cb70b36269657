/*
 * Empty view and presenter contracts that give the input screen its MVP types.
 */
package com.dalvafen.device.mvp.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35BaseStationInputContact {
    public interface IView extends IBaseView {

    }

    public interface Presenter extends IBasePresenter<IView> {

    }
}
