/*
 * Defines the cloud store contract. Its only declared presenter call, getStoreUrl, returns the
 * store URL as a String, and the view interface declares nothing of its own.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * app 用户中心>云服务商店 契约类
 */
public class X35StoreContact {

    public interface IView extends IBaseView {

    }

    public interface Presenter extends IBasePresenter<IView> {

        String getStoreUrl();
    }
}
