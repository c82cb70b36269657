/*
 * Presenter for the alert-message screen; it does nothing itself and leaves everything to
 * BasePresenter.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35AlertMessageContact;

public class X35AlertMessagePresenter extends BasePresenter<X35AlertMessageContact.IView> implements X35AlertMessageContact.Presenter {
    @Override
    protected void init() {
    }
}
