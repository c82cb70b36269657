/*
 * Empty MVP contract whose view and presenter add no methods beyond IBaseView and IBasePresenter.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35SystemMessageContact {

    public interface IView extends IBaseView {
    }

    public interface Presenter extends IBasePresenter<IView> {
    }

}
