/*
 * Presenter of the message centre tab with nothing to set up: init is empty and it adds no method
 * to BasePresenter.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35MessageCentreContact;

/**
 * The message centre tab; its pages (alarm and system messages) have their own presenters.
 */
public class X35MessageCentrePresenter extends BasePresenter<X35MessageCentreContact.IView> implements X35MessageCentreContact.Presenter {

    @Override
    protected void init() {
    }
}
