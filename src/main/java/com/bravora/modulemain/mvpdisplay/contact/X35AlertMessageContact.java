/*
 * Declares an empty view and presenter contract for the reminder-message popup; neither interface
 * adds anything to its base type.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * app用到的提醒消息中转弹窗 契约类
 */
public class X35AlertMessageContact {

    public interface IView extends IBaseView {

    }

    public interface Presenter extends IBasePresenter<IView>{

    }
}
