/*
 * Presenter of the system message page; init is empty and it adds nothing to BasePresenter.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35SystemMessageContact;

/**
 * The system message page of the message centre.
 */
public class X35SystemMessagePresenter extends BasePresenter<X35SystemMessageContact.IView> implements X35SystemMessageContact.Presenter {

    @Override
    protected void init() {
    }
}
