/*
 * Gives the store tab the address to load, read from the getJaMe store url of the ODM
 * configuration.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.mvpdisplay.contact.X35StoreContact;

/**
 * The store tab: the page it shows is the store address of the ODM configuration.
 */
public class X35StorePresenter extends BasePresenter<X35StoreContact.IView> implements X35StoreContact.Presenter {

    @Override
    protected void init() {
    }

    @Override
    public String getStoreUrl() {
        JAODMManager.initManager();
        if (JAODMManager.mJAODMManager.getJaMe() == null) {
            // Never null: a missing getJaMe and a missing url both give "", so the view always
            // gets a string.
            return "";
        }
        String url = JAODMManager.mJAODMManager.getJaMe().getStoreUrl();
        return url == null ? "" : url;
    }
}
