/*
 * Declares an empty contract for the message centre; its view and presenter add nothing to their
 * base interfaces.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * app 消息中心 契约类
 */
public class X35MessageCentreContact {

    public interface IView extends IBaseView {

    }

    public interface Presenter extends IBasePresenter<IView> {

    }
}
