/*
 * Ties the input screen's view contract to BasePresenter without adding any state or behaviour of
 * its own.
 */
package com.dalvafen.device.mvp.presenter;

import com.dalvafen.device.mvp.contact.X35BaseStationInputContact;
import com.bravora.commonutils.mvpbase.BasePresenter;

public class X35BaseStationInputPresenter extends BasePresenter<X35BaseStationInputContact.IView> implements X35BaseStationInputContact.Presenter{

    @Override
    protected void init() {

    }
}
