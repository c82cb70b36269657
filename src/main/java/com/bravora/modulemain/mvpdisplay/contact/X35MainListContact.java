/*
 * Defines the main list contract. Its presenter reads and sets a new-user guide flag through
 * shouldShowNewGuide and toggleShowNewGuideStatus, and reports whether the group page is
 * supported.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * 主列表 契约类
 */
public class X35MainListContact {

    public interface IView extends IBaseView {

    }

    public interface Presenter extends IBasePresenter<IView> {
        boolean shouldShowNewGuide();
        void toggleShowNewGuideStatus(boolean isShow);
        /**
         * 判断是否支持分组页面
         */
        boolean supportGroup();
    }
}
